/*
 * Lets one Observer class serve several screens by switching on kind and casting owner, payload
 * and the observed value to the types that branch expects. If kind is paired with the wrong owner,
 * payload or value, the first cast throws ClassCastException. Kinds 0, 1 and 3 map DataEvent
 * statuses to UI changes: contentView becomes visible on loading and hidden once a result settles,
 * and success or error adds dialogs, snackbars, navigation or refreshes. Kinds 2, 4 and 5 react to
 * a single value, and 4 and 5 remove their SavedStateHandle key before applying the result. Any
 * other kind forwards to a wrapped observer of a SingleLiveEvent.
 */
package app.cart

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import region.RegionStorage
import livedata.SingleLiveEvent
import app.listeners.bindMiniCheque
import minicheque.resetMiniCheque
import app.dataevent.DataEventContext as DataEventObserver
import ordershistory.CancelReasonClickListener as OrderDialogClickListener
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.domain.models.geo.City
import ru.torrodex.mobileapp.domain.models.order.CancellationReason
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderDetailsFragment
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnGoodsFragment
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ProfileSettingsFragment
import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment
import ru.torrodex.mobileapp.presentation.ui.shop.ShopViewModel
import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment
import app.profile.settings.ChangeFlags as ProfileChange
import shops.ShopsErrorAction
import shops.ShopsLoadingAction
import shops.ShowShopsAction
import status.DataEventStatus

/** Observer shared by several screens; [kind] selects which handler runs. */
class UiEventObserver(
    val owner: Any,
    val payload: Any,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // In kind 0 the owner is the cart already on screen, not the event's data, and its
                // items are changed in place.
                val cart  = owner as Cart
                val cartFragment = payload as CartFragment
		        val event = value as DataEvent<Cart>
                // An empty result is handled like a success that carries no cart: checked items
                // are flagged deleted, the mini cheque is reset rather than rebound, and the
                // screen refreshes.
                if (DataEventStatus.isEmpty(event)) {
                    // Items are flagged rather than removed from cart.items. The whole adapter is
                    // then notified because any number of rows may have changed.
                    for(cartItem in cart.items) {
                        if(cartItem.isChecked) {
                            cartItem.isDeleted = true
                        }
                    }
                    cartFragment.binding.list.adapter?.notifyDataSetChanged()
                    cartFragment.binding.incMiniCheque.resetMiniCheque()

                    cartFragment.contentView.isVisible = false
                    cartFragment.onRefresh()
                }
                if (DataEventStatus.isLoading(event)) {
                    cartFragment.contentView.isVisible = true
                }
                if (DataEventStatus.isError(event)) {
                    // An error event must carry a non-null error, or the !! throws before the
                    // dialog is built.
                    val error = event.error!!
                    val builder = AlertDialog.Builder(cartFragment.requireContext())
                    builder.setTitle("Возникла ошибка")
                    builder.setMessage(error.message)
                    builder.setPositiveButton("В корзину", ProfileDismissListener.cartDismissAlt)
                    builder.show()
                    cartFragment.contentView.isVisible = false
                }
                if (DataEventStatus.isSuccess(event)) {
                    // The success path marks items exactly like the empty path, but it rebinds the
                    // mini cheque from the returned cart.
                    val updatedCart = event.data
                    for(cartItem in cart.items) {
                        if(cartItem.isChecked) {
                            cartItem.isDeleted = true
                        }
                    }
                    cartFragment.binding.list.adapter?.notifyDataSetChanged()
                    // A success event without data throws here, before contentView is hidden and
                    // the refresh runs.
                    cartFragment.binding.incMiniCheque.bindMiniCheque(updatedCart!!.miniCheque, null)
                    cartFragment.contentView.isVisible = false
                    cartFragment.onRefresh()
                }
            }
            1 -> {
                val fragment: OrderDetailsFragment = owner as OrderDetailsFragment
                val shipping = payload as OrderShippingGroup
                val event = value as DataEvent<List<CancellationReason>>
                if (DataEventStatus.isSuccess(event)) {
                    // Reasons are sorted by name with null names first, and each null becomes an
                    // empty string, so names B, null, A give "", "A", "B". Null data gives an
                    // empty array, so the dialog shows no rows.
                    val itemsForCancellation = event.data?.sortedBy { it.name }?.map { it.name.orEmpty() }?.toTypedArray() ?: arrayOf()

                    val adb = AlertDialog.Builder(fragment.requireContext())
                    adb.setTitle("Выберите причину")
                    adb.setCancelable(true)
                    // The listener gets the same array that fills the rows, so the clicked index
                    // maps back to that name.
                    adb.setItems(itemsForCancellation, OrderDialogClickListener(fragment, shipping, itemsForCancellation, 1))
                    adb.show()
                    fragment.contentView.isVisible = false
                }
                if (DataEventStatus.isError(event)) {
                    val error = event.error!!
                    // A fixed text is shown when the error has no message.
                    Snackbar.make(fragment.requireView(), error.message ?: "Ошибка отмены", Snackbar.LENGTH_LONG).show()
                    fragment.contentView.isVisible = false
                }
                if (DataEventStatus.isLoading(event)) {
                    fragment.contentView.isVisible = true
                }
            }
            2 -> {
                val returnGoodsFragment = owner as ReturnGoodsFragment
                val returnId = payload as String
                NavHostFragment.findNavController(returnGoodsFragment).navigate(R.id.action_returnGoodsFragment_to_returnRegisterDialogFragment, Bundle().apply {
                    putString("returnId", returnId)
                }, null)
            }
            3 -> {
                val profileSettingsFragment = owner as ProfileSettingsFragment
                val phoneChangeAction = payload as ProfileChange
                val event = value as DataEvent<Any>
                if (DataEventStatus.isSuccess(event)) {
                    (profileSettingsFragment.profileViewModelLazy.value as ProfileViewModel).getCurrentUser()

                    // The changePhone flag from the payload decides whether the phone dialog opens
                    // or the screen is left.
                    if(phoneChangeAction.changePhone) {
                        profileSettingsFragment.openChangePhoneDialog()
                    } else NavHostFragment.findNavController(profileSettingsFragment).navigateUp()
                    profileSettingsFragment.contentView.isVisible = false
                }
                if (DataEventStatus.isError(event)) {
                    // This expression is evaluated only for its null check, so an error event
                    // without an error throws before the dialog.
                    event.error!!
                    AlertDialog.Builder(profileSettingsFragment.requireContext()).apply {
                        setMessage("При смене данных произошла ошибка. Проверьте данные и попробуйте еще раз")
                        setPositiveButton("OK", ProfileDismissListener.profileDismiss)
                        show()
                    }
                    profileSettingsFragment.contentView.isVisible = false
                }
                if (DataEventStatus.isLoading(event)) profileSettingsFragment.contentView.isVisible = true
            }
            4 -> {
                // In kind 4 the owner is the handle that delivered the city, and the value is the
                // chosen City.
                val viewModelOwner = owner as SavedStateHandle
                val shopFiltersFragment = payload as ShopFilterFragment
                val shopFilter = value as City
                // Removing the key consumes the result, so a later observer of this handle does
                // not receive the same city again.
                viewModelOwner.remove<City>("CITY_RESULT")
                shopFiltersFragment.selectedCity = shopFilter
                // The result comes after onViewCreated bound the old city's name, so the label follows it.
                shopFiltersFragment.binding.cityName.text = shopFilter.name
                (shopFiltersFragment.binding.servicesList as RecyclerView).adapter = null
                val selectedCity = shopFiltersFragment.selectedCity
                // The region stored in prefs is used only when selectedCity reads back null.
                val postalCode = if (selectedCity == null) {
                    RegionStorage.getRegion(shopFiltersFragment.prefs).postalCode
                } else {
                    selectedCity.postalCode
                }

                // If there is no postal code, no request is made, but the observer below is still
                // built over the existing shopList.
                if(postalCode != null) (shopFiltersFragment.shopViewModelLazy.value as ShopViewModel).getShopList(postalCode)
                val shops = (shopFiltersFragment.shopViewModelLazy.value as ShopViewModel).shopList
                // The value, error and loading handlers are assigned after construction.
                val shopsObserver = DataEventObserver(shopFiltersFragment, null, shopFiltersFragment, shops)
                shopsObserver.valueHandler = ShowShopsAction(shopFiltersFragment, null)
                shopsObserver.errorHandler = ShopsErrorAction(null)
                shopsObserver.loadingAction = ShopsLoadingAction(null)

            }
            5 -> {
                val viewModel = owner as SavedStateHandle
                val mapFragment = payload as ShopsMapFragment
                // Like kind 4, kind 5 removes its key first and then hands the filter set to the
                // map fragment, with the updated flag set and the zoom reset to 10.
                val resultSet = value as Set<String>
                viewModel.remove<Set<String>>("FILTER_RESULT")
                mapFragment.selectedFilters = resultSet
                mapFragment.isUpdated = true
                mapFragment.defaultZoom = 10f
            }
            else -> {
                // In the default branch, owner is the SingleLiveEvent and payload is the observer
                // it wraps.
                val observer = owner as SingleLiveEvent<*>
                val originalObserver = payload as Observer<Any?>
                // compareAndSet flips pending from true to false as one step, so among wrappers of
                // the same event, only the first to see a pending value forwards it. Later calls
                // do nothing until pending is set again.
                if(observer.pending.compareAndSet(true, false)) {
                    originalObserver.onChanged(value)
                }
            }
        }

    }

}
