/*
 * Java sees this as ErrorReporting.report(throwable); the call records a Crashlytics non-fatal.
 */
@file:JvmName("ErrorReporting")

package errors

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends this failure to the crash reports as a non-fatal exception.
 */
fun Throwable.report() {
    FirebaseCrashlytics.getInstance().recordException(this)
}
