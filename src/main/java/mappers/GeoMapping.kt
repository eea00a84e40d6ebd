package mappers

import ru.torrodex.mobileapp.domain.models.geo.City
import ru.torrodex.mobileapp.domain.models.geo.Geolocation

/**
 * Server geolocation to the app's one; missing values become empty strings.
 */
fun ru.torrodex.mobileapp.data.models.Geolocation.toDomainGeolocation(): Geolocation =
    Geolocation(
        name = name ?: "",
        fiasId = fiasId ?: "",
        regionId = regionId ?: "",
        postalCode = postalCode ?: "",
        regionIsoCode = regionIsoCode ?: "",
    )

/**
 * Server city to the app's one; missing values become empty strings.
 */
fun ru.torrodex.mobileapp.data.dto.geolocation.City.toDomainCity(): City =
    City(
        name = name ?: "",
        fiasId = fiasId ?: "",
        postalCode = postalCode ?: "",
    )
