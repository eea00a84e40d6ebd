/*
 * Log severity levels declared from most verbose to most severe, so ordinal order follows
 * severity.
 */
package app.chat.api;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
