/*
 * Handles a dialog button by removing the listed unavailable items from the cart. It picks the
 * cart items whose article id appears in the given list and asks the fragment's view model to
 * delete them. The result goes to the fragment's cart observer, and then the dialog closes.
 */
package app.cart;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel;

public final class UnavailableItemsDialogListener implements DialogInterface.OnClickListener {
    public final Cart cart;
    public final CartFragment fragment;
    public final List unavailableIds;

    public UnavailableItemsDialogListener(Cart cart, CartFragment cartFragment, List list) {
        this.cart = cart;
        this.fragment = cartFragment;
        this.unavailableIds = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Cart cart = this.cart;
        CartFragment cartFragment = this.fragment;
        List list = this.unavailableIds;
        Iterable items = cart.getItems();
        ArrayList arrayList = new ArrayList<>();
        for (Object next : items) {
            // Matches on article id, not item id, so every cart line whose article id is listed is
            // removed; an empty list removes nothing.
            if (list.contains(((Cart.CartItem) next).getArticleId())) {
                arrayList.add(next);
            }
        }
        CartViewModel cartViewModel = cartFragment.getCartViewModel();
        Objects.requireNonNull(cartViewModel);
        cartViewModel.deleteFromCart(arrayList).observe(cartFragment.getViewLifecycleOwner(), cartFragment.getCartObserver());
        // Dismissal follows the delete request; the deletion result still arrives through the
        // observer.
        dialogInterface.dismiss();
    }
}
