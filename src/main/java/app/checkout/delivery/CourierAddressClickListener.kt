/*
 * Handles a click on the courier-delivery address screen in one of two ways, chosen by mode. Mode
 * 0 opens the delivery-type screen. Any other mode checks the entered address and recipient, then
 * opens the split screen with a Bundle of delivery arguments. All input is read from the held
 * fragment: address id, recipient fields, address picker inputs and the selected suggestion. A
 * failed check shows a message through the fragment and stops, but a missing postal code stops
 * without a message.
 */
package app.checkout.delivery

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputEditText
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment

/**
 * Only mode 0 is handled apart from the rest; every other value takes the address-confirmation
 * path.
 */
class CourierAddressClickListener(
    val fragment: DeliveryAddressAddFragment,
    val	mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val navController = NavHostFragment.findNavController(fragment)
                navController.navigate(R.id.action_courier_to_types, Bundle(), null)
            }
            else -> {
                // A null addressId skips all checks and asks the user to enter a delivery address.
                if (fragment.addressId != null) {
                    /*
                    Проверка на корректность данных получателя
                     */
                    if (fragment.isAnotherRecipient){
                        if (fragment.recipientName.isNullOrEmpty()) {
                            fragment.showMessage(
                                "Пожалуйста, заполните данные получателя"
                            )
                            return
                        }

                        if (fragment.recipientPhone.isNullOrEmpty() || !fragment.isRecipientPhoneValid){
                            fragment.showMessage(
                                "Пожалуйста, заполните данные получателя"
                            )
                            return
                        }
                    }


                    val addressId = fragment.addressId!!
                    // These casts throw ClassCastException if the picker inputs are not of the
                    // cast types.
                    val cityName =
                        (fragment.binding.addressPicker.cityInput as TextInputEditText).text
                            .toString()

                    val streetName =
                        (fragment.binding.addressPicker.streetInput as TextInputEditText).text
                            .toString()

                    val additionalInfo =
                        (fragment.binding.addressPicker.additionalInfoInput as EditText).text
                            .toString()

                    // With no selected suggestion, or an empty postal code, the click ends here
                    // and nothing is saved or opened.
                    var postalCode = fragment.selectedSuggestion?.postalCode
                    /*
                         Без почтового индекса дальше не переходим
                          */
                    if (postalCode.isNullOrEmpty()) {
                        return
                    }
                    else{
                        // The address is saved through the view model only for another recipient.
                        if (fragment.isAnotherRecipient)
                            fragment.checkoutViewModel().saveAddress(true, additionalInfo, cityName, streetName)
                    }
                    val navController = NavHostFragment.findNavController(fragment)
                    // The navigate below runs only while the current destination is this
                    // fragment's class. The cast throws if the current destination is null or not
                    // a FragmentNavigator.Destination.
                    if ((navController.currentDestination as FragmentNavigator.Destination).className
                        == "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment"
                    ) {
                        val navController =
                            NavHostFragment.findNavController(fragment)
                        val address = fragment.address
                        // The non-empty check above makes this assertion hold while
                        // selectedSuggestion stays unchanged.
                        val postalCode = fragment.selectedSuggestion?.postalCode!!
                        val porch =
                            fragment.binding.addressPicker.porchInput.text
                                .toString()

                        val flat =
                            fragment.binding.addressPicker.flatInput.text
                                .toString()

                        // The arguments name the courier type, leave both pick-up fields null and
                        // pass an empty name and phone. Recipient data is not passed through them.
                        val args = Bundle()
                        args.putString("deliveryTypeCode", "courier")
                        args.putString("pickUpId", null as String?)
                        args.putString("postalCode", postalCode)
                        args.putString("pickUpType", null as String?)
                        args.putString("address", address)
                        args.putInt(
                            "addressId",
                            addressId
                        )
                        args.putString("name", "")
                        args.putString("phone", "")
                        args.putString("porch", porch)
                        args.putString("flat", flat)
                        navController.navigate(
                            R.id.action_address_add_to_split,
                            args,
                            null
                        )
                    }
                }
                else{
                    fragment.showMessage("Введите адрес доставки")
                }
            }
        }
    }
}
