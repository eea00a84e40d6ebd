package app.pdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.torrodex.mobileapp.databinding.DialogSizesBottomsheetBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import gallery.SizesAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.product.Product;

public final class SizeListBottomSheet extends BottomSheetDialogFragment {
    public final SizesAdapter.OnSizeClickListener listener;
    public final List<Product.Size> sizes;
    public DialogSizesBottomsheetBinding binding;

    /**
     * sizes - Размеры
     * listener - Обработчик
     */
    public SizeListBottomSheet(List<Product.Size> sizes, SizesAdapter.OnSizeClickListener listener) {
        this.sizes = sizes;
        this.listener = listener;
    }

    /**
     * The system recreates the sheet (rotation, process restore) with this constructor, without
     * its sizes and listener.
     */
    public SizeListBottomSheet() {
        this(null, null);
    }

    /**
     * inflater - Создает структуру внутренностей для фрагмента из XML
     * container - Контейнер для фрагмента
     * savedInstanceState - Сохраненное состояние
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Recreated with nothing to show, the sheet closes; a tap on the size opens it again.
        if (this.listener == null) {
            dismiss();
            return null;
        }
        // Inflates without attaching to the container. The fragment attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.dialog_sizes_bottomsheet, container, false);
        int i = R.id.size_list;
        // The list is the one required child. If it is missing, no binding is built and the
        // exception names the missing resource.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            this.binding = new DialogSizesBottomsheetBinding((LinearLayout) view, recyclerView);
            RecyclerView recyclerView2 = (RecyclerView) this.binding.sizeList;
            // The call throws if the fragment is not attached, before any adapter is set.
            recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
            ((RecyclerView) this.binding.sizeList).setAdapter(new SizesAdapter(this.sizes, this.listener));
            return view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
