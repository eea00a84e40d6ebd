/*
 * Handles clicks for many screens with one View.OnClickListener that picks its behaviour from an
 * integer type fixed at construction. Each branch casts target to the class it expects and then
 * usually navigates up, pops the back stack or moves to a destination. A few branches do more.
 * Pickup detail passes the pickup data as navigation arguments, chat queues an open request and a
 * send request on the session stream and shows the message locally, profile settings validates a
 * gender change, and the zoom gallery moves to the next page.
 */
package app.observers

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.checkout.split.DeliveryAddressAdapter
import app.chat.api.ChatSession as ChatMessage
import ii.o_2 as ChatMessageImpl
import ii.n_2 as ChatMessageStore
import ii.u_2 as ChatSendCallback
import ii.z_2 as IdGenerator
import ii.e0_2 as VisitorSession
import support.model.ChatStatus
import app.profile.settings.FieldChange
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.CatalogModeFragment
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel
import ru.torrodex.mobileapp.presentation.ui.base.PlaceholderFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentDeclineFragment
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpDetailFragment
import ru.torrodex.mobileapp.presentation.ui.common.CitySelectDialogFragment
import ru.torrodex.mobileapp.presentation.ui.common.SimpleInformationDialogFragment
import ru.torrodex.mobileapp.presentation.ui.favorites.FavoritesFragment
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductCompositionDialogFragment
import ru.torrodex.mobileapp.presentation.ui.pdp.ZoomGalleryFragment
import ru.torrodex.mobileapp.presentation.ui.profile.HelpFragment
import ru.torrodex.mobileapp.presentation.ui.profile.chat.ChatFragment
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyPromoFragment
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderDetailsFragment
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderTrackingDialogFragment
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePasswordDialogFragment
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment
import ru.torrodex.mobileapp.presentation.ui.profile.settings.EndRegistrationDialogFragment
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ProfileSettingsFragment
import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsFragment
import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsWriteFragment
import ru.torrodex.mobileapp.presentation.ui.search.SearchFragment
import ru.torrodex.mobileapp.presentation.ui.shop.CitySelectFragment
import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment
import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment
import ru.webim.android.sdk.impl.backend.c0_2
import ru.webim.android.sdk.impl.backend.e0_2
import ru.webim.android.sdk.impl.backend.j0_2
import dialogs.BottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The target and the type must match, because each type value casts target to one class. A
 * mismatched pair is only caught when the click happens, where it throws ClassCastException. Any
 * value outside 0 to 28, negatives included, falls to the else branch and is treated as
 * ShopsMapFragment.
 */
class ClickDispatcher2(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        // Each bare "target as X" statement smart-casts target for the rest of its branch, which
        // lets the later calls reach members of X without a second cast.
        when (type) {0 -> {
            target as CatalogModeFragment
            target.findNavController().navigate(R.id.action_global_homeFragment)
        }
            1 -> {
                target as PlaceholderFragment
                target.findNavController().navigateUp()
            }
            2 -> {
                target as DeliveryAddressAddFragment
                target.findNavController().navigateUp()
            }
            3 -> {
                target as DeliveryAddressListFragment
                target.findNavController().navigateUp()
            }
            4 -> {
                target as DeliveryTypesFragment
                // An empty bundleOf() navigates with no arguments to that action.
                target.findNavController()
                    .navigate(R.id.action_types_to_cart, bundleOf())
            }
            5 -> {
                target as PaymentDeclineFragment
                target.findNavController().navigate(R.id.action_global_homeFragment, bundleOf())
            }
            6 -> {
                target as PickUpDetailFragment
                // The address is nullable (see postalCode below), so if it is null this becomes
                // the text "null". The postal code instead falls back to an empty string.
                val pickupAddress = target.pickUpInfo.address.toString()
                val pickupId = target.pickUpInfo.id
                // This local type shadows the listener's type property inside this branch only.
                val type = target.pickUpInfo.type.toString()
                val postalCode = target.pickUpInfo.address?.zipCode ?: ""
                // A pickup split always sends deliveryTypeCode "pickup" and addressId 0, with
                // empty recipient and courier fields. Only the id, postal code, pickup type and
                // address come from pickUpInfo.
                target.findNavController().navigate(R.id.action_detail_to_split, bundleOf(
                    "deliveryTypeCode" to "pickup",
                    "pickUpId" to pickupId,
                    "postalCode" to postalCode,
                    "pickUpType" to type,
                    "address" to pickupAddress,
                    "addressId" to 0,
                    "name" to "",
                    "phone" to "",
                    "porch" to "",
                    "flat" to ""))


            }
            7 -> {
                target as DeliveryAddressAdapter
                // The target here is an adapter rather than a fragment, so the click is handed to
                // its listener instead of being navigated.
                target.listener.onRecipientEdit()
            }
            8 -> {
                target as CitySelectDialogFragment
                target.findNavController().popBackStack()
            }
            9 -> {
                target as SimpleInformationDialogFragment
                target.findNavController().navigateUp()
            }
            10 -> {
                target as BottomSheetFragment
                // The bottom sheet is dismissed directly and does not go through the nav
                // controller.
                target.dismiss()
            }
            11 -> {
                target as FavoritesFragment
                target.findNavController().navigateUp()
            }
            12 -> {
                target as HomeFragment
                target.findNavController().navigate(R.id.catalogFragment)
            }
            13 -> {
                target as ProductCompositionDialogFragment
                target.findNavController().popBackStack()
            }
            14 -> {
                target as ZoomGalleryFragment
                with(target.binding) {
                    with(zoomViewPager) {
                        // Moves the pager one page forward from the page currently shown. For
                        // example, page 2 becomes page 3.
                        currentItem = currentItem + 1
                    }
                }
            }
            15 -> {
                target as HelpFragment
                target.findNavController().navigateUp()
            }
            16 -> {
                target as ChatFragment
                // The local helper captures target and gets the input method service through the
                // fragment's activity.
                fun hideSoftKeyboard(editText: EditText) {
                    val imm = target.activity?.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                }

                with(target.binding) {
                    // The text is read before the field is cleared. The field is cleared, and the
                    // keyboard hidden, even when nothing ends up being sent.
                    val message = textMessageET.text.toString()
                    textMessageET.text.clear()
                    // The text is not trimmed, so only a truly empty field skips sending. A
                    // message of spaces is still sent.
                    if (message.isNotEmpty()) {
                        val session = target.session
                        // If there is no session or no stream, the typed text has already been
                        // cleared and the message is simply not sent.
                        if (session != null) {
                            val stream = (session as VisitorSession).stream
                            if (stream != null) {
                                (stream.accessChecker as VisitorSession.b_2).checkAccess()
                                (stream.accessChecker as VisitorSession.b_2).checkAccess()
                                // A closed chat or an offline session is asked to open once before sending
                                if ((stream.chatState.isClosed() || stream.sessionState == ChatStatus.OFFLINE_MESSAGE) && !stream.chatOpening) {
                                    // The flag is set before the open request is queued, so later
                                    // sends in the same closed or offline state skip this block.
                                    // Nothing here sets the flag back to false.
                                    stream.chatOpening = true
                                    val openActions = stream.actions
                                    // The open request gets its own fresh id, separate from the
                                    // message id created below.
                                    val openId = IdGenerator.newId()
                                    val openRequests = openActions as j0_2
                                    val openAction = c0_2(openRequests, false, openId, null, null, null)
                                    try {
                                        openRequests.a.i.put(openAction)
                                    } catch (e: InterruptedException) {
                                    }
                                }
                                // Queue the message request, then show the message locally right away
                                val messageId = IdGenerator.b_2(IdGenerator.newId())
                                val sendActions = stream.actions
                                // The queued send request, the callback and the locally shown
                                // message all share this one id.
                                val clientId = messageId.value
                                val callback = ChatSendCallback(stream, null, messageId)
                                val sendRequests = sendActions as j0_2
                                val sendAction = e0_2(sendRequests, true, message, clientId, false, null, callback)
                                try {
                                    sendRequests.a.i.put(sendAction)
                                } catch (e: InterruptedException) {
                                }
                                val holder = stream.messageHolder
                                val server = stream.server
                                // Multiplying milliseconds by 1000 gives a timestamp in
                                // microseconds. For example, 1,500 ms becomes 1,500,000.
                                val sentMessage = ChatMessageImpl(server.url, messageId, "", ChatMessage.ChatMessageType.VISITOR, message,
                                    System.currentTimeMillis() * 1000L, null, null)
                                val store = holder as ChatMessageStore
                                // The message is added to the store's list before any server
                                // reply, so it shows at once.
                                store.messages.add(sentMessage)
                                val tracker = store.tracker
                                // Listeners are told only when a tracker is attached. The call
                                // passes null as its first argument.
                                if (tracker != null) {
                                    tracker.listener.onMessageAdded(null, sentMessage)
                                }
                            }
                        }
                    }
                    // Runs after every click in this branch, including when the message was empty
                    // or not sent.
                    hideSoftKeyboard(textMessageET)
                }
            }
            17 -> {
                target as LoyaltyPromoFragment
                target.findNavController().navigateUp()
            }
            18 -> {
                target as OrderDetailsFragment
                target.findNavController().navigateUp()
            }
            19 -> {
                target as OrderTrackingDialogFragment
                target.findNavController().navigateUp()
            }
            20 -> {
                target as ChangePasswordDialogFragment
                target.findNavController().navigateUp()
            }
            21 -> {
                target as ChangePhoneDialogFragment
                target.findNavController().navigateUp()
            }
            22 -> {
                target as EndRegistrationDialogFragment
                // Goes back through the fragment's own navigateBack rather than through the nav
                // controller.
                target.navigateBack()
            }
            23 -> {
                target as ProfileSettingsFragment
                // Builds the handler from the fragment, which is then passed to the view model
                // together with the change.
                val handler = target.collectParams()
                // This click always sets gender to "M"; no other value is chosen in this branch.
                val maleChange = FieldChange("gender", "M")
                target.settingsViewModel.validateField(maleChange, handler)
            }
            24 -> {
                target as ReviewsFragment
                target.findNavController().navigateUp()
            }
            25 -> {
                target as ReviewsWriteFragment
                with(target.binding) {
                    val title = titleTiet.text
                    val body = messageTiet.text
                    val checkedId = recommendRg.checkedRadioButtonId
                    val author = periodOfUsageAtv.text
                    // The profile view model is cast to ProfileViewModel, and its current user
                    // value is logged under the tag REVIEW.
                    Log.d("REVIEW", "${(target.profileViewModel as ProfileViewModel).user.value}")
                }
            }
            26 -> {
                target as SearchFragment
                // Clears the search field by replacing its text with an empty string.
                target.binding.searchEt.setText("")
            }
            27 -> {
                target as CitySelectFragment
                target.findNavController().popBackStack()
            }
            28 -> {
                target as ShopFilterFragment
                target.findNavController().navigateUp()
            }
            else -> {
                target as ShopsMapFragment
                // Hides the map's bottom sheet. When bottomSheetBehavior is null, the safe call
                // makes this click do nothing.
                target.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }
}
