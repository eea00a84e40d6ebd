package app.chat.model;

import java.util.List;

import chatmessages.ChatMessage;

public class MessagesResponse extends BaseResponse {

    @s9.b_2("result")
    private String result;

    @s9.b_2("data")
    private MessagesData data;

    public MessagesData getData() {
        return data;
    }

    /**
     * One page of chat messages. hasMore is a boxed Boolean, so callers must handle null as well
     * as true and false.
     */
    public static class MessagesData {
        @s9.b_2("hasMore")
        private Boolean hasMore;

        @s9.b_2("messages")
        private List<ChatMessage> messages;

        public Boolean getHasMore() {
            return hasMore;
        }

        public List<ChatMessage> getMessages() {
            return messages;
        }
    }
}
