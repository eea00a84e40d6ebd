// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): the message tracker
// of a stream. Its listener first hears of the messages the stream holds, then of each new one.
package messaging;

import ii.t_2;

import ru.webim.android.sdk.MessageListener;

public final class ChatMessageTracker {
    public final t_2 stream;
    public final MessageListener listener;

    public ChatMessageTracker(t_2 stream, MessageListener listener) {
        this.stream = stream;
        this.listener = listener;
        stream.holder.a(this);
    }
}
