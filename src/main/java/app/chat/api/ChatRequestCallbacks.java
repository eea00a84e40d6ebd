package app.chat.api;

public interface ChatRequestCallbacks {

    interface ChatRequestCallback {
        enum ChatRequestErrorType {
            REQUEST_ERROR,
            INVALID_PARAMETER_VALUE,
            UNKNOWN
        }

        /**
         * Only failure passes an argument. Success carries no data.
         */
        void onRequestError(androidx.appcompat.widget.m_2 error);

        void onRequestSuccess();
    }
}
