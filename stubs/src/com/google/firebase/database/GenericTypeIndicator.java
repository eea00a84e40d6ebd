// Stand-in for the Firebase Realtime Database SDK (not served here): a subclass names the type
// that DataSnapshot.getValue gives back.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
