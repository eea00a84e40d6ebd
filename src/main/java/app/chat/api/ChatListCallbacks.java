/*
 * Callback receiving loaded chat sessions; the wildcard lets callers pass a list of any
 * ChatSession subtype.
 */
package app.chat.api;

import java.util.List;

public interface ChatListCallbacks {

    interface ChatListCallback {
        void onChatsLoaded(List<? extends ChatSession> items);
    }
}
