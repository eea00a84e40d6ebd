/*
 * Shows operator messages in a chat list, each row with a logo, the responder's name, the message
 * text and a clock time. onCreateViewHolder inflates item_chat_operator, checks that all four
 * child views exist, builds an ItemChatOperatorBinding on the LinearLayout root and wraps it in an
 * OperatorViewHolder. onBindViewHolder takes the ChatSession at the position from the public
 * messages list and writes its title, text and HH:mm time. The logo view has to be present in the
 * layout, but binding never changes it, so it shows whatever the layout defines.
 */
package app.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.mapper.ViewUtils;
import app.chat.api.ChatSession;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.databinding.ItemChatOperatorBinding;

public final class OperatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public row source read by index; its size is the row count, and callers that change it must
     * notify the adapter.
     */
    public List<ChatSession> messages = new ArrayList();
    /**
     * Replaced on every onCreateViewHolder call, so it reflects only the newest row; binding uses
     * each holder's own copy.
     */
    public ItemChatOperatorBinding binding;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.messages.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = ViewUtils.inflate(parent, R.layout.item_chat_operator);
        // Advanced before each lookup so the exception names the first missing view.
        int missingId = R.id.logoIv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.logoIv);
        if (imageView != null) {
            missingId = R.id.nameResponderTv;
            TextView nameView = (TextView) ViewBindings.findChildViewById(inflate, R.id.nameResponderTv);
            if (nameView != null) {
                missingId = R.id.textResponderTv;
                TextView messageView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textResponderTv);
                if (messageView != null) {
                    missingId = R.id.timeTv;
                    TextView timeView = (TextView) ViewBindings.findChildViewById(inflate, R.id.timeTv);
                    if (timeView != null) {
                        // The inflated root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        this.binding = new ItemChatOperatorBinding((LinearLayout) inflate, imageView, nameView, messageView, timeView);
                        ItemChatOperatorBinding itemBinding = this.binding;
                        if (itemBinding != null) {
                            return new OperatorViewHolder(itemBinding);
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        // Reached on the first null lookup; for example, with logo and name present but
        // textResponderTv absent, the message names textResponderTv and timeTv is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds only for holders created by this adapter.
        OperatorViewHolder operatorViewHolder = (OperatorViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(operatorViewHolder, "holder");
        // Position must lie in [0, messages.size()).
        ChatSession chatSession = this.messages.get(position);
        Intrinsics.checkNotNullParameter(chatSession, "message");
        ((TextView) operatorViewHolder.binding.nameResponderTv).setText(chatSession.getTitle());
        ((TextView) operatorViewHolder.binding.textResponderTv).setText(chatSession.getText());
        TextView timeView = (TextView) operatorViewHolder.binding.timeTv;
        long timestamp = chatSession.getTimestamp();
        // Message time as HH:mm in Moscow time, empty if formatting fails.
        String time;
        try {
            // The value is read as epoch milliseconds; with Moscow at UTC+3, an instant at 09:05
            // UTC renders as 12:05.
            Date date = new Date(new Timestamp(timestamp).getTime());
            // A new formatter is built on each bind and uses the default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
            time = simpleDateFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(time, "{\n            val timeSt…df.format(date)\n        }");
        } catch (Exception ignored) {
            // Any failure leaves the time blank instead of aborting the bind.
            time = "";
        }
        timeView.setText(time);
    }

    /**
     * Keeps the full binding so onBindViewHolder can reach the name, text and time views.
     */
    public final class OperatorViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatOperatorBinding binding;

        public OperatorViewHolder(ItemChatOperatorBinding itemBinding) {
            // The binding's root becomes the item view that RecyclerView recycles.
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
