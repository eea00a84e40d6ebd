/*
 * Groups the operator presence states with two result callbacks, one for operator actions and one
 * for quoting a message. Each callback reports either success for the chat's visitor marker or a
 * failure carrying a WebimError typed by its own nested error enum. So an implementation can
 * switch on the error's type without sharing codes between the two paths.
 */
package app.chat.api;

import ru.webim.android.sdk.WebimError;

public interface ChatOperatorStatuses {

    enum ChatOperatorStatusType {
        UNKNOWN,
        ONLINE,
        BUSY_ONLINE,
        OFFLINE,
        BUSY_OFFLINE
    }

    interface ChatOperatorCallback {

        /**
         * Failure codes for operator requests, with UNKNOWN covering anything the named cases
         * don't match.
         */
        enum ChatOperatorError {
            NO_CHAT,
            BUTTON_ID_NO_SET,
            REQUEST_MESSAGE_ID_NOT_SET,
            CAN_NOT_CREATE_RESPONSE,
            UNKNOWN
        }

        void onOperatorFailure(ChatSession.ChatVisitorMarker chat, WebimError<ChatOperatorError> error);

        void onOperatorSuccess(ChatSession.ChatVisitorMarker chat);
    }

    interface ChatQuoteCallback {

        /**
         * Failure codes for quoting, covering wrong, multiple or missing ids and messages that
         * cannot be replied to.
         */
        enum ChatQuoteError {
            UNKNOWN,
            QUOTED_MESSAGE_CANNOT_BE_REPLIED,
            QUOTED_MESSAGE_FROM_ANOTHER_VISITOR,
            QUOTED_MESSAGE_MULTIPLE_IDS,
            QUOTED_MESSAGE_REQUIRED_ARGUMENTS_MISSING,
            QUOTED_MESSAGE_WRONG_ID
        }

        void onQuoteFailure(ChatSession.ChatVisitorMarker chat, WebimError<ChatQuoteError> error);

        void onQuoteSuccess(ChatSession.ChatVisitorMarker chat);
    }
}
