package support.model;

/**
 * One department a chat can be started in, as listed in the chat server's full update
 * (ChatConfig's "departments"). Nothing in the app reads its fields yet.
 */
public class Department {
}
