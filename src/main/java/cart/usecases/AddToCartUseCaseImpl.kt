/*
 * Adds one product to the main cart through CartApi and emits the repository's Result once, with
 * the request running on the IO dispatcher.
 */
package cart.usecases

import app.api.CartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.cart.AddToCartParams

internal class AddToCartUseCaseImpl(
    private val cartRepository: CartApi,
) : ItemFlagChecker {

    override suspend fun checkItemFlag(
        someString: String,
        someInt: Int
    ): Flow<Result<Boolean>> =
        flow {
            // An id that is not a number is sent as 0
            val productId = someString.toIntOrNull() ?: 0
            // The request always holds exactly one product entry, and someInt is passed on as
            // given with no range check, so "12" with 3 becomes CartProductData(12, 3).
            val params = AddToCartParams(listOf(AddToCartParams.CartProductData(productId, someInt)))
            // The Result from addToCart is emitted unchanged, so any failure it carries reaches
            // the collector as a value.
            emit(
                cartRepository.addToCart(CartApi.CartMode.Main, params)
            )
        }.flowOn(Dispatchers.IO)



}
