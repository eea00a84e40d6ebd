/*
 * Implements AddressApi on top of ShopService and returns every outcome as a Result instead of
 * letting the exception escape. The user-specific calls first read the user id from
 * SharedPreferences under "userId", and adding an address also takes the city id from the region
 * that RegionStorage reads from the same preferences. When add or delete fails, an HTTP error is
 * first passed to handleHttpError, and the failure is then rewrapped in a domain exception that
 * keeps the address and the original cause. List and search failures are returned unchanged.
 */
package app.repository

import android.content.SharedPreferences
import api.ShopService
import app.api.AddressApi
import app.util.check.ModelMappingKt.toDomainSuggestionItem
import app.util.check.ModelMappingKt.toDomainUserAddress
import app.network.handleHttpError
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import ru.torrodex.mobileapp.data.models.UserAddressParams
import ru.torrodex.mobileapp.domain.exceptions.AddAddressException
import ru.torrodex.mobileapp.domain.exceptions.DeleteAddressException
import ru.torrodex.mobileapp.domain.models.addresses.SuggestionItem
import ru.torrodex.mobileapp.domain.models.addresses.UserAddress
import region.RegionStorage

// Like runCatching, but cancellation and errors are rethrown instead of being wrapped.
private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        // The kotlinx coroutine CancellationException is this same Java class, so rethrowing it
        // lets cancellation keep propagating instead of ending up as a failed Result.
        throw e
    } catch (e: Error) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

class AddressRepositoryImpl(
    private val openCommerceApi: ShopService,
    private val prefs: SharedPreferences
) : AddressApi {

    override suspend fun getAddresses(): Result<List<UserAddress>> {
        return runCatchingCancellable {
            // If no user id is stored, the default 0 is sent as the id.
            val userId = prefs.getInt("userId", 0)
            val data = openCommerceApi.getUserAddresses(userId)
            data.map { toDomainUserAddress(it) }
        }
    }

    override suspend fun searchAddresses(query: String): Result<List<SuggestionItem>> {
        return runCatchingCancellable {
            // The second argument is always null, and each item is mapped on its own, so an empty
            // response gives an empty list.
            openCommerceApi.getAddressSuggestions(query, null).map {
                toDomainSuggestionItem(it)
            }
        }
    }

    override suspend fun addDeliveryAddress(userAddress: UserAddress): Result<String> {
        return runCatchingCancellable {
            val userId = prefs.getInt("userId", 0)
            // apply changes the caller's own UserAddress, replacing any cityFiasId it had with the
            // stored region's id. AddAddressException later carries this same changed object.
            userAddress.apply {
                cityFiasId = RegionStorage.getRegion(prefs).fiasId
            }
            openCommerceApi.addAddress(
                userId,
                UserAddressParams(
                    cityFiasId = userAddress.cityFiasId ?: "",
                    address = userAddress.address,
                    flat = userAddress.flat,
                    porch = userAddress.porch,
                    region = userAddress.region,
                    zipCode = userAddress.zipCode,
                    city = userAddress.city,
                    street = userAddress.street,
                    house = userAddress.house,
                    building = userAddress.building
                )
            )
        }.recoverCatching {
            (it as? HttpException)?.let { httpException -> httpException.handleHttpError() }
            // Throwing inside recoverCatching yields a failed Result holding this exception. HTTP
            // errors are logged first.
            throw AddAddressException(
                userAddress = userAddress,
                message = it.message
                    ?: "Не удалось добавить адрес: ${it.message}",
                cause = it
            )
        }
    }

    override suspend fun deleteAddress(address: UserAddress): Result<Unit> {
        return runCatchingCancellable {
            val userId = prefs.getInt("userId", 0)
            // A null id makes !! throw inside the block, so that failure also comes back as a
            // DeleteAddressException.
            val response = openCommerceApi.deleteAddress(address.id!!, userId)
            // A non-2xx response is turned into an HttpException here, so it takes the same
            // handleHttpError path as an HTTP error thrown by the call itself.
            if (!response.isSuccessful) throw HttpException(response)
            Unit
        }.recoverCatching {
            (it as? HttpException)?.let { httpException -> httpException.handleHttpError() }
            // Every failure from the block, not only an HTTP one, ends up as a failed Result
            // holding this exception.
            throw DeleteAddressException(
                userAddress = address,
                message = it.message
                    ?: "Не удалось удалить адрес: ${it.message}",
                cause = it
            )
        }
    }
}
