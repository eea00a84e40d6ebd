/*
 * Push delivery choices: none, FCM, or the deprecated GCM.
 */
package app.chat.api;

public enum PushProvider {
    NONE,
    FCM,
    @Deprecated
    GCM
}
