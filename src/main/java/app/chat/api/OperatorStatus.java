/*
 * Operator presence values with the same five names as ChatOperatorStatusType but in a different
 * order, so the two enums' ordinals do not line up.
 */
package app.chat.api;

public enum OperatorStatus {
    BUSY_OFFLINE,
    BUSY_ONLINE,
    OFFLINE,
    ONLINE,
    UNKNOWN
}
