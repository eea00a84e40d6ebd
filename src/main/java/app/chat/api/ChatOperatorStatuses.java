package app.chat.api;

public interface ChatOperatorStatuses {

    /**
     * Same values as OperatorStatus in a different order, so ordinals do not map across directly.
     */
    enum ChatOperatorStatusType {
        UNKNOWN,
        ONLINE,
        BUSY_ONLINE,
        OFFLINE,
        BUSY_OFFLINE
    }

    /**
     * Failure and success both carry the visitor marker of the chat concerned. Only failure adds
     * an error.
     */
    interface ChatOperatorCallback {

        enum ChatOperatorError {
            NO_CHAT,
            BUTTON_ID_NO_SET,
            REQUEST_MESSAGE_ID_NOT_SET,
            CAN_NOT_CREATE_RESPONSE,
            UNKNOWN
        }

        void onOperatorFailure(ChatSession.ChatVisitorMarker chat, androidx.appcompat.widget.m_2 error);

        void onOperatorSuccess(ChatSession.ChatVisitorMarker chat);
    }

    interface ChatQuoteCallback {

        enum ChatQuoteError {
            UNKNOWN,
            QUOTED_MESSAGE_CANNOT_BE_REPLIED,
            QUOTED_MESSAGE_FROM_ANOTHER_VISITOR,
            QUOTED_MESSAGE_MULTIPLE_IDS,
            QUOTED_MESSAGE_REQUIRED_ARGUMENTS_MISSING,
            QUOTED_MESSAGE_WRONG_ID
        }

        void onQuoteFailure(ChatSession.ChatVisitorMarker chat, androidx.appcompat.widget.m_2 error);

        void onQuoteSuccess(ChatSession.ChatVisitorMarker chat);
    }
}
