package ru.torrodex.mobileapp.presentation.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torrodex.mobileapp.databinding.DialogShopDetailBinding
import ru.torrodex.mobileapp.domain.models.stores.StoreDetails
import ru.torrodex.mobileapp.domain.models.stores.StoreList

/**
 * The full card of one store, opened from the shops map: name, hours, address, phone and
 * services, and how to get there when the store's details are known.
 */
class ShopDetailFragment : BottomSheetDialogFragment() {

    private var store: StoreList.StoreListData? = null
    private var details: StoreDetails? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogShopDetailBinding.inflate(inflater, container, false)
        // Recreated without its store (rotation, process restore), the card closes; the map's
        // store sheet opens it again.
        if (store == null) dismiss()
        store?.let { store ->
            binding.shopDetailTitle.text = store.name
            binding.shopDetailSchedule.text = store.schedule
            binding.shopDetailAddress.text = store.address
            binding.shopDetailPhone.text = store.phone
            binding.shopDetailServices.text = store.serviceCategory.joinToString("\n") { it.name }
        }
        val howToFind = details?.let {
            listOf(it.storeLocationPublicTransport, it.storeLocationCar).filter { text -> text.isNotBlank() }
        }.orEmpty()
        binding.shopDetailHowToFind.text = howToFind.joinToString("\n")
        binding.shopDetailHowToFind.visibility = if (howToFind.isEmpty()) View.GONE else View.VISIBLE
        return binding.root
    }

    companion object {
        fun newInstance(store: StoreList.StoreListData, details: StoreDetails?) =
            ShopDetailFragment().apply {
                this.store = store
                this.details = details
            }
    }
}
