/*
 * Four named parts of the chat module, declared as plain constants with no data attached.
 */
package app.chat.api;

public enum ChatComponent {
    SERVER,
    MESSAGES,
    SURVEYS,
    DATABASE
}
