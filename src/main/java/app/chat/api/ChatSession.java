/*
 * Read-only view of one chat message, exposing who sent it, what kind it is, when, its content and
 * its state. Nested enums hold the status codes for requests, file transfers, sending and keyboard
 * buttons. The empty nested interfaces serve only as marker types that callbacks take as
 * parameters, such as ChatVisitorMarker in the operator and quote callbacks.
 */
package app.chat.api;

public interface ChatSession {

    interface ChatStatusHolder {
        enum ChatStatusCode {
            PENDING,
            CANCELLED,
            COMPLETED
        }
    }

    interface ChatRequestHolder {
         enum ChatRequestStatus {
             PENDING,
             FILLED,
             NOT_FOUND
         }
    }

    interface ChatFileHolder {
         enum ChatFileStatus {
             ERROR,
             READY,
             UPLOAD,
             EXTERNAL_CHECKS
         }
    }

    interface ChatVisitable {}
    interface ChatAttachmentMarker {}

    /**
     * A message has exactly two send states, still being sent or already sent.
     */
    enum MessageSendState {
        SENDING,
        SENT
    }

    /**
     * A keyboard button is identified by getId and shown with getLabel. ChatButtonAction separates
     * URL buttons from insert buttons, and ChatButtonVisibility separates shown, shown-as-selected
     * and hidden.
     */
    interface ChatButtonItem {
        interface ChatButtonItemKind {
            enum ChatButtonAction {
                URL_BUTTON,
                INSERT_BUTTON,
            }

            enum ChatButtonVisibility {
                SHOWING,
                SHOWING_SELECTED,
                HIDDEN,
            }
        }

        String getId();
        String getLabel();
    }

    interface ChatRichMarker {}
    interface ChatKeyboardMarker {}

    interface ChatItemMarker {}

    interface ChatVisitorMarker {}

    enum ChatMessageType {
        ACTION_REQUEST,
        CONTACT_REQUEST,
        FILE_FROM_OPERATOR,
        FILE_FROM_VISITOR,
        INFO,
        KEYBOARD,
        KEYBOARD_RESPONSE,
        OPERATOR,
        OPERATOR_BUSY,
        STICKER_VISITOR,
        VISITOR
    }

    /**
     * The author is an opaque marker; the same type names the chat in operator and quote
     * callbacks.
     */
    ChatSession.ChatVisitorMarker getAuthor();

    ChatSession.ChatMessageType getType();

    long getTimestamp();

    String getText();

    ChatSession.ChatStatusHolder getStatus();

    String getTitle();

    String getUrl();

    /**
     * Id of the message within the current chat; keyboard answers name the message they answer by
     * it.
     */
    String getCurrentChatId();

    /**
     * Buttons of a KEYBOARD message, null for other types.
     */
    ChatSession.ChatKeyboardMarker getKeyboard();

}
