/*
 * Drives the header rows of the return-goods list: each row shows the order number and a control
 * for choosing the return method. The row count comes from reasonTexts, but every row is bound the
 * same way from orderNumber. The adapter keeps the binding of the last header it created. When a
 * choice arrives through onTextSelected, it writes the text into that header and dismisses the
 * stored bottom sheet, so bottomSheet must be assigned before the sheet is shown if it is to close
 * on selection.
 */
package app.refund;

import app.cart.mapper.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ViewTextHelper;

import app.observers.ClickDispatcher;

import app.databinding.MergedBinding;


import kotlin.text.StringsKt;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason;

/** @noinspection all*/
public final class OrderHeaderAdapter extends RecyclerView.Adapter implements TextAdapter.TextListener, ReturnReasonAdapter.ReturnReasonListener {

    public final String orderNumber;

    public final FragmentManager fragmentManager;

    /**
     * Replaced on every onCreateViewHolder, so onTextSelected writes into whichever header was
     * created last, and it throws if no header has been created yet.
     */
    public MergedBinding binding;

    public ReturnGoodsBottomSheet bottomSheet;

    /**
     * Only its size is read here: it sets how many header rows the list shows, so an empty list
     * shows no header.
     */
    public List<String> reasonTexts;

    /**
     * Text of the header entry the screen puts into reasonTexts; may stay null.
     */
    public String title;

    public OrderHeaderAdapter(String orderNumber, FragmentManager fragmentManager) {
        this.orderNumber = orderNumber;
        this.fragmentManager = fragmentManager;
        reasonTexts = new ArrayList<String>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewUtils.inflate(parent, R.layout.item_return_goods_adapter_header);
        // id tracks the lookup in progress, so the exception at the end names the first child view
        // that is missing.
        int id = R.id.numberOrderTv;
        TextView numberOrderTv = (TextView) ViewBindings.findChildViewById(view, R.id.numberOrderTv);
        if (numberOrderTv != null) {
            id = R.id.returnMethodTv;
            TextView returnMethodTv = (TextView) ViewBindings.findChildViewById(view, R.id.returnMethodTv);
            if (returnMethodTv != null) {
                id = R.id.selectReturnMethodLl;
                LinearLayout selectReturnMethodLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.selectReturnMethodLl);
                if (selectReturnMethodLl != null) {
                    binding = new MergedBinding((LinearLayout) view, numberOrderTv, returnMethodTv, selectReturnMethodLl, 9);
                    MergedBinding headerBinding = binding;
                    if (headerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return new OrderHeaderViewHolder(headerBinding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderHeaderViewHolder holder = (OrderHeaderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        // A null or whitespace-only order number hides the number view (GONE, 8) so no empty label
        // appears; otherwise the view is shown (VISIBLE, 0) with the number after the fixed
        // prefix.
        if (!(orderNumber == null || StringsKt.isBlank(orderNumber))) {
            {
                final TextView numberOrderTv = (TextView) holder.binding.secondView;
                ViewTextHelper.setTextConcatenated("возврат посылки \n№ ", orderNumber, numberOrderTv);
            }
            {
                TextView textView8 = (TextView) (holder).binding.secondView;
                Intrinsics.checkNotNullExpressionValue(textView8, "binding.numberOrderTv");
                {
                    textView8.setVisibility(0);
                }
            }
        } else {
            {
                TextView textView10 = (TextView) (holder).binding.secondView;
                Intrinsics.checkNotNullExpressionValue(textView10, "binding.numberOrderTv");
                {
                    textView10.setVisibility(8);
                }
            }
        }
        LinearLayout linearLayout = (LinearLayout) (holder).binding.fourthView;
        {
            {
                // Taps on the method row go to a ClickDispatcher built with this adapter; each
                // bind sets the listener again.
                linearLayout.setOnClickListener(new ClickDispatcher(this, 21));
            }
        }

    }

    @Override
    public int getItemCount() {
        return (int) reasonTexts.size();
    }

    @Override
    public void onTextSelected(String text) {
        MergedBinding headerBinding = binding;
        if (headerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) headerBinding.thirdView).setText(text);
        // Closes the sheet after the choice; if bottomSheet was never assigned, the text is still
        // shown but the sheet stays open.
        if (bottomSheet != null)
            bottomSheet.dismiss();
    }

    @Override
    public void onReasonSelected(ReturnReason reason) {
    }

    /**
     * Keeps the header binding so onBindViewHolder can reach the number and method views.
     */
    public final class OrderHeaderViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final MergedBinding binding;

        public OrderHeaderViewHolder(MergedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
