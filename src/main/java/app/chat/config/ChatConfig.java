package app.chat.config;

import java.util.List;

import s9.b_2;

import support.model.Chat;
import support.model.Department;
import support.model.Survey;

public class ChatConfig {
    @b_2("authToken")
    private String authToken;
    @b_2("chat")
    private Chat chat;
    @b_2("departments")
    private List<Department> departments;
    @b_2("hintsEnabled")
    private Boolean hintsEnabled;
    @b_2("historyRevision")
    private String historyRevision;
    @b_2("onlineStatus")
    private String onlineStatus;
    @b_2("pageId")
    private String pageId;
    @b_2("state")
    private String state;
    @b_2("survey")
    private Survey survey;
    @b_2("visitSessionId")
    private String visitSessionId;
    @b_2("showHelloMessage")
    private boolean showHelloMessage;
    @b_2("chatStartAfterMessage")
    private boolean chatStartAfterMessage;
    @b_2("helloMessageDescr")
    private String helloMessageDescr;
    public String sessionKey;

    public String getAuthToken() {
        return this.authToken;
    }

    public Chat getChat() {
        return this.chat;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Department> getDepartments() {
        return this.departments;
    }

    /**
     * May be null when unset; unboxing it without a null check throws NullPointerException.
     */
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
