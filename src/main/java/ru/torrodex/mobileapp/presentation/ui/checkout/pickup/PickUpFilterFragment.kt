/*
 * Lets the user choose pickup-point types and services from lists passed as navigation arguments,
 * building one checkbox per entry whose tag holds that entry's code. On creation it reads stored
 * filters as JSON from RecipientPreferences through pickUpFilterAdapter and restores checked state
 * from them. Checkbox listeners keep selectedTypes and selectedServices in step with what is
 * checked. PickupFilters is the stored form and can also be written to a Parcel. Clicks on the
 * apply button go to a ClickDispatcher, and the toolbar icon pops the back stack.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.pickup

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.squareup.moshi.JsonClass
import androidx.viewbinding.ViewBindings
import ru.torrodex.mobileapp.databinding.FragmentPickupFilterBinding
import javax.inject.Inject
import app.checkout.pickup.PickUpFilterFragmentArgs
import app.checkout.pickup.PickUpFilterFragmentBase
import checkout.prefs.RecipientPreferences
import app.observers.ClickDispatcher
import ru.torrodex.mobileapp.R

class PickUpFilterFragment : PickUpFilterFragmentBase() {
    private val navArgs: PickUpFilterFragmentArgs by navArgs()

    lateinit var binding: FragmentPickupFilterBinding

    /**
     * Has to be injected before onCreateView runs, because that method reads the stored filters
     * through it.
     */
    @Inject
    lateinit var prefsHelper: RecipientPreferences

    /**
     * Stays null when no filters are stored, and in that case every type box starts checked.
     */
    private var filters: PickupFilters? = null

    /**
     * The tag carries the entry's code, which the checked-change listeners add to or remove from
     * the selection sets. The margins are in pixels, 20 on each side.
     */
    fun createCheckBox(text: String?, tag: String?): CheckBox {
        val checkBox = CheckBox(requireContext())
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(20, 20, 20, 20)
        checkBox.layoutParams = layoutParams
        checkBox.text = text
        checkBox.tag = tag
        return checkBox
    }

    /**
     * Holds the code of every checked type box. It changes only through the checkbox listeners, so
     * it starts empty and is filled by the restoring clicks in onCreateView.
     */
    @JvmField
    var selectedTypes: MutableSet<String?> = mutableSetOf()
    @JvmField
    var selectedServices: MutableSet<String?> = mutableSetOf()

    /**
     * The same object is converted to JSON for preferences and to a Parcel.
     */
    @JsonClass(generateAdapter = true)
    class PickupFilters(
        var typeFilters: Set<String>,
        var servicesFilters: Set<String>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        // The layout is the type count, then each type string, then the service count, then each
        // service string; createFromParcel reads them back in exactly that order.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(typeFilters.size)
            typeFilters.forEach { parcel.writeString(it) }

            parcel.writeInt(servicesFilters.size)
            servicesFilters.forEach { parcel.writeString(it) }
        }

        companion object CREATOR : Parcelable.Creator<PickupFilters> {
            override fun createFromParcel(parcel: Parcel): PickupFilters {
                // (1..n) is empty when n is 0, so a zero count gives an empty set. The !! throws
                // if a null string is read.
                return PickupFilters(
                    typeFilters = (1..parcel.readInt()).mapTo(mutableSetOf()) {
                        parcel.readString()!!
                    },
                    servicesFilters = (1..parcel.readInt()).mapTo(mutableSetOf()) {
                        parcel.readString()!!
                    }
                )
            }

            /**
             * Part of the Parcelable.Creator contract; it returns an array of the requested size
             * filled with nulls.
             */
            override fun newArray(size: Int): Array<PickupFilters?> {
                return arrayOfNulls(size)
            }
        }

    }


    /**
     * Follows the same lookup pattern as the detail screen: the last id tried names the view that
     * is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var view = inflater.inflate(R.layout.fragment_pickup_filter, container, false)
        // Look up every child view of the layout; the id tried last names the one that is missing
        var missingId = R.id.appBarLyt
        run {
            val appBarLyt = ViewBindings.findChildViewById<View>(view, missingId) as AppBarLayout? ?: return@run
            missingId = R.id.apply_filters_btn
            val applyFiltersBtn = ViewBindings.findChildViewById<View>(view, missingId) as Button? ?: return@run
            missingId = R.id.services_checkboxes_dynamic_ll
            val servicesCheckboxesDynamicLl = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, missingId) as MaterialToolbar? ?: return@run
            missingId = R.id.type_checkboxes_dynamic_ll
            val typeCheckboxesDynamicLl = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            // The root is cast to RelativeLayout and any other root type throws
            // ClassCastException.
            binding = FragmentPickupFilterBinding(
                view as RelativeLayout, appBarLyt, applyFiltersBtn, servicesCheckboxesDynamicLl,
                toolbar, typeCheckboxesDynamicLl
            )

            binding.toolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }

            val pickUpTypes = navArgs.pickUpFilters.pickUpTypes
            val pickUpServices = navArgs.pickUpFilters.pickUpServices

            // A missing key returns "", which the next step treats the same as no stored filters.
            val rawFilters =
                prefsHelper.sharedPreferences.getString(
                    prefsHelper.pickUpFilterKey,
                    ""
                )
            filters = if (rawFilters.isNullOrEmpty()) null
            else prefsHelper.pickUpFilterAdapter.fromJson(rawFilters)

            pickUpTypes?.forEach {
                val checkBox = createCheckBox(it.name, it.code)
                binding.typeCheckboxesDynamicLl.addView(checkBox)
                // The listener is attached before performClick, so the restoring click below is
                // recorded in selectedTypes.
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    selectedTypes.run {
                        if (isChecked) add(buttonView.tag as String?) else remove(buttonView.tag)
                    }
                }
                // With no stored filters every type is checked; otherwise only codes listed in
                // typeFilters are. For example, stored types {"a"} with types a and b checks only
                // a, leaving selectedTypes as {"a"}.
                if (filters == null) checkBox.performClick()
                else
                    if (checkBox.tag in (filters?.typeFilters
                            ?: emptySet())
                    ) checkBox.performClick()

            }

            pickUpServices?.forEach {
                val checkBox = createCheckBox(it.name, it.code)
                binding.servicesCheckboxesDynamicLl.addView(checkBox)
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    selectedServices.run {
                        if (isChecked) add(buttonView.tag as String?) else remove(buttonView.tag)
                    }
                }
                // Unlike types, services start unchecked when nothing is stored, because the
                // fallback is an empty set.
                if (checkBox.tag in (filters?.servicesFilters ?: emptySet())) checkBox.performClick()
            }


            // Apply clicks are passed to a ClickDispatcher built from this fragment and the value
            // 10.
            binding.applyFiltersBtn.setOnClickListener {
                ClickDispatcher(this, 10).onClick(it)
            }

            return view
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }




    companion object {
        const val DEFAULT_INDEX = 0
    }
}
