package app.chat.api;

public interface ConnectionErrorListener {

    /**
     * Only two connection failures are told apart: no network and socket timeout.
     */
    enum ConnectionErrorType {
        NO_NETWORK_CONNECTION,
        SOCKET_TIMEOUT_EXPIRED
    }

    void onConnectionError(androidx.appcompat.widget.m_2 message);
}
