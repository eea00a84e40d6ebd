/*
 * Gson fills this reply with a full chat configuration, a list of delta items and a revision,
 * beside the inherited error fields. Any key absent from the JSON leaves its field null, so
 * callers must check each getter before use.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.chat.config.ChatConfig;
import chatstate.DeltaItem;

public final class DeltaUpdateResponse extends BaseResponse {

    @SerializedName("fullUpdate")
    private ChatConfig fullUpdate;

    @SerializedName("deltaList")
    private List<DeltaItem> deltaList;

    @SerializedName("revision")
    private Long revision;

    public List<DeltaItem> getDeltaList() {
        return deltaList;
    }

    public ChatConfig getFullUpdate() {
        return fullUpdate;
    }

    public Long getRevision() {
        return revision;
    }
}
