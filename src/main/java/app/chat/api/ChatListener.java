/*
 * Listener told when a chat session changes, is replaced by another, or is removed.
 */
package app.chat.api;

public interface ChatListener {

    void onChatChanged(ChatSession chat, ChatSession item);

    void onChatMoved(ChatSession oldChat, ChatSession newChat);

    void onChatRemoved(ChatSession chat);

}
