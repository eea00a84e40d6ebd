/*
 * Renders chat keyboard buttons, one labelled text view per ChatSession.ChatButtonItem in the
 * public buttons list. The constructor stores a two-string callback and a source string.
 * onCreateViewHolder inflates item_chat_keyboard and wraps the button view in a KeyboardViewHolder
 * that also remembers this adapter. onBindViewHolder sets the label and attaches a ClickDispatcher
 * built from that adapter and the bound button, so clicks are routed through the adapter that owns
 * the row.
 */
package app.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.mapper.ViewUtils;
import app.chat.api.ChatSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.ui.listeners.ClickDispatcher;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.databinding.ItemChatKeyboardBinding;

public final class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row source: its size is the item count, and each index maps to one button row.
     */
    public List<ChatSession.ChatButtonItem> buttons = new ArrayList();
    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the last inflated row.
     */
    public ItemChatKeyboardBinding binding;
    /**
     * Takes two strings; the constructor narrows the wildcard parameter type with an unchecked
     * cast, which holds because the function only consumes its arguments.
     */
    public final Function2<String, String, Unit> onButtonClick;
    public final String source;

    public KeyboardAdapter(Function2<? super String, ? super String, Unit> onButtonClick, String source) {
        this.onButtonClick = (Function2<String, String, Unit>) onButtonClick;
        this.source = source;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.buttons.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = ViewUtils.inflate(parent, R.layout.item_chat_keyboard);
        // Only one view is required, so this id is the one named if the lookup fails.
        int missingId = R.id.buttonTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.buttonTv);
        if (textView != null) {
            this.binding = new ItemChatKeyboardBinding((ConstraintLayout) inflate, textView);
            ItemChatKeyboardBinding imageRequestBuilder = this.binding;
            if (imageRequestBuilder != null) {
                return new KeyboardViewHolder(imageRequestBuilder);
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Thrown when item_chat_keyboard has no buttonTv child, naming that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        KeyboardViewHolder keyboardViewHolder = (KeyboardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(keyboardViewHolder, "holder");
        // Position must lie in [0, buttons.size()), or the list throws.
        ChatSession.ChatButtonItem chatButtonItem = this.buttons.get(position);
        // The label and listener are reset on every bind, so a recycled row's click refers to the
        // button now shown there, not to the one it showed before.
        Intrinsics.checkNotNullParameter(chatButtonItem, "button");
        ((TextView) keyboardViewHolder.binding.buttonTv).setText(chatButtonItem.getLabel());
        ((TextView) keyboardViewHolder.binding.buttonTv).setOnClickListener(new ClickDispatcher(keyboardViewHolder.adapter, chatButtonItem, 15));
    }

    /**
     * Inner class, so each holder is tied to the adapter instance that created it.
     */
    public final class KeyboardViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 0;
        public final ItemChatKeyboardBinding binding;
        // Adapter that created this holder; its button callback handles the clicks.
        final KeyboardAdapter adapter;

        /**
         * The root of the binding is the item view.
         */
        public KeyboardViewHolder(ItemChatKeyboardBinding imageRequestBuilder) {
            super((ConstraintLayout) imageRequestBuilder.root);
            this.adapter = KeyboardAdapter.this;
            this.binding = imageRequestBuilder;
        }
    }
}
