/*
 * Gson maps a reply whose own field is a single result string.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class ResultResponse extends BaseResponse {

    @SerializedName("result")
    private String result;

}
