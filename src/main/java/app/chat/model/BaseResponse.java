/*
 * Gson maps a chat server reply onto two optional strings: an error text and the name of the
 * argument it refers to.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("error")
    private String error;

    @SerializedName("argumentName")
    private String argumentName;

    public String getError() {
        return error;
    }

    public String getArgumentName() {
        return argumentName;
    }
}
