/*
 * Shows chat messages as info rows, each with message text and a clock time. RecyclerView calls
 * onCreateViewHolder to inflate item_chat_info, find its two text views and wrap them in a
 * TypedViewHolder held by an InfoViewHolder. It then calls onBindViewHolder, which reads the
 * ChatSession at that position from the public messages list and fills in its text and its HH:mm
 * time. The list size is the row count, so code that changes messages has to notify the adapter
 * for rows to update.
 */
package app.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.mapper.ViewUtils;
import app.chat.api.ChatSession;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.TypedViewHolder;
import androidx.viewbinding.ViewBindings;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import ru.torrodex.mobileapp.R;

public final class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced on every onCreateViewHolder call, so it only points at the views of the most
     * recently created row; binding reads each row's views from its holder instead.
     */
    public TypedViewHolder binding;
    /**
     * Public backing list, read by index in onBindViewHolder; its size is the item count, and an
     * empty list shows no rows.
     */
    public List<ChatSession> messages = new ArrayList();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.messages.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = ViewUtils.inflate(parent, R.layout.item_chat_info);
        // Tracks which id is being looked up, so the exception below names the first view that is
        // missing from the layout.
        int missingId = R.id.textMessageTv;
        TextView messageView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textMessageTv);
        if (messageView != null) {
            missingId = R.id.timeTv;
            TextView timeView = (TextView) ViewBindings.findChildViewById(inflate, R.id.timeTv);
            if (timeView != null) {
                this.binding = new TypedViewHolder((ConstraintLayout) inflate, messageView, timeView, 0);
                TypedViewHolder typedViewHolder = this.binding;
                if (typedViewHolder != null) {
                    return new InfoViewHolder(typedViewHolder);
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Reached when either lookup returned null; for example, if textMessageTv exists but
        // timeTv does not, missingId has already moved to timeTv, so the message names timeTv.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds only for holders made by this adapter's onCreateViewHolder.
        InfoViewHolder infoViewHolder = (InfoViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(infoViewHolder, "holder");
        ChatSession chatSession = this.messages.get(position);
        Intrinsics.checkNotNullParameter(chatSession, "message");
        infoViewHolder.binding.title.setText(chatSession.getText());
        TextView timeView = infoViewHolder.binding.subtitle;
        long timestamp = chatSession.getTimestamp();
        // Message time as HH:mm in Moscow time, empty if formatting fails.
        String time;
        try {
            // The timestamp is taken as epoch milliseconds and passes through unchanged; with
            // Moscow at UTC+3, an instant at 21:30 UTC prints as 00:30.
            Date date = new Date(new Timestamp(timestamp).getTime());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
            time = simpleDateFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(time, "{\n            val timeSt…df.format(date)\n        }");
        } catch (Exception ignored) {
            // Any exception leaves the time view empty instead of failing the bind.
            time = "";
        }
        timeView.setText(time);
    }

    /**
     * Keeps the binding so onBindViewHolder can write the text into title and the time into
     * subtitle.
     */
    public final class InfoViewHolder extends RecyclerView.ViewHolder {
        public final TypedViewHolder binding;

        public InfoViewHolder(TypedViewHolder typedViewHolder) {
            // The binding's root layout becomes the RecyclerView item view.
            super(typedViewHolder.layout);
            this.binding = typedViewHolder;
        }
    }
}
