/*
 * Holds a chat session's configuration as read from JSON by Gson, which fills each private field
 * from the key named in its SerializedName annotation. Most fields are exposed through plain
 * getters, and nothing here validates or defaults them, so a key missing from the JSON leaves its
 * field at the Java default.
 */
package app.chat.config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import support.model.Chat;
import support.model.Department;
import support.model.Survey;

public class ChatConfig {
    @SerializedName("authToken")
    private String authToken;
    @SerializedName("chat")
    private Chat chat;
    @SerializedName("departments")
    private List<Department> departments;
    @SerializedName("hintsEnabled")
    private Boolean hintsEnabled;
    @SerializedName("historyRevision")
    private String historyRevision;
    @SerializedName("onlineStatus")
    private String onlineStatus;
    @SerializedName("pageId")
    private String pageId;
    @SerializedName("state")
    private String state;
    @SerializedName("survey")
    private Survey survey;
    @SerializedName("visitSessionId")
    private String visitSessionId;
    @SerializedName("showHelloMessage")
    private boolean showHelloMessage;
    @SerializedName("chatStartAfterMessage")
    private boolean chatStartAfterMessage;
    @SerializedName("helloMessageDescr")
    private String helloMessageDescr;
    /**
     * Public and unannotated, so callers can set it directly; Gson's default naming would also
     * fill it from a sessionKey JSON key.
     */
    public String sessionKey;

    public String getAuthToken() {
        return this.authToken;
    }

    public Chat getChat() {
        return this.chat;
    }

    public List<Department> getDepartments() {
        return this.departments;
    }

    public Boolean getHintsEnabled() {
        return this.hintsEnabled;
    }

    public String getHistoryRevision() {
        return this.historyRevision;
    }

    public String getOnlineStatus() {
        return this.onlineStatus;
    }

    public String getPageId() {
        return this.pageId;
    }

    public String getState() {
        return this.state;
    }

    public Survey getSurvey() {
        return this.survey;
    }

    public String getVisitSessionId() {
        return this.visitSessionId;
    }
}
