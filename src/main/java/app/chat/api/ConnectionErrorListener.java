/*
 * Callback for network-level failures, wrapped in a WebimError and separating a missing connection
 * from an expired socket timeout.
 */
package app.chat.api;

import ru.webim.android.sdk.WebimError;

public interface ConnectionErrorListener {

    enum ConnectionErrorType {
        NO_NETWORK_CONNECTION,
        SOCKET_TIMEOUT_EXPIRED
    }

    void onConnectionError(WebimError<ConnectionErrorType> message);
}
