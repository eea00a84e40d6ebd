package ru.torrodex.mobileapp.presentation.ui.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ru.torrodex.mobileapp.databinding.FragmentAllSportsBinding
import app.dataevent.DataEventContext
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem
import app.catalog.ui.AllSportsItemClickListener
import app.catalog.ui.HiltAllSportsFragment
import widgets.TextWatcherAdapter

class AllSportsFragment : HiltAllSportsFragment() {
    private val viewModel: AllSportsViewModel by viewModels()

    private lateinit var binding: FragmentAllSportsBinding
    private var menuItems: List<MainMenuItem>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before onViewCreated reads it. Inflated without attaching because the fragment
        // manager adds the returned root.
        binding = FragmentAllSportsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dialogTb.setNavigationOnClickListener {
            navigateBack()
        }

        // Backed by a growable list so that addAll works, since a fixed-size list would make
        // addAll throw. The list view gets this adapter only after data arrives.
        val sportsAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_list_item_1,
            arrayListOf()
        )
        // Runs on every view creation, so a recreated view fetches the menu again.
        viewModel.getAllSports()

        // Fills the list once the sports menu has been loaded
        DataEventContext(this, null, null, viewModel.sportsLiveData).valueHandler = {
            menuItems = it
            sportsAdapter.addAll(it.map { menuItem -> menuItem.name })
            binding.sportsLv.choiceMode = ListView.CHOICE_MODE_SINGLE
            binding.sportsLv.adapter = sportsAdapter
            binding.sportsLv.onItemClickListener = AllSportsItemClickListener(it, this@AllSportsFragment)
        }

        binding.searchEt.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Filtering runs asynchronously. It keeps names where the whole text or any word
                // starts with the typed prefix, ignoring case.
                sportsAdapter.filter.filter(s)
            }
        })
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private companion object {
        private const val DEFAULT_CHOICE = 0
    }
}
