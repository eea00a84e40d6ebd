package app.chat.api;

public interface ChatErrorListener {

    enum ChatErrorType {
        UNKNOWN,
        ACCOUNT_BLOCKED,
        VISITOR_BANNED,
        WRONG_PROVIDED_VISITOR_HASH,
        PROVIDED_VISITOR_EXPIRED,
        INCORRECT_SERVER_ANSWER,
        GENERAL_SECURITY_ERROR
    }

    /**
     * Errors arrive as a single message object, not as ChatErrorType.
     */
    void onError(androidx.appcompat.widget.m_2 message);
}
