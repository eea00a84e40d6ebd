/*
 * Bottom sheet that lists choices for the return flow, either plain strings or return reasons, and
 * passes a tap to the listeners given at construction. The caller sets mode and fills textList or
 * returnReasons before the view is created. onCreateView copies the chosen list into a fresh
 * adapter once, so later changes to the lists do not appear until the view is rebuilt.
 */
package app.refund;

import ru.torrodex.mobileapp.databinding.DialogReturnGoodsBottomsheetBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason;


/** @noinspection all*/
public final class ReturnGoodsBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public DialogReturnGoodsBottomsheetBinding binding;
    public final String title;
    public final TextAdapter.TextListener textListener;
    public final ReturnReasonAdapter.ReturnReasonListener reasonListener;
    /**
     * Read only in onCreateView and only when mode is "String"; filling it while the sheet is
     * visible does not update the rows.
     */
    public final List<String> textList = new ArrayList();
    /**
     * Read only in onCreateView and only when mode is "ReturnReason", so it must be filled before
     * the sheet is shown.
     */
    public final List<ReturnReason> returnReasons = new ArrayList();
    /**
     * Selects which list is shown, "String" or "ReturnReason". The default empty value, or any
     * other string, leaves the recycler view without an adapter, so the sheet shows only its
     * title.
     */
    public String mode = "";
    public ReturnGoodsBottomSheet(String title, TextAdapter.TextListener textListener, ReturnReasonAdapter.ReturnReasonListener reasonListener) {
        super();
        this.title = title;
        this.textListener = textListener;
        this.reasonListener = reasonListener;
    }

    /**
     * The system recreates the sheet (rotation, process restore) with this constructor, without
     * its title, listeners and list.
     */
    public ReturnGoodsBottomSheet() {
        this(null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Recreated with nothing to show, the sheet closes; the row's tap opens it again.
        if (this.textListener == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_return_goods_bottomsheet, container, false);

        // id records which child lookup is running, so the exception at the end names the view
        // that is missing.
        int id = R.id.returnGoodsRw;
        final RecyclerView returnGoodsRw = (RecyclerView) ViewBindings.findChildViewById(view, R.id.returnGoodsRw);
        if (returnGoodsRw != null) {
            id = R.id.textTitleTv;
            final TextView textTitleTv = (TextView) ViewBindings.findChildViewById(view, R.id.textTitleTv);
            if (textTitleTv != null) {
                binding = new DialogReturnGoodsBottomsheetBinding((LinearLayout) view, returnGoodsRw, textTitleTv);
                RecyclerView recyclerView = (RecyclerView) binding.returnGoodsRw;
                requireContext();
                // Vertical, non-reversed list for the choices.
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
                DialogReturnGoodsBottomsheetBinding dialogReturnGoodsBottomsheetBinding = this.binding;
                if (dialogReturnGoodsBottomsheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) dialogReturnGoodsBottomsheetBinding.textTitleTv).setText((CharSequence)this.title);
                // Both adapters are built whatever the mode, and each constructor rejects a null
                // listener, so reasonListener must be set even when only strings are shown.
                final TextAdapter.TextListener textListener = this.textListener;
                final TextAdapter adapter = new TextAdapter(textListener);
                final ReturnReasonAdapter.ReturnReasonListener reasonListener3 = this.reasonListener;
                final ReturnReasonAdapter adapter2 = new ReturnReasonAdapter(reasonListener3);
                // The two mode checks are independent, and at most one matches because mode holds
                // a single value.
                if (Intrinsics.areEqual(mode, "String")) {
                    DialogReturnGoodsBottomsheetBinding dialogReturnGoodsBottomsheetBinding2 = this.binding;
                    if (dialogReturnGoodsBottomsheetBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) dialogReturnGoodsBottomsheetBinding2.returnGoodsRw).setAdapter(adapter);
                    final List textList = this.textList;
                    Intrinsics.checkNotNullParameter(textList, "textList");
                    // Clearing before addAll leaves the adapter holding exactly textList; the
                    // notify then makes the list create rows for it.
                    adapter.texts.clear();
                    adapter.texts.addAll(textList);
                    adapter.notifyDataSetChanged();
                }
                if (Intrinsics.areEqual(mode, "ReturnReason")) {
                    DialogReturnGoodsBottomsheetBinding dialogReturnGoodsBottomsheetBinding3 = this.binding;
                    if (dialogReturnGoodsBottomsheetBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) dialogReturnGoodsBottomsheetBinding3.returnGoodsRw).setAdapter(adapter2);
                    final List returnReasons = this.returnReasons;
                    Intrinsics.checkNotNullParameter(returnReasons, "returnRequest");
                    // Same replace-then-notify order as the string branch, so the rows match
                    // returnReasons exactly.
                    adapter2.returnReasons.clear();
                    adapter2.returnReasons.addAll(returnReasons);
                    adapter2.notifyDataSetChanged();
                }
                return view;
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
