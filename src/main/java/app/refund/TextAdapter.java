/*
 * Lists plain strings and reports the tapped one through TextListener. The owner replaces texts
 * and calls notifyDataSetChanged; each bound row gives its own text to the click handler.
 */
package app.refund;

import app.cart.mapper.ViewUtils;
import ru.torrodex.mobileapp.databinding.ItemReturnBottonsheetBinding;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickDispatchListener;


import ru.torrodex.mobileapp.R;


/** @noinspection all*/
public final class TextAdapter extends RecyclerView.Adapter {
    /**
     * Read by position in onBindViewHolder, where a null entry is rejected by the non-null check.
     */
    public List<String> texts;

    /**
     * Holds only the binding of the row created most recently; each holder keeps its own binding.
     */
    public ItemReturnBottonsheetBinding binding;
    public final TextListener listener;

    public TextAdapter(TextListener listener) {
        // A null listener fails at construction instead of at the first tap.
        Intrinsics.checkNotNullParameter(listener, "listener");
        
        this.listener = listener;
        texts = new ArrayList<String>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        binding = ItemReturnBottonsheetBinding.bind(ViewUtils.inflate(parent, R.layout.item_return_bottonsheet));
        ItemReturnBottonsheetBinding itemBinding = binding;
        if (itemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return new TextViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextViewHolder holder = (TextViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        String text = texts.get(position);
        Intrinsics.checkNotNullParameter(text, "text");
        ((TextView) holder.binding.itemTv).setText(text);
        {

            ((TextView) holder.binding.itemTv).setOnClickListener(new ClickDispatchListener(this,text,12));
        }
    }

    @Override
    public int getItemCount() {
        return (int)texts.size();
    }

    public final class TextViewHolder extends RecyclerView.ViewHolder {
        public final ItemReturnBottonsheetBinding binding;
        public static final int viewType = 0;

        public TextViewHolder(ItemReturnBottonsheetBinding binding) {
            super(binding.getRoot());
            
            this.binding = binding;
        }
    }

    public interface TextListener {

        void onTextSelected(String text);
    }
}
