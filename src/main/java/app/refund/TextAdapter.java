package app.refund;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickDispatchListener;

import app.cart.mapper.ViewUtils;

import ru.torrodex.mobileapp.R;


/** @noinspection all*/
public final class TextAdapter extends RecyclerView.f_2 {
    /**
     * Replaced in place by ReturnGoodsBottomSheet. The row count follows its size.
     */
    public List<String> texts;

    /**
     * Holds only the latest row's binding, because each created holder overwrites it.
     */
    public androidx.appcompat.widget.m_2 binding;
    public final TextListener listener;

    public TextAdapter(TextListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        
        this.listener = listener;
        texts = new ArrayList<String>();
    }

    @Override
    public RecyclerView.c0_2 p(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        binding = androidx.appcompat.widget.m_2.b(ViewUtils.inflate(parent, R.layout.item_return_bottonsheet));
        androidx.appcompat.widget.m_2 itemBinding = binding;
        if (itemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return new TextViewHolder(itemBinding);
    }

    @Override
    public void o(RecyclerView.c0_2 viewHolder, int position) {
        TextViewHolder holder = (TextViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The click handler is given this row's text, so a selection reports the text that is
        // currently shown.
        String text = texts.get(position);
        Intrinsics.checkNotNullParameter(text, "text");
        ((TextView) holder.binding.r).setText(text);
        {

            ((TextView) holder.binding.r).setOnClickListener(new ClickDispatchListener(this,text,12));
        }
    }

    @Override
    public int f() {
        // Zero texts means an empty list.
        return (int)texts.size();
    }

    public final class TextViewHolder extends RecyclerView.c0_2 {
        public final androidx.appcompat.widget.m_2 binding;
        public static final int viewType = 0;

        public TextViewHolder(androidx.appcompat.widget.m_2 binding) {
            super((FrameLayout) binding.q);
            
            this.binding = binding;
        }
    }

    public interface TextListener {

        /**
         * Receives the text of the tapped row.
         */
        void onTextSelected(String text);
    }
}
