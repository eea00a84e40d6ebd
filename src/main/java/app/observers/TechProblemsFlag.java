/*
 * Type token for reading the isTechProblems child as a Boolean.
 */
package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

public final class TechProblemsFlag extends GenericTypeIndicator<Boolean> {
}
