package cart.usecases

import app.api.CartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Applies provided promo to cart
 */
class ApplyPromoCodeUseCaseImpl(private val cartRepository: CartApi) : ItemValidator {

    override suspend fun validateItem(item: String): Flow<Result<Boolean>> =
        flow<Result<Boolean>> {
            // Emits exactly one Result from applyPromo; the call runs on Dispatchers.IO only
            // when collected.
            emit(cartRepository.applyPromo(item))
        }.flowOn(Dispatchers.IO)
}
