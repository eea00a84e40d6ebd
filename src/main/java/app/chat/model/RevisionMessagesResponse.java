/*
 * Gson maps a message page tied to a revision: a nested data block holding the messages, a hasMore
 * flag and the revision, beside the inherited error fields.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import chatmessages.ChatMessage;

public class RevisionMessagesResponse extends BaseResponse {

    @SerializedName("result")
    private String result;

    @SerializedName("data")
    private RevisionMessagesData data;

    public RevisionMessagesData getData() {
        return data;
    }

    public static class RevisionMessagesData {
        /**
         * Boxed, so a missing hasMore reads as null and must be checked before unboxing.
         */
        @SerializedName("hasMore")
        private Boolean hasMore;

        /**
         * Held as a String here, while the delta reply maps its revision as a Long, so comparing
         * the two needs a conversion.
         */
        @SerializedName("revision")
        private String revision;

        @SerializedName("messages")
        private List<ChatMessage> messages;

        public Boolean getHasMore() {
            return hasMore;
        }

        public List<ChatMessage> getMessages() {
            return messages;
        }

        public String getRevision() {
            return revision;
        }
    }
}
