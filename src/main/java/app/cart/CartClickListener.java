/*
 * Handles two kinds of cart-screen clicks, with the mode fixed by which constructor built the
 * listener. In mode 0 a select-all checkbox sends every cart item, or none, to the view model's
 * cart update. The result goes to a select-all observer along with the new checked state. In the
 * other mode it reads the current user from the profile view model. A signed-in, non-anonymous
 * user starts an availability request observed by a result observer, and anyone else is taken to
 * the login screen.
 */
package app.cart;

import kotlin.collections.CollectionsKt;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams;
import ru.torrodex.mobileapp.domain.models.profile.User;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel;

public final class CartClickListener implements View.OnClickListener {
    /**
     * Set to 0 by the constructor that takes the cart first and to 1 by the one that takes the
     * fragment first. onClick treats any value other than 0 as the second mode.
     */
    public final int type;
    public final Cart cart;
    public final CartFragment fragment;

    public CartClickListener(Cart cart, CartFragment cartFragment) {
        this.type = 0;
        this.cart = cart;
        this.fragment = cartFragment;
    }

    public CartClickListener(CartFragment cartFragment, Cart cart) {
        this.type = 1;
        this.fragment = cartFragment;
        this.cart = cart;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Select-all checkbox: checks every item or clears the selection.
                Cart cart = this.cart;
                CartFragment cartFragment = this.fragment;
                // Only a CheckBox carries the checked state needed here, so clicks from any other
                // view do nothing.
                if (view instanceof CheckBox) {
                    boolean checked = ((CheckBox) view).isChecked();
                    List updates;
                    if (checked) {
                        Iterable items = cart.getItems();
                        // Presized from the item count; collectionSizeOrDefault falls back to 10
                        // when the items are not a Collection.
                        ArrayList updateList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                        updates = updateList;
                        for (Object next : items) {
                            Cart.CartItem item = (Cart.CartItem) next;
                            updateList.add(new UpdateCartItemsParams.CartItemUpdateData(item.getId(), item.getQuantity()));
                        }
                    } else {
                        // Unchecking sends an empty list in place of the items.
                        updates = CollectionsKt.emptyList();
                    }
                    CartViewModel cartViewModel = cartFragment.getCartViewModel();
                    Objects.requireNonNull(cartViewModel);
                    // The observer is bound to the fragment's view lifecycle, so it stops
                    // receiving results once that view is destroyed.
                    cartViewModel.cartUpdate(updates)
                            .observe(cartFragment.getViewLifecycleOwner(), new CartSelectAllObserver(cart, cartFragment, checked));
                }
                return;
            }
            default: {
                // Signed-in users continue; anonymous users are sent to login.
                CartFragment cartFragment = this.fragment;
                Cart cart = this.cart;
                DataEvent event = cartFragment.getProfileViewModel().getUser().getValue();
                User user;
                // Short-circuits, so a null event, an event without user data, or an anonymous
                // user all count as not signed in.
                boolean isSignedIn = event != null && (user = (User) event.getData()) != null && !user.isAnonymous();
                if (isSignedIn) {
                    CartViewModel cartViewModel = cartFragment.getCartViewModel();
                    Objects.requireNonNull(cartViewModel);
                    cartViewModel.cartAvailability().observe(cartFragment.getViewLifecycleOwner(), new ResultObserver(cartFragment, cart, 0));
                } else {
                    NavController navController = NavHostFragment.findNavController(cartFragment);
                    navController.navigate(R.id.action_global_loginFragment, new Bundle(), null);
                }
                return;
            }
        }
    }
}
