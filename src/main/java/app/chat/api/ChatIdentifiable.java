/*
 * Gives an object an identity through getId, whose ChatId marker interface declares no members.
 */
package app.chat.api;

public interface ChatIdentifiable {
    ChatId getId();

    interface ChatId {}
}
