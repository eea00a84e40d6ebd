/*
 * Callback for chat-level failures, where each error arrives as a WebimError typed by the nested
 * ChatErrorType codes.
 */
package app.chat.api;

import ru.webim.android.sdk.WebimError;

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

    void onError(WebimError<ChatErrorType> message);
}
