/*
 * Shows the profile screen in two forms, an anonymous one and an authorized one, both inflated
 * together in onCreateView and bound by hand into FragmentProfileBinding. onViewCreated then
 * observes the activity-scoped ProfileViewModel. Each user value switches which form is visible.
 * For a signed-in user it also fills name, email and card number, draws the card number as an
 * EAN-13 barcode, and starts loading the card id, mini cart and bonus balance. Separate observers
 * write the city name and the loyalty balance when those values arrive. Clicks go to three
 * listener classes that each receive this fragment and an integer code.
 */
package ru.torrodex.mobileapp.presentation.ui.profile

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import ru.torrodex.mobileapp.databinding.FragmentProfileBinding
import ru.torrodex.mobileapp.databinding.AnonymousProfileBinding
import ru.torrodex.mobileapp.databinding.AuthorizedProfileBinding
import ru.torrodex.mobileapp.databinding.InclusionLoyaltyBalanceBinding
import app.databinding.BonusBinding
import app.dimens.toDp
import app.listeners.bindLoyaltyBalance
import app.dataevent.DataEventContext as DataEventObserver
import app.profile.ProfileActionClickListener
import app.profile.ProfileMenuClickListener
import app.profile.ProfileNavClickListener
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.observers.UserBonusesContinuation
import kotlinx.coroutines.launch
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.profile.User
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel

/**
 * The listener classes get this fragment itself, so its public members (showMessage, sendEmail,
 * openPlaceholder, cartViewModel, profileViewModel) are what they can reach.
 */
class ProfileFragment : app.profile.ProfileFragmentBase() {
    /** A short toast over this screen (the Java click listeners show their notes with it). */
    fun showMessage(message: String) = app.cart.mapper.CoroutineLaunchUtils.showMessage(this, message)


    companion object {
        const val RESULT_CODE = 0
    }

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for it shares this
     * instance and its user and userLoyalty data.
     */
    val profileViewModel: ProfileViewModel by activityViewModels()

    /** The activity's cart, cleared on logout (ProfileActionClickListener). */
    val cartViewModel by activityViewModels<CartViewModel>()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, and onViewCreated relies on the lifecycle running
     * onCreateView first.
     */
    lateinit var binding: FragmentProfileBinding

    /**
     * Field-injected; it must be populated before onViewCreated, which calls fetchProductById on
     * it for signed-in users.
     */
    @Inject
    lateinit var analytics: app.shop.api.ShopApi

    fun sendEmail() {
        // runCatching wraps both startActivity calls, so a failure from either one ends in the
        // dialog below instead of a crash.
        runCatching {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:support@app.example")
                putExtra(Intent.EXTRA_SUBJECT, "")
            }

            // If resolveActivity finds a handler for the mailto intent, it is started directly;
            // otherwise the intent is wrapped in a system chooser.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            } else {
                startActivity(Intent.createChooser(intent, "Send Email"))
            }
        }.onFailure {
            AlertDialog.Builder(requireContext())
                .setMessage("Вы можете связаться с разработчиками по адресу support@app.example")
                .show()
        }
    }

    /**
     * Loads the user's bonus balance into userLoyalty.
     */
    private fun ProfileViewModel.getUserBonuses() {
        // The coroutine runs in the view model's scope, so it outlives this fragment's view and is
        // cancelled only when the view model is cleared.
        viewModelScope.launch { UserBonusesContinuation(this@getUserBonuses)() }
    }

    fun openPlaceholder(infoText: String) {
        findNavController().navigate(
            R.id.action_global_placeholderFragment,
            Bundle().apply {
                // The destination reads its text from the "infoText" argument key, so the key must
                // match on both sides.
                putString("infoText", infoText)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_profile, container, false)

        // Finds a required child view or fails with the resource name of the missing id
        fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val anonymousRoot = root.requireChild<View>(R.id.incAnonymousProfile)
        // Each include's root must be a NestedScrollView; any other layout root fails here with
        // ClassCastException.
        val anonymousScroll = anonymousRoot as NestedScrollView
        // Arguments are positional and must follow the binding constructor's parameter order. The
        // scroll view is passed twice, once as the root and once as a named field. Any id missing
        // from the layout throws at inflation with its resource name.
        val incAnonymousProfile = AnonymousProfileBinding(
            anonymousScroll,
            anonymousRoot.requireChild(R.id.aboutArrowIv),
            anonymousRoot.requireChild(R.id.aboutIconIv),
            anonymousRoot.requireChild(R.id.aboutLyt),
            anonymousRoot.requireChild(R.id.aboutTv),
            anonymousScroll,
            anonymousRoot.requireChild(R.id.contactDeveloperTv),
            anonymousRoot.requireChild(R.id.contactUsArrowIv),
            anonymousRoot.requireChild(R.id.contactUsIv),
            anonymousRoot.requireChild(R.id.contactUsLyt),
            anonymousRoot.requireChild(R.id.helpArrowIv),
            anonymousRoot.requireChild(R.id.helpIconIv),
            anonymousRoot.requireChild(R.id.helpLyt),
            anonymousRoot.requireChild(R.id.helpTv),
            anonymousRoot.requireChild(R.id.loginBtn),
            anonymousRoot.requireChild(R.id.naviIconIv),
            anonymousRoot.requireChild(R.id.selectCityArrowIv),
            anonymousRoot.requireChild(R.id.selectCityLyt),
            anonymousRoot.requireChild(R.id.selectCityTv),
            anonymousRoot.requireChild(R.id.shopAddressesArrowIv),
            anonymousRoot.requireChild(R.id.shopAddressesCityTv),
            anonymousRoot.requireChild(R.id.shopAddressesLyt),
            anonymousRoot.requireChild(R.id.shopIconIv),
            anonymousRoot.requireChild(R.id.writeToChatDeveloperTv),
            anonymousRoot.requireChild(R.id.writeToChatLyt),
            anonymousRoot.requireChild(R.id.writeToChatUsArrowIv),
            anonymousRoot.requireChild(R.id.writeToChatUsIv)
        )

        val authorizedRoot = root.requireChild<View>(R.id.incAuthorizedProfile)
        val authorizedScroll = authorizedRoot as NestedScrollView
        // Same positional rule as the anonymous binding. The loyalty balance include is wrapped
        // through InclusionLoyaltyBalanceBinding.bind instead of being passed as a raw view.
        val incAuthorizedProfile = AuthorizedProfileBinding(
            authorizedScroll,
            authorizedRoot.requireChild(R.id.aboutArrowIv),
            authorizedRoot.requireChild(R.id.aboutIconIv),
            authorizedRoot.requireChild(R.id.aboutLyt),
            authorizedRoot.requireChild(R.id.aboutTv),
            authorizedScroll,
            authorizedRoot.requireChild(R.id.avatarIv),
            authorizedRoot.requireChild(R.id.barcodeIv),
            authorizedRoot.requireChild(R.id.barcodeLyt),
            authorizedRoot.requireChild(R.id.barcodeTv),
            authorizedRoot.requireChild(R.id.contactDeveloperTv),
            authorizedRoot.requireChild(R.id.contactUsArrowIv),
            authorizedRoot.requireChild(R.id.contactUsIv),
            authorizedRoot.requireChild(R.id.contactUsLyt),
            authorizedRoot.requireChild(R.id.deleteMyAccountLyt),
            authorizedRoot.requireChild(R.id.emailTv),
            authorizedRoot.requireChild(R.id.favoritesLyt),
            authorizedRoot.requireChild(R.id.helpArrowIv),
            authorizedRoot.requireChild(R.id.helpIconIv),
            authorizedRoot.requireChild(R.id.helpLyt),
            authorizedRoot.requireChild(R.id.helpTv),
            authorizedRoot.requireChild(R.id.logoutBtn),
            InclusionLoyaltyBalanceBinding.bind(authorizedRoot.requireChild(R.id.loyaltyBalanceInc)),
            authorizedRoot.requireChild(R.id.myNotificationsLyt),
            authorizedRoot.requireChild(R.id.myOrdersLyt),
            authorizedRoot.requireChild(R.id.naviIconIv),
            authorizedRoot.requireChild(R.id.selectCityArrowIv),
            authorizedRoot.requireChild(R.id.selectCityLyt),
            authorizedRoot.requireChild(R.id.selectCityTv),
            authorizedRoot.requireChild(R.id.settingsIv),
            authorizedRoot.requireChild(R.id.shopAddressesArrowIv),
            authorizedRoot.requireChild(R.id.shopAddressesCityTv),
            authorizedRoot.requireChild(R.id.shopAddressesLyt),
            authorizedRoot.requireChild(R.id.shopIconIv),
            authorizedRoot.requireChild(R.id.userNameTv),
            authorizedRoot.requireChild(R.id.writeToChatDeveloperTv),
            authorizedRoot.requireChild(R.id.writeToChatLyt),
            authorizedRoot.requireChild(R.id.writeToChatUsArrowIv),
            authorizedRoot.requireChild(R.id.writeToChatUsIv)
        )

        val toolbar = root.requireChild<MaterialToolbar>(R.id.toolbar)

        // The fragment layout's root must be a LinearLayout for this cast to succeed.
        binding = FragmentProfileBinding(root as LinearLayout, incAnonymousProfile, incAuthorizedProfile, toolbar)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every user value, so visibility and texts are recomputed whenever the user
        // changes, including after logout.
        DataEventObserver(this, this, this, profileViewModel.user).valueHandler = { user: User ->
            if (!user.isAnonymous()){
                analytics.fetchProductById(user.customerCardNumber)
                viewModel.getMiniCart()
            }

            if (user.isAnonymous()) {
                binding.incAnonymousProfile.root.isVisible = true
                binding.incAuthorizedProfile.root.isVisible = false
            } else {
                // Card id and bonus loading start before the views are filled. The bonus result
                // reaches the screen later through the userLoyalty observer below.
                viewModel.loadCardId()
                profileViewModel.getUserBonuses()
                binding.incAnonymousProfile.root.isVisible = false
                binding.incAuthorizedProfile.root.isVisible = true
                binding.incAuthorizedProfile.barcodeTv.text = user.customerCardNumber.toString()

                binding.incAuthorizedProfile.barcodeIv.apply {
                    val text = user.customerCardNumber.toString()
                    val backgroundColor = ContextCompat.getColor(requireContext(), R.color.aeroBlack)
                    val lineColor = ContextCompat.getColor(requireContext(), R.color.aeroWhite)

                    // EAN-13 needs 12 or 13 digits; ZXing throws IllegalArgumentException for any
                    // other content or length, and that case returns early, leaving the previous
                    // image in place.
                    var bitMatrix: BitMatrix? = null
                    try {
                        bitMatrix = MultiFormatWriter()
                            .encode(
                                text,
                                BarcodeFormat.EAN_13,
                                296f.toDp.toInt(),
                                60f.toDp.toInt(),
                                null
                            )
                    } catch (e: IllegalArgumentException) {
                        // Text that cannot be encoded as EAN-13 leaves the barcode image unset
                        return@apply
                    } catch (e: WriterException) {
                    }
                    val matrix = bitMatrix!!
                    val width = matrix.width
                    val height = matrix.height
                    // Pixels are stored row by row, so module (x, y) sits at index y * width + x;
                    // with a width of 400, column 5 of row 2 lands at index 805.
                    val pixels = IntArray(width * height)
                    for (y in 0 until height) {
                        val offset = y * width
                        for (x in 0 until width) {
                            // Set modules of the matrix are painted with the aeroBlack color and
                            // unset ones with the aeroWhite color.
                            pixels[offset + x] = if (matrix.get(x, y)) backgroundColor else lineColor
                        }
                    }
                    // The pixel array is copied into a fresh ARGB_8888 bitmap that replaces the
                    // image view's content.
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        .apply { setPixels(pixels, 0, 296f.toDp.toInt(), 0, 0, width, height) }
                        .let { setImageBitmap(it) }
                }
                // Name and last name are joined with one space; a null part appears as the text
                // "null".
                binding.incAuthorizedProfile.userNameTv.text = "${user.name} ${user.lastName}"
                binding.incAuthorizedProfile.emailTv.text = user.email
            }
        }
        // Updates the city label in whichever form is current, judged by the user value at the
        // moment the location arrives.
        DataEventObserver(this, null, null, viewModel.geolocationLiveData).valueHandler = {
            val profileLocationTv = if (profileViewModel.user.value?.data?.isAnonymous() == true) {
                binding.incAnonymousProfile.selectCityTv
            } else {
                binding.incAuthorizedProfile.selectCityTv
            }
            profileLocationTv.text = it.name
        }

        // The loyalty include is shown only once a balance arrives. Until then it keeps whatever
        // visibility the layout gives it.
        DataEventObserver(this, null, null, profileViewModel.userLoyalty).valueHandler = { loyalty ->
            val loyaltyBinding = binding.incAuthorizedProfile.loyaltyBalanceInc
            loyaltyBinding.root.isVisible = true
            BonusBinding.bindBonus(loyaltyBinding.root).bindLoyaltyBalance(
                loyaltyBalance = loyalty,
                l = { text: String ->
                    findNavController().navigate(R.id.loyaltyPromoFragment, null)
                }
            )
        }

        // Each listener gets this fragment and an integer code; the same code with different
        // listener classes maps to different actions, so a row's behaviour depends on both.
        binding.incAnonymousProfile.selectCityLyt.setOnClickListener(ProfileMenuClickListener(this, 0))
        binding.incAuthorizedProfile.selectCityLyt.setOnClickListener(ProfileActionClickListener(this, 3))
        binding.incAnonymousProfile.loginBtn.setOnClickListener(ProfileNavClickListener(this, 4))
        binding.incAuthorizedProfile.favoritesLyt.setOnClickListener(ProfileActionClickListener(this, 4))
        binding.incAuthorizedProfile.myOrdersLyt.setOnClickListener(ProfileMenuClickListener(this, 5))
        // A View keeps one click listener, so this call replaces the ProfileActionClickListener
        // set on the same authorized city row above.
        binding.incAuthorizedProfile.selectCityLyt.setOnClickListener(ProfileNavClickListener(this, 5))
        binding.incAuthorizedProfile.logoutBtn.setOnClickListener(ProfileActionClickListener(this, 5))
        binding.incAnonymousProfile.contactUsLyt.setOnClickListener(ProfileMenuClickListener(this, 6))
        binding.incAuthorizedProfile.contactUsLyt.setOnClickListener(ProfileNavClickListener(this, 6))
        binding.incAnonymousProfile.aboutLyt.setOnClickListener(ProfileActionClickListener(this, 6))
        binding.incAuthorizedProfile.aboutLyt.setOnClickListener(ProfileNavClickListener(this, 0))
        binding.incAuthorizedProfile.settingsIv.setOnClickListener(ProfileActionClickListener(this, 0))
        binding.incAuthorizedProfile.deleteMyAccountLyt.setOnClickListener(ProfileMenuClickListener(this, 1))
        binding.incAnonymousProfile.shopAddressesLyt.setOnClickListener(ProfileNavClickListener(this, 1))
        binding.incAuthorizedProfile.shopAddressesLyt.setOnClickListener(ProfileActionClickListener(this, 1))
        binding.incAnonymousProfile.helpLyt.setOnClickListener(ProfileMenuClickListener(this, 2))
        binding.incAuthorizedProfile.helpLyt.setOnClickListener(ProfileNavClickListener(this, 2))
        binding.incAnonymousProfile.writeToChatLyt.setOnClickListener(ProfileActionClickListener(this, 2))
        binding.incAuthorizedProfile.writeToChatLyt.setOnClickListener(ProfileMenuClickListener(this, 3))
        // The whole loyalty balance include is clickable, separately from the navigation wired by
        // the loyalty observer.
        binding.incAuthorizedProfile.loyaltyBalanceInc.root.setOnClickListener(ProfileNavClickListener(this, 3))
        binding.incAuthorizedProfile.myNotificationsLyt.setOnClickListener(ProfileMenuClickListener(this, 4))
    }

}
