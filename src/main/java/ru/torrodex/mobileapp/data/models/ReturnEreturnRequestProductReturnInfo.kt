/*
 * Return info for one product: a quantity, a reason code and a traceability string, all nullable
 * and null by default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReturnEreturnRequestProductReturnInfo(
    @Json(name = "quantity")
    val quantity: Int? = null,

    @Json(name = "reason")
    val reason: Reason? = null,

    @Json(name = "traceability")
    val traceability: String? = null
) {

    enum class Reason(val value:String) {

        @Json(name = "DOR") dOR("DOR"),

        @Json(name = "DCA") dCA("DCA"),

        @Json(name = "WFS") wFS("WFS"),

        @Json(name = "RET")
        rET("RET"), @Json(name = "DCU") dCU("DCU");

    }
}
