// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the callback of one request about a message: marks the message sent, or tells the
// app's callback why it failed.
package ii;

import app.chat.api.ChatOperatorStatuses;

import ru.webim.android.sdk.WebimError;

public final class u_2 {
    public final t_2 a;
    public final ChatOperatorStatuses.ChatOperatorCallback b;
    public final z_2.b_2 c;

    public u_2(t_2 stream, ChatOperatorStatuses.ChatOperatorCallback callback, z_2.b_2 clientSideId) {
        this.a = stream;
        this.b = callback;
        this.c = clientSideId;
    }

    /** error is null when the server took the request. */
    public void a(String error) {
        if (error == null) {
            a.c(c);
            if (b != null) {
                b.onOperatorSuccess(c);
            }
        } else if (b != null) {
            b.onOperatorFailure(c, new WebimError<>(type(error), error));
        }
    }

    private static ChatOperatorStatuses.ChatOperatorCallback.ChatOperatorError type(String error) {
        switch (error) {
            case "no-chat":
                return ChatOperatorStatuses.ChatOperatorCallback.ChatOperatorError.NO_CHAT;
            case "button-id-not-set":
                return ChatOperatorStatuses.ChatOperatorCallback.ChatOperatorError.BUTTON_ID_NO_SET;
            case "request-message-id-not-set":
                return ChatOperatorStatuses.ChatOperatorCallback.ChatOperatorError.REQUEST_MESSAGE_ID_NOT_SET;
            case "can-not-create-response":
                return ChatOperatorStatuses.ChatOperatorCallback.ChatOperatorError.CAN_NOT_CREATE_RESPONSE;
            default:
                return ChatOperatorStatuses.ChatOperatorCallback.ChatOperatorError.UNKNOWN;
        }
    }
}
