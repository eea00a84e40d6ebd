/*
 * Server message kinds, each tied by Gson's SerializedName to a short code. JSON therefore carries
 * that code rather than the constant name, both when parsing and when writing.
 */
package app.chat.api;

import com.google.gson.annotations.SerializedName;

public enum ServerMessageType {
    @SerializedName("P.CR")
    CONTACT_INFORMATION_REQUEST,
    @SerializedName("P.OA")
    OPERATOR_ACCEPTED,
    @SerializedName("P.OF")
    OPERATOR_FILE,
    @SerializedName("P.OM")
    OPERATOR_MESSAGE,
    @SerializedName("P.WM")
    WIDGET,
    @SerializedName("P.RO")
    RATE_OPERATOR

}
