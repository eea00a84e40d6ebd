/*
 * Feedback kinds that Gson serializes as "stars", "radio" and "comment".
 */
package support.model;

import com.google.gson.annotations.SerializedName;

public enum FeedbackType {
    @SerializedName("stars") STARS,
    @SerializedName("radio") RADIO,
    @SerializedName("comment") COMMENT
}
