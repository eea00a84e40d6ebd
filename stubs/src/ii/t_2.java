// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the message stream. A sent message shows at once (sending) and goes to the action
// loop; the server's answer marks it sent.
package ii;

import ru.webim.android.sdk.impl.backend.j0_2;
import ru.webim.android.sdk.impl.backend.q0_2;

import support.model.ChatStatus;

public final class t_2 {
    public final String a;
    public final j0_2 b;
    public final l_2.a_2 currentChatMapper;
    public final l_2.f_2 sendingFactory;
    public final l_2.e_2 operatorFactory;
    public final a0_2 surveyFactory;
    public final e0_2.b_2 accessChecker;
    public final n_2 holder;
    public final h_2 composingHandler;
    public final m_2 visitorFields;
    /** Set while a request to open the chat is on its way. */
    public boolean chatOpening;

    /** Whether the visitor has a chat open on the server. */
    public enum ChatState {
        NONE,
        CHATTING;

        public boolean isClosed() {
            return this == NONE;
        }
    }

    public t_2(String serverUrl, l_2.a_2 currentChatMapper, l_2.f_2 sendingFactory, l_2.e_2 operatorFactory,
               a0_2 surveyFactory, e0_2.b_2 accessChecker, j0_2 actions, n_2 holder, h_2 composingHandler,
               m_2 visitorFields) {
        this.a = serverUrl;
        this.currentChatMapper = currentChatMapper;
        this.sendingFactory = sendingFactory;
        this.operatorFactory = operatorFactory;
        this.surveyFactory = surveyFactory;
        this.accessChecker = accessChecker;
        this.b = actions;
        this.holder = holder;
        this.composingHandler = composingHandler;
        this.visitorFields = visitorFields;
    }

    /** Sends text as a visitor message with the given id; returns the id, or null for blank text. */
    public String a(String text, String clientSideId) {
        accessChecker.a();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        z_2.b_2 id = new z_2.b_2(clientSideId);
        holder.a(sendingFactory.a(id, text));
        b.a.i.add(new ru.webim.android.sdk.impl.backend.e0_2(b, true, text, clientSideId, false, null, new u_2(this, null, id)));
        return clientSideId;
    }

    public ChatState getChatState() {
        return b.c.f() ? ChatState.CHATTING : ChatState.NONE;
    }

    public ChatStatus getSessionState() {
        return b.c.f() ? ChatStatus.CHAT : ChatStatus.IDLE;
    }

    public j0_2 getActions() {
        return b;
    }

    public n_2 getMessageHolder() {
        return holder;
    }

    public q0_2 getServer() {
        return b.c;
    }

    /** The server took the message with this id. */
    public void c(z_2.b_2 clientSideId) {
        holder.b(clientSideId);
    }
}
