/*
 * Implements ReviewApi by loading a product's reviews through ShopService. The region comes from
 * SharedPreferences via RegionStorage, the query comes from the ReviewListingRequest, and each
 * data-layer Review is mapped to the domain Review. Failures are first captured in a Result and
 * then rewrapped as ReviewListingException. Its message prefers the API error parsed from an
 * HttpException, then the exception's own message, then a fixed fallback text.
 */
package app.repository

import android.content.SharedPreferences
import region.RegionStorage
import api.ShopService
import app.api.ReviewApi
import java.util.concurrent.CancellationException
import app.network.toApiError as errorCause
import retrofit2.HttpException
import ru.torrodex.mobileapp.domain.exceptions.ReviewListingException
import ru.torrodex.mobileapp.domain.models.reviews.Review
import ru.torrodex.mobileapp.domain.models.reviews.ReviewListingRequest

internal class ReviewsRepositoryImpl(
    private val openCommerceApi: ShopService,
    private val prefs: SharedPreferences
) : ReviewApi {

    override suspend fun getReviews(
        productId: String,
        listingRequest: ReviewListingRequest
    ): Result<List<Review>> {
        // Cancellation and JVM errors propagate; any other failure becomes a failed Result
        val result: Result<List<Review>> = try {
            // The region is read on every call and the locale is fixed. Filter keys are wrapped,
            // so {"rating": "5"} is sent as {"filter[rating]": "5"}, and a null filterMap sends no
            // filters.
            val response = openCommerceApi.getProductReviews(
                region = RegionStorage.getRegion(prefs).regionId,
                locale = "ru-RU",
                productId = productId,
                filter = listingRequest.filterMap.orEmpty().mapKeys { "filter[${it.key}]" },
                sort = listingRequest.sort.toString(),
                limit = listingRequest.limit,
                offset = listingRequest.offset
            )

            // Every review on the page gets the same productRating, taken from meta.avgRating, or
            // 0f when meta or avgRating is null.
            Result.success(
                response.items?.map { reviewsDTO -> reviewsDTO.toDomainReview(response.meta?.avgRating) } ?: emptyList()
            )
        } catch (e: CancellationException) {
            // Rethrown so a cancelled coroutine stays cancelled rather than turning into a
            // ReviewListingException below.
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            // The recoverCatching step below turns this failure into a ReviewListingException.
            // Because it throws inside recoverCatching, callers receive a failed Result rather
            // than an exception.
            Result.failure(e)
        }

        // A failure is replaced by a failed Result carrying ReviewListingException
        return result.recoverCatching { error ->
            throw ReviewListingException(
                productId = productId,
                request = listingRequest,
                message = (error as? HttpException)?.errorCause()?.message ?: error.message
                    ?: "Ошибка получения списка отзывов о продукте $productId",
                cause = error
            )
        }
    }

    /**
     * Nulls default to empty strings, 0, 0f or false. The vote counts fill both
     * votesPositive/upVotes and votesNegative/downVotes, and reviewDate fills both date and
     * reviewDate, so each pair always holds equal values.
     */
    private fun ru.torrodex.mobileapp.data.models.Review.toDomainReview(avgRating: Float?) = Review(
        id = id.orEmpty(),
        date = reviewDate.orEmpty(),
        customerName = customerName.orEmpty(),
        rate = rate?.toFloat() ?: 0f,
        periodOfUsage = periodOfUsage.orEmpty(),
        title = reviewTopic.orEmpty(),
        text = reviewText.orEmpty(),
        votesPositive = votesPositive ?: 0,
        votesNegative = votesNegative ?: 0,
        productRating = avgRating ?: 0f,
        moderated = moderated ?: false,
        gender = gender.orEmpty(),
        rangeAge = rangeAge.orEmpty(),
        reviewDate = reviewDate.orEmpty(),
        language = language.orEmpty(),
        upVotes = votesPositive ?: 0,
        downVotes = votesNegative ?: 0,
        companyAnswer = companyAnswer?.let {
            // companyAnswer stays null when the data model has none, and the answer's body becomes
            // text.
            Review.CompanyAnswer(
                firstName = it.firstName.orEmpty(),
                lastName = it.lastName.orEmpty(),
                text = it.body.orEmpty()
            )
        }
    )
}
