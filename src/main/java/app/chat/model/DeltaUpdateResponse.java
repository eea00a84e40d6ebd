package app.chat.model;

import java.util.List;

import app.chat.config.ChatConfig;
import chatstate.DeltaItem;

/**
 * Holds a full ChatConfig, a delta list and a boxed Long revision. Any of them can be null.
 */
public final class DeltaUpdateResponse extends BaseResponse {

    @s9.b_2("fullUpdate")
    private ChatConfig fullUpdate;

    @s9.b_2("deltaList")
    private List<DeltaItem> deltaList;

    @s9.b_2("revision")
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
