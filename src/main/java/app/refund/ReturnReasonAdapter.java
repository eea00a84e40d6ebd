/*
 * Lists return reasons by name and passes a tapped reason back through ReturnReasonListener. The
 * owner fills returnReasons and calls notifyDataSetChanged; each bound row gets a click handler
 * that carries its own reason.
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

import app.listeners.ClickActionHandler;


import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason;


/** @noinspection all*/
public final class ReturnReasonAdapter extends RecyclerView.Adapter {
    /**
     * Positions map one to one to rows; onBindViewHolder indexes the list directly, so it must not
     * shrink without a notify.
     */
    public List<ReturnReason> returnReasons;

    /**
     * Overwritten by every onCreateViewHolder, so it refers only to the row created most recently;
     * each holder keeps its own binding.
     */
    public ItemReturnBottonsheetBinding binding;
    public final ReturnReasonListener listener;

    public ReturnReasonAdapter(ReturnReasonListener listener) {
        // A null listener fails here rather than on the first tap.
        Intrinsics.checkNotNullParameter(listener, "listener");
        
        this.listener = listener;
        returnReasons = new ArrayList<ReturnReason>();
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
        return new ReturnReasonViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReturnReasonViewHolder holder = (ReturnReasonViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ReturnReason returnReason = returnReasons.get(position);
        // A null entry in returnReasons is rejected here when its row is bound.
        Intrinsics.checkNotNullParameter(returnReason, "returnReason");
        ((TextView) holder.binding.itemTv).setText(returnReason.getName());
        {

            ((TextView) holder.binding.itemTv).setOnClickListener(new ClickActionHandler(this,returnReason,14));
        }
    }

    @Override
    public int getItemCount() {
        return (int)returnReasons.size();
    }

    public final class ReturnReasonViewHolder extends RecyclerView.ViewHolder {
        public final ItemReturnBottonsheetBinding binding;
        public static final int viewType = 0;

        public ReturnReasonViewHolder(ItemReturnBottonsheetBinding binding) {
            super(binding.getRoot());
            
            this.binding = binding;
        }
    }

    public interface ReturnReasonListener {

        void onReasonSelected(ReturnReason reason);
    }
}
