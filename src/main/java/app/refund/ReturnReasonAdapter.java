package app.refund;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickActionHandler;

import app.cart.mapper.ViewUtils;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason;


/** @noinspection all*/
public final class ReturnReasonAdapter extends RecyclerView.f_2 {
    /**
     * Filled by ReturnGoodsBottomSheet before display. The item count follows its size.
     */
    public List<ReturnReason> returnReasons;

    /**
     * Overwritten by every created holder, so it refers only to the most recently inflated row.
     */
    public androidx.appcompat.widget.m_2 binding;
    public final ReturnReasonListener listener;

    public ReturnReasonAdapter(ReturnReasonListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        
        this.listener = listener;
        returnReasons = new ArrayList<ReturnReason>();
    }

    @Override
    public RecyclerView.c0_2 p(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Rows use the same item layout as TextAdapter.
        binding = androidx.appcompat.widget.m_2.b(ViewUtils.inflate(parent, R.layout.item_return_bottonsheet));
        androidx.appcompat.widget.m_2 itemBinding = binding;
        if (itemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return new ReturnReasonViewHolder(itemBinding);
    }

    @Override
    public void o(RecyclerView.c0_2 viewHolder, int position) {
        ReturnReasonViewHolder holder = (ReturnReasonViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each click handler captures the reason bound at this position, so a recycled row reports
        // its current reason.
        ReturnReason returnReason = returnReasons.get(position);
        Intrinsics.checkNotNullParameter(returnReason, "returnReason");
        ((TextView) holder.binding.r).setText(returnReason.getName());
        {

            ((TextView) holder.binding.r).setOnClickListener(new ClickActionHandler(this,returnReason,14));
        }
    }

    @Override
    public int f() {
        // An empty list shows no rows.
        return (int)returnReasons.size();
    }

    public final class ReturnReasonViewHolder extends RecyclerView.c0_2 {
        public final androidx.appcompat.widget.m_2 binding;
        public static final int viewType = 0;

        public ReturnReasonViewHolder(androidx.appcompat.widget.m_2 binding) {
            super((FrameLayout) binding.q);
            
            this.binding = binding;
        }
    }

    public interface ReturnReasonListener {

        /**
         * Called with the reason whose row was tapped.
         */
        void onReasonSelected(ReturnReason reason);
    }
}
