/*
 * Shows the cart's mini cheque as a single row with a checkout button. onCreateViewHolder inflates
 * the layout and gives it full width with 16dp side and bottom margins; onBindViewHolder fills it
 * through MiniChequeBinder when a cheque is present and wires the button click through
 * ClickDispatchListener.
 */
package app.checkout.split;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.torrodex.mobileapp.databinding.MiniChequeBinding;
import app.checkout.delivery.ViewInflater;
import app.listeners.ClickDispatchListener;
import app.listeners.MiniChequeBinder;
import app.cart.mapper.ViewUtils;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.cart.MiniCheque;

public final class MiniChequeAdapter extends RecyclerView.Adapter {
    public final MiniCheque miniCheque;
    public final MiniChequeListener listener;

    public interface MiniChequeListener {
        void onButtonClick(Button button);
    }

    public MiniChequeAdapter(MiniCheque miniCheque, MiniChequeListener listener) {
        this.miniCheque = miniCheque;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Always one row, even when miniCheque is null.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View binding = ViewInflater.inflate(parent, "parent", R.layout.mini_cheque, parent, false);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the top margin stays 0.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
        lp.leftMargin = ViewUtils.dpToPx(16);
        lp.rightMargin = ViewUtils.dpToPx(16);
        lp.bottomMargin = ViewUtils.dpToPx(16);
        binding.setLayoutParams(lp);
        MiniChequeBinding miniChequeBinding = MiniChequeBinding.bind(binding);
        return new MiniChequeViewHolder(miniChequeBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MiniChequeViewHolder vh = (MiniChequeViewHolder) holder;
        MiniChequeBinding binding = vh.binding;
        MiniCheque miniCheque = this.miniCheque;
        // With a null cheque the row is left unfilled, yet the checkout button still gets its
        // listener below.
        if (miniCheque != null) {
            MiniChequeBinder.bindMiniChequeDefault(binding, miniCheque, null, 2);
            MiniChequeBinder.clearPromoNotice(binding);
        }
        binding.checkoutBtn.setOnClickListener(new ClickDispatchListener(this, binding, 3));
    }

    public final class MiniChequeViewHolder extends RecyclerView.ViewHolder {
        public final MiniChequeBinding binding;

        public MiniChequeViewHolder(MiniChequeBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
