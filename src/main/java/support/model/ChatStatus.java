/*
 * Gson maps each JSON string to the constant beside it; a string that matches none of them reads
 * as null.
 */
package support.model;

import com.google.gson.annotations.SerializedName;

/**
 * State of the visitor's session with the chat server. The JSON values are "chat", "idle" and
 * "offline-message".
 */
public enum ChatStatus {
    @SerializedName("chat") CHAT,
    @SerializedName("idle") IDLE,
    @SerializedName("offline-message") OFFLINE_MESSAGE
}
