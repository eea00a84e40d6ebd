/*
 * Callback for a request that returns no data: onRequestSuccess on success, or onRequestError with
 * a WebimError typed by ChatRequestErrorType.
 */
package app.chat.api;

import ru.webim.android.sdk.WebimError;

public interface ChatRequestCallbacks {

    interface ChatRequestCallback {
        enum ChatRequestErrorType {
            REQUEST_ERROR,
            INVALID_PARAMETER_VALUE,
            UNKNOWN
        }

        void onRequestError(WebimError<ChatRequestErrorType> error);

        void onRequestSuccess();
    }
}
