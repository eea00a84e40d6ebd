package ru.torrodex.mobileapp.presentation.ui.cart

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import ru.torrodex.mobileapp.databinding.ListScreenBinding
import ru.torrodex.mobileapp.databinding.MiniChequeBinding

/**
 * The cart's item list, under the name the cart screen uses for the list_screen RecyclerView.
 */
val ListScreenBinding.cartRv: RecyclerView
    get() = list

/**
 * The mini cheque's checkout button, under the name the cart screen uses for it.
 */
val MiniChequeBinding.applyButton: MaterialButton
    get() = checkoutBtn
