/*
 * Per-fragment injection hook; the component implementing it writes its bindings into
 * DeliveryAddressAddFragment's fields when the method is called.
 */
package app.checkout.delivery;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base casts its component to this
 * type to have its fields injected.
 */
public interface AddressAddFragment_GeneratedInjector {
    void onAddressFragmentAttached(DeliveryAddressAddFragment fragment);
}
