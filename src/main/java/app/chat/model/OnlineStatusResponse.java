package app.chat.model;

public class OnlineStatusResponse extends BaseResponse {
    @s9.b_2("onlineStatus")
    private String onlineStatus;

    /**
     * onlineOperators has no getter. Only onlineStatus is exposed.
     */
    @s9.b_2("onlineOperators")
    private boolean onlineOperators;

    public String getOnlineStatus() {
        return onlineStatus;
    }
}
