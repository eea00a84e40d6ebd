package app.chat.model;

import java.util.List;

import chatmessages.ChatMessage;

public class RevisionMessagesResponse extends BaseResponse {

    @s9.b_2("result")
    private String result;

    @s9.b_2("data")
    private RevisionMessagesData data;

    public RevisionMessagesData getData() {
        return data;
    }

    /**
     * Same shape as MessagesData plus a revision. Here revision is a String, while
     * DeltaUpdateResponse uses a Long.
     */
    public static class RevisionMessagesData {
        @s9.b_2("hasMore")
        private Boolean hasMore;

        @s9.b_2("revision")
        private String revision;

        @s9.b_2("messages")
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
