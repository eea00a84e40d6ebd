/*
 * Turns one click into a screen-specific action: onClick switches on the numeric action, casts the
 * stored target to the screen type that action expects, then either navigates with that screen's
 * NavController, opens a dialog, or starts view-model work and observes its result. The pairing of
 * action and target is fixed at construction, so a target of another type makes the cast throw on
 * click. Nothing is kept between clicks, and cases 21 and 22 build a fresh LiveData and observer
 * on every click.
 */
package app.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.cart.mapper.showMessage
import app.checkout.delivery.MapErrorCollector
import app.checkout.delivery.MapFailureCollector
import app.checkout.delivery.MapSuggestionCollector
import app.dataevent.DataEventContext as ResultObserver
import observers.EventObserver
import app.checkout.pickup.EventObserver as ProfileObserver
import app.profile.settings.ChangeSettingAction
import app.profile.settings.changePassword
import app.refund.ReturnGoodsAdapter
import kotlinx.coroutines.launch
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.profile.EditUserParams
import ru.torrodex.mobileapp.presentation.ui.base.WebViewerFragment
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment
import ru.torrodex.mobileapp.presentation.ui.catalog.CatalogFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentConfirmFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.UnitellerFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpFilterFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpListFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment
import ru.torrodex.mobileapp.presentation.ui.common.CitySelectDialogFragment
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductTechSpecsDialogFragment
import ru.torrodex.mobileapp.presentation.ui.pdp.ZoomGalleryFragment
import ru.torrodex.mobileapp.presentation.ui.pdp.logistic.ProductLogisticInfoFragment
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFiltersDialogFragment
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingSortingBottomSheetDialogFragment
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingSubfiltersDialogFragment
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrdersFragment
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePasswordDialogFragment
import ru.torrodex.mobileapp.presentation.ui.profile.settings.EndRegistrationDialogFragment
import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment
import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment

// Click handler shared by several screens; [action] selects which screen [target] is and what the click does.
class FragmentClickListener(
    val target: Any?,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view v is never read. Actions 0 to 23 each name one screen, and every other
     * value, negative ones included, falls through to the ShopFilterFragment branch at the end.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as WebViewerFragment).findNavController().navigateUp()
            // Passes an empty Bundle and null NavOptions, so the destination gets no arguments and
            // default navigation behaviour.
            1 -> (target as CartFragment).findNavController().navigate(R.id.action_global_loginFragment, Bundle(), null)
            2 -> (target as CatalogFragment).findNavController().navigateUp()
            3 -> (target as DeliveryAddressAddFragment).findNavController().navigate(R.id.action_address_add_to_address_map, Bundle(), null)
            4 -> (target as DeliveryAddressListFragment).findNavController().navigate(R.id.action_address_list_to_address_add, Bundle(), null)
            5 -> {
                val fragment = target as DeliveryMapFragment
                // With a null address the click does nothing at all.
                fragment.address?.let { address ->
                    if (address.thoroughfare != null && address.subThoroughfare != null) {
                        // The query joins subAdminArea (when known), thoroughfare and
                        // subThoroughfare with single spaces, for example "A B 5". Only the last
                        // two are required above.
                        val addr = listOfNotNull(address.subAdminArea, address.thoroughfare, address.subThoroughfare).joinToString(" ")
                        // The suggestions request is started first, and then a result observer is
                        // built on the view model's suggestionEvents with the fragment in all
                        // three owner slots.
                        fragment.orderingViewModel.getSuggestions(addr)
                        val events = fragment.orderingViewModel.suggestionEvents
                        val observer = ResultObserver(fragment, fragment, fragment, events)
                        // Only success, empty and error get handlers here; loadingAction is set to
                        // null before they are attached.
                        observer.loadingAction = null
                        observer.onSuccess(MapSuggestionCollector(fragment, null))
                        observer.onEmpty(MapErrorCollector(fragment, null))
                        observer.onError(MapFailureCollector(null))
                    } else {
                        // Shown when either the street or the house number is missing, so no
                        // suggestion request is made.
                        fragment.showMessage("\u041D\u0435 \u0443\u0434\u0430\u043B\u043E\u0441\u044C \u043D\u0430\u0439\u0442\u0438 \u043D\u043E\u043C\u0435\u0440 \u0434\u043E\u043C\u0430")
                    }
                }
            }
            6 -> (target as PaymentConfirmFragment).findNavController().navigate(R.id.action_global_homeFragment, Bundle(), null)
            7 -> (target as UnitellerFragment).findNavController().navigate(R.id.action_unitellerFragment_to_cartFragment, Bundle(), null)
            8 -> (target as PickUpFilterFragment).findNavController().navigateUp()
            9 -> (target as PickUpListFragment).findNavController().navigateUp()
            10 -> (target as PickUpMapFragment).findNavController().navigateUp()
            11 -> {
                val viewModel = (target as CitySelectDialogFragment).viewModel
                // Runs in viewModelScope, so the loading is cancelled together with the view model
                // rather than with the dialog.
                viewModel.viewModelScope.launch { viewModel.getCitiesForLoading() }
            }
            // Dialog screens in cases 12 and 15 close with popBackStack, while plain screens use
            // navigateUp.
            12 -> (target as ProductTechSpecsDialogFragment).findNavController().popBackStack()
            13 -> (target as ZoomGalleryFragment).findNavController().navigateUp()
            14 -> (target as ProductLogisticInfoFragment).findNavController().navigateUp()
            15 -> (target as ProductListingFiltersDialogFragment).findNavController().popBackStack()
            16 -> {
                val fragment = target as ProductListingFragment
                // Each click creates a new sheet that shares the listing's viewModel, and the
                // fixed tag identifies it in the parent fragment manager.
                ProductListingSortingBottomSheetDialogFragment(fragment.viewModel).show(
                    fragment.parentFragmentManager,
                    "ProductListingSortingBottomSheetDialogFragment"
                )
            }
            17 -> (target as ProductListingSubfiltersDialogFragment).findNavController().navigateUp()
            18 -> (target as LoyaltyHistoryFragment).findNavController().navigateUp()
            19 -> (target as OrdersFragment).findNavController().navigateUp()
            20 -> {
                // Checks run in a fixed order and stop at the first failure: at least one item
                // chosen, then bank details when a refund is available, then isValid, and only
                // then is the request sent.
                val holder = target as ReturnGoodsAdapter.FooterViewHolder
                // For example, with quantities 0, 0 and 2 the check passes, while all zeros go
                // straight to the last error branch.
                if (holder.adapter.items.any { it.quantityReturn > 0 }) {
                    if (holder.isRefundAvailable()) {
                        // A null text counts as length 0 here, so the field is treated as empty.
                        if ((holder.binding.fioTiet.text?.length ?: 0) > 0 &&
                            (holder.binding.accountNumberTiet.text?.length ?: 0) > 0 &&
                            (holder.binding.bikTiet.text?.length ?: 0) > 0 &&
                            (holder.binding.bankNameTiet.text?.length ?: 0) > 0
                        ) {
                            if (holder.isValid()) {
                                holder.adapter.listener.sendRefund(holder.buildRequest())
                            } else {
                                holder.adapter.listener.showError("Выберите причину возврата")
                            }
                        } else {
                            // Every field's helper text is set on its own, so fields that are now
                            // filled lose an earlier mark. For example, with only bikTiet empty,
                            // bikTil gets the mark and the other three are cleared.
                            holder.adapter.listener.showError("Заполните банковские реквизиты")
                            if (holder.binding.fioTiet.text?.length == 0) {
                                holder.binding.fioTil.setHelperText("● Обязательное поле")
                            } else {
                                holder.binding.fioTil.setHelperText("")
                            }

                            if (holder.binding.accountNumberTiet.text?.length == 0) {
                                holder.binding.accountNumberTil.setHelperText("● Обязательное поле")
                            } else {
                                holder.binding.accountNumberTil.setHelperText("")
                            }

                            if (holder.binding.bikTiet.text?.length == 0) {
                                holder.binding.bikTil.setHelperText("● Обязательное поле")
                            } else {
                                holder.binding.bikTil.setHelperText("")
                            }

                            if (holder.binding.bankNameTiet.text?.length == 0) {
                                holder.binding.bankNameTil.setHelperText("● Обязательное поле")
                            } else {
                                holder.binding.bankNameTil.setHelperText("")
                            }
                        }

                    } else {
                        // When a refund is not available, the bank fields are neither checked nor
                        // marked.
                        if (holder.isValid()) {
                            holder.adapter.listener.sendRefund(holder.buildRequest())
                        } else {
                            holder.adapter.listener.showError("Выберите причину возврата")
                        }
                    }
                } else {
                    holder.adapter.listener.showError("Выберите количество товаров для возврата")
                }
            }
            21 -> {
                val fragment = target as ChangePasswordDialogFragment
                // Both passwords are read when the click happens, and the Editable is turned into
                // a String.
                val oldPassword = fragment.binding.currentPasswordTiet.text.toString()
                val newPassword = fragment.binding.newPasswordTiet.text.toString()

                val viewModel = fragment.viewModel
                // A new LiveData per click carries the result out of changePassword, which is
                // handed this object to fill.
                val result = MutableLiveData<DataEvent<Boolean>>()
                viewModel.viewModelScope.launch { viewModel.changePassword(oldPassword, newPassword, result) }
                // LiveData keeps its latest value and passes it to an observer added later, so
                // observing after launch still delivers the most recent status. The observer's
                // lifetime is tied to the fragment itself.
                result.observe(fragment, EventObserver(fragment, 6))
            }
            22 -> {
                val fragment = target as EndRegistrationDialogFragment
                // Compares the current form with the original data. otherChange wins over
                // changePhone, so if both are set the profile is saved and the phone dialog is not
                // opened here.
                val diff = fragment.endRegistrationViewModel.diffWithOriginal(fragment.collectFormData())
                if (diff.otherChange) {
                    val firstName = fragment.binding.editFirstNameTextTl.text.toString()
                    val lastName = fragment.binding.editLastNameTextTl.text.toString()
                    // The third EditUserParams argument is read from editEmailTextTl.
                    val secondName = fragment.binding.editEmailTextTl.text.toString()
                    val editUserParams = EditUserParams(
                        firstName,
                        lastName,
                        secondName,
                        fragment.gender,
                        fragment.birthDate
                    )

                    val viewModel = fragment.endRegistrationViewModel
                    val statusLiveData = MutableLiveData<DataEvent<Boolean>>()
                    // The status starts as LOADING before the save is launched, so the first value
                    // the observer receives is a loading state.
                    statusLiveData.setValue(DataEvent(DataEvent.Status.LOADING, null, null))

                    // ChangeSettingAction is built and invoked at once inside the coroutine, and
                    // it reports through statusLiveData.
                    viewModel.viewModelScope.launch { ChangeSettingAction(viewModel, editUserParams, statusLiveData)() }
                    // Here the observer follows viewLifecycleOwner rather than the fragment, so it
                    // is removed when the dialog's view is destroyed. It also receives the diff,
                    // which lets later steps see what changed.
                    statusLiveData.observe(fragment.viewLifecycleOwner, ProfileObserver(fragment, diff, 3))
                } else if (diff.changePhone) {
                    fragment.openChangePhoneDialog()
                } else {
                    // Neither profile fields nor the phone changed, so the flow moves on without
                    // saving anything.
                    fragment.navigateForward()
                }
            }
            23 -> (target as NotificationSettingsDialogFragment).findNavController().navigateUp()
            else -> {
                val fragment = target as ShopFilterFragment
                val controller = fragment.findNavController()
                // cities must be non-null at this point, because !! throws otherwise.
                val cities = fragment.cities!!.toTypedArray()
                val bundle = Bundle()
                // The destination reads the list from the "cities" argument as a Parcelable array.
                bundle.putParcelableArray("cities", cities)
                controller.navigate(R.id.action_shop_filter_to_cities, bundle, null)
            }
        }
    }
}
