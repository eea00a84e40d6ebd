package support.model;

/**
 * The visitor's current chat as the chat server's full update describes it (ChatConfig's "chat").
 * Nothing in the app reads its fields yet.
 */
public class Chat {
}
