/*
 * Describes a place by name, FIAS id, region id, postal code and region code, plus a confirmation
 * flag. Equality and hashing use only the five text fields, so two places that differ only in that
 * flag are equal. The companion holds a fixed Moscow default.
 */
package ru.torrodex.mobileapp.domain.models.geo

data class Geolocation(
    var name: String = "",
    var fiasId: String = "",
    var regionId: String = "",
    var postalCode: String = "",
    var regionIsoCode: String = "",
    @Transient val isUserConfirmed: Boolean = false,
) {

    // isUserConfirmed не учитывается при сравнении и в хеш-коде
    override fun equals(other: Any?): Boolean {
        // This compares the same fields that hashCode uses, so equal objects get equal hashes; any
        // new compared field has to go into both.
        return other is Geolocation
                && regionId == other.regionId
                && fiasId == other.fiasId
                && name == other.name
                && postalCode == other.postalCode
                && regionIsoCode == other.regionIsoCode
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + fiasId.hashCode()
        result = 31 * result + regionId.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + regionIsoCode.hashCode()
        return result
    }

    companion object {
        /**
         * Built once together with the companion, with isUserConfirmed left false. Because its
         * fields are vars, every holder of this reference sees any change made to it.
         */
        val default = Geolocation(
            "Москва",
            "0c5b2444-70a0-4932-980c-b4dc0d3f02b5",
            "moscow",
            "101000",
            "RU-MOW"
        )
    }
}
