/*
 * Gson maps a paged message reply onto a nested data block holding the message list and a hasMore
 * flag, beside the inherited error fields.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import chatmessages.ChatMessage;

public class MessagesResponse extends BaseResponse {

    @SerializedName("result")
    private String result;

    @SerializedName("data")
    private MessagesData data;

    public MessagesData getData() {
        return data;
    }

    /**
     * Nested block under the JSON key data; it stays null when the reply carries no data object.
     */
    public static class MessagesData {
        /**
         * Boxed, so a reply without hasMore yields null rather than false, and unboxing it
         * directly would throw.
         */
        @SerializedName("hasMore")
        private Boolean hasMore;

        @SerializedName("messages")
        private List<ChatMessage> messages;

        public Boolean getHasMore() {
            return hasMore;
        }

        public List<ChatMessage> getMessages() {
            return messages;
        }
    }
}
