/*
 * Only suspends for 500 milliseconds and does nothing else.
 */
package app.observers

import kotlinx.coroutines.delay

class LogoutContinuation {

    suspend operator fun invoke() {
        delay(500)
    }
}
