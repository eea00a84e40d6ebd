// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): the session type the
// app keeps. Its one implementation is ii.e0_2, which the app drives member by member.
package ru.webim.android.sdk;

/**
 * Declares nothing in this stub, unlike the SDK's WebimSession, which declares resume, pause,
 * destroy and getStream.
 */
public interface WebimSession {
}
