/*
 * One return entry with a quantity, a reason code and a traceability string, all null by default.
 */
package ru.torrodex.mobileapp.domain.models.returns

data class ReturnEreturnRequestProductReturnInfo(
    val quantity: Int? = null,
    val reason: Reason? = null,
    val traceability: String? = null
){
    /**
     * Each constant's value is the same text as its name.
     */
    enum class Reason(val value: String) {
        DOR("DOR"),
        DCA("DCA"),
        WFS("WFS"),
        RET("RET"),
        DCU("DCU");
    }
}
