/*
 * Gson maps the operator availability reply, exposing its onlineStatus string beside the inherited
 * error fields.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class OnlineStatusResponse extends BaseResponse {
    @SerializedName("onlineStatus")
    private String onlineStatus;

    @SerializedName("onlineOperators")
    private boolean onlineOperators;

    public String getOnlineStatus() {
        return onlineStatus;
    }
}
