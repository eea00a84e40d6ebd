/*
 * Implements UserApi on top of ShopService for profile, login, password, SMS and subscription
 * requests, and on top of ContentApi for two agreement texts, returning each outcome as a Result.
 * Most calls first reload userId and regionId from SharedPreferences into the two fields and then
 * run the request through runSuspendCatching. Several calls then use recoverCatching to turn a
 * failure into a typed domain exception with a message. getUser is the only call that writes back
 * to the preferences: it stores the "userId" that the other calls read, and it also saves
 * recipient data through RecipientPreferences.
 */
package app.repository

import android.content.SharedPreferences
import api.ContentApi
import api.ShopService
import app.api.UserApi
import checkout.prefs.RecipientPreferences
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import app.network.toApiError as extractError
import app.network.handleHttpError as logError
import region.RegionStorage
import retrofit2.HttpException
import ru.torrodex.mobileapp.data.models.ChangeLoginParams
import ru.torrodex.mobileapp.data.models.ChangePasswordParams
import ru.torrodex.mobileapp.data.models.UserDetailData
import ru.torrodex.mobileapp.data.models.UserParams
import ru.torrodex.mobileapp.data.dto.users.UserSubscription
import ru.torrodex.mobileapp.data.models.UserSubscriptionParams
import ru.torrodex.mobileapp.domain.exceptions.ChangePhoneException
import ru.torrodex.mobileapp.domain.exceptions.ChangeSettingsProfileException
import ru.torrodex.mobileapp.domain.exceptions.GetSubscriptionsException
import ru.torrodex.mobileapp.domain.exceptions.SendSmsException
import ru.torrodex.mobileapp.domain.models.profile.EditUserParams
import ru.torrodex.mobileapp.domain.models.profile.User

class UserRepositoryImpl(
    private val openCommerceApi: ShopService,
    private val firebaseApi: ContentApi,
    private val prefs: SharedPreferences,
    private val prefsHelper: RecipientPreferences
) : UserApi {

    /**
     * Most calls overwrite both fields from the preferences before doing anything else, so the
     * fields hold whatever the latest call loaded. userId falls back to 0 when no "userId" key has
     * been stored yet.
     */
    private var userId: Int = 0
    private var regionId: String = ""

    /**
     * The success value is the body returned by ContentApi.getUserAgreement. Any non-fatal
     * exception becomes a failure without further mapping.
     */
    override suspend fun getUserId(): Result<String> {
        return runSuspendCatching {
            firebaseApi.getUserAgreement()
        }
    }

    override suspend fun editUser(params: EditUserParams): Result<Boolean> {
        userId = prefs.getInt("userId", 0)
        regionId = RegionStorage.getRegion(prefs).regionId
        return runSuspendCatching {
            val response = openCommerceApi.updateUser(this.userId, params.toUserParams())
            // Only status 200 counts as success here. Any other code, including other 2xx codes
            // such as 204, is thrown as an HttpException so the recover step below handles it.
            if (200 != response.code()) throw HttpException(response)
            true
        }.recoverCatching { throwable ->
            val message =
                (throwable as? HttpException)?.extractError()?.message
                    ?: throwable.message
                    ?: "Не удалось изменить данные профиля"
            // Throwing inside recoverCatching makes the returned Result a failure that holds this
            // exception. The message comes from the parsed API error first, then from the original
            // exception's message, then from a fixed fallback text.
            throw ChangeSettingsProfileException(message, throwable)
        }
    }

    /**
     * There is no recover step here, so a failure carries the raw HttpException or I/O exception
     * rather than a domain exception.
     */
    override suspend fun setSubscription(name: String, value: Boolean): Result<Boolean> {
        userId = prefs.getInt("userId", 0)
        regionId = RegionStorage.getRegion(prefs).regionId
        return runSuspendCatching {
            val params = UserSubscriptionParams(name, value)
            val response = openCommerceApi.updateUserSubscriptions(userId, params)
            if (200 != response.code()) throw HttpException(response)
            true
        }
    }

    override suspend fun verifyEmail(login: String, password: String): Result<Boolean> {
        userId = prefs.getInt("userId", 0)
        regionId = RegionStorage.getRegion(prefs).regionId
        return runSuspendCatching {
            val params = ChangeLoginParams(login, password)
            val response = openCommerceApi.changeUserLogin(userId, params)
            if (200 != response.code()) throw HttpException(response)
            true
        }.recoverCatching { throwable ->
            if (throwable is HttpException) throwable.logError()
            // HttpExceptions are passed to logError first. Then any failure is rethrown as
            // ChangePhoneException, using its own message or a fixed fallback.
            throw ChangePhoneException(throwable.message ?: "Не удалось изменить номер телефона", throwable)
        }
    }

    /**
     * The success value is the body returned by ContentApi.getPrivacyAgreement, with no error
     * mapping.
     */
    override suspend fun getUserToken(): Result<String> {
        return runSuspendCatching {
            firebaseApi.getPrivacyAgreement()
        }
    }

    override suspend fun changePassword(login: String, password: String): Result<Boolean> {
        userId = prefs.getInt("userId", 0)
        regionId = RegionStorage.getRegion(prefs).regionId
        return runSuspendCatching {
            val params = ChangePasswordParams(login, password)
            val response = openCommerceApi.changePassword(userId, params)
            if (200 != response.code()) throw HttpException(response)
            true
        }.recoverCatching { throwable ->
            if (throwable is HttpException) throwable.logError()
            // Unlike editUser, the error body is not parsed for a message; only the exception's
            // own message or a fixed text is used.
            throw ChangeSettingsProfileException(throwable.message ?: "Не удалось изменить пароль", throwable)
        }
    }

    override suspend fun getUser(): Result<User> {
        userId = prefs.getInt("userId", 0)
        regionId = RegionStorage.getRegion(prefs).regionId
        return runSuspendCatching {
            // The request passes regionId with fixed "web" and "ru-RU" arguments. Unlike the other
            // calls, any 2xx status passes the check below.
            val response = openCommerceApi.getCurrentUser(regionId, "web", "ru-RU")
            if (!response.isSuccessful) throw HttpException(response)
            // commit writes synchronously, so the new "userId" is stored before this call returns
            // and the next call loads it. If the body is null, the cart and card ids are stored as
            // null and both ints as 0.
            with(prefs.edit()) {
                putString("cartId", response.body()?.cartId)
                putInt("fuserId", response.body()?.fuserId ?: 0)
                putInt("userId", response.body()?.id ?: 0)
                putString("decaCardId", response.body()?.customerCardNumber)
                commit()
            }
            // Recipient data is saved even when the body is null, in which case phone, name and
            // last name are all null.
            prefsHelper.saveRecipientPersonData(
                RecipientPreferences.RecipientPersonData(
                    false,
                    response.body()?.phone,
                    response.body()?.name,
                    response.body()?.lastName
                )
            )
            // A null body yields a default User rather than a failure.
            response.body()?.toUser() ?: User()
        }
    }

    /**
     * Only the phone is used, to request an SMS. Success requires status 200, and any failure
     * becomes SendSmsException after HttpExceptions are logged.
     */
    override suspend fun deleteUser(phone: String): Result<Boolean> {
        userId = prefs.getInt("userId", 0)
        regionId = RegionStorage.getRegion(prefs).regionId
        return runSuspendCatching {
            val response = openCommerceApi.sendSms(phone)
            if (200 != response.code()) throw HttpException(response)
            true
        }.recoverCatching { throwable ->
            if (throwable is HttpException) throwable.logError()
            throw SendSmsException(throwable.message ?: "Не удалось отправить смс", throwable)
        }
    }

    override suspend fun getUserSubscriptions(): Result<List<ru.torrodex.mobileapp.domain.models.profile.UserSubscription>> {
        userId = prefs.getInt("userId", 0)
        regionId = RegionStorage.getRegion(prefs).regionId
        return runSuspendCatching {
            // Any exception from the request or the mapping becomes GetSubscriptionsException,
            // using the same message order as editUser.
            openCommerceApi.getUserSubscriptions(userId).toDomainSubscriptions()
        }.recoverCatching { throwable ->
            val message =
                (throwable as? HttpException)?.extractError()?.message
                    ?: throwable.message
                    ?: "Неудалось получить настройки уведомлений"
            throw GetSubscriptionsException(message, throwable)
        }
    }

    // Like runCatching, but lets cancellation and errors propagate.
    private inline fun <T> runSuspendCatching(block: () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: CancellationException) {
            // Rethrowing cancellation keeps a cancelled coroutine from being reported as an
            // ordinary failure, and the Error branch lets fatal JVM errors escape. Because the
            // function is inline, block may call suspend functions in the caller's coroutine.
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Normalises the birthday to ISO form or null, chosen by its length, and sends an empty gender
     * as null.
     */
    private fun EditUserParams.toUserParams(): UserParams {
        return UserParams(
            name = this.name,
            lastName = this.lastName,
            email = this.email,
            birthDate = this.birthday?.let { birthday ->
                when (birthday.length) {
                    // Ten characters with '-' at index 4, such as 1990-05-17, are passed through
                    // unchanged. Otherwise the text is read as dd.MM.yyyy, so 17.05.1990 becomes
                    // 1990-05-17.
                    10 -> {
                        if (birthday[4].toString() == "-")
                            birthday
                        else
                            birthday.parseDate("dd.MM.yyyy")
                    }
                    // Eight digits such as 17051990 also become 1990-05-17. Any other length, for
                    // example 9 characters, sends no birth date.
                    8 -> birthday.parseDate("ddMMyyyy")
                    else -> {
                        null
                    }
                }
            },
            gender = if (this.gender == "") null else this.gender
        )
    }

    /**
     * Every null field is replaced with an empty string, 0, 0L or false, so the User returned by
     * getUser has no null fields.
     */
    private fun UserDetailData.toUser() = User(
        id = this.id ?: 0,
        decathlonId = this.decathlonId ?: "",
        name = this.name ?: "",
        secondName = this.secondName ?: "",
        lastName = this.lastName ?: "",
        cityId = this.cityId ?: "",
        email = this.email ?: "",
        phone = this.phone ?: "",
        gender = this.gender ?: "",
        birthDate = this.birthDate ?: "",
        agreeOnMarketingEmails = this.agreeOnMarketingEmails ?: false,
        type = this.type ?: "",
        company = this.company ?: "",
        favoriteStoreId = this.favoriteStoreId ?: "",
        cartId = this.cartId ?: "",
        secondCartId = this.secondCartId ?: "",
        fuserId = this.fuserId ?: 0,
        customerCardNumber = this.customerCardNumber ?: "",
        registerTime = this.registerTime ?: 0L,
        orderCounter = this.orderCounter ?: 0
    )

    /**
     * Returns the parsed date in yyyy-MM-dd form. When parsing fails it returns an empty string,
     * so an unreadable birthday reaches UserParams as an empty string rather than null.
     */
    private fun String.parseDate(pattern: String): String {
        return try {
            LocalDate.parse(this, DateTimeFormatter.ofPattern(pattern)).toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The DTO and domain types share the simple name UserSubscription, hence the fully qualified
     * constructor below. Null fields become empty strings or false.
     */
    private fun List<UserSubscription>.toDomainSubscriptions() =
        this.map {
            ru.torrodex.mobileapp.domain.models.profile.UserSubscription(
                name = it.name ?: "",
                rubricCode = it.rubricCode ?: "",
                description = it.description ?: "",
                isSubscribed = it.isSubscribed ?: false
            )
        }
}
