// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the delta loop. On start it opens the visitor's session with the server (stores
// the visitor, session and page ids through the params listener) and brings the current chat to
// the delta callback.
package ru.webim.android.sdk.impl.backend;

import app.chat.api.PushProvider;

public final class r_2 extends AbstractRequestLoop {
    public final ii.e0_2.c_2 e;
    public final n0_2.a_2 f;
    public final q0_2 g;
    public final String platform;
    public final String title;
    public final String location;
    public final String appVersion;
    public final String deviceId;
    public final String providedAuthToken;
    public final String providedVisitorFields;
    public final String guid;
    public final String prechatFields;
    public final PushProvider pushProvider;
    public final String pushToken;
    public final String visitor;
    public final String sessionId;
    public final b_2 authData;
    public final String requestHeader;

    public r_2(ii.e0_2.c_2 deltaCallback, n0_2.a_2 paramsListener, ii.e0_2.f_2 callbackExecutor,
               ii.e0_2.d_2 errorListener, q0_2 server, String platform, String title, String location,
               String appVersion, String deviceId, String providedAuthToken, String providedVisitorFields,
               String guid, String prechatFields, PushProvider pushProvider, String pushToken, String visitor,
               String sessionId, b_2 authData, String requestHeader) {
        super(callbackExecutor, errorListener);
        this.e = deltaCallback;
        this.f = paramsListener;
        this.g = server;
        this.platform = platform;
        this.title = title;
        this.location = location;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.providedAuthToken = providedAuthToken;
        this.providedVisitorFields = providedVisitorFields;
        this.guid = guid;
        this.prechatFields = prechatFields;
        this.pushProvider = pushProvider;
        this.pushToken = pushToken;
        this.visitor = visitor;
        this.sessionId = sessionId;
        this.authData = authData;
        this.requestHeader = requestHeader;
    }

    @Override
    protected void onStart() {
        // The visitor, session and page ids are made up locally in this stub; in the SDK they come
        // back from the server's initialization request.
        String visitorJson = visitor != null ? visitor : "{\"id\":\"" + ii.z_2.a() + "\"}";
        String session = sessionId != null ? sessionId : ii.z_2.a();
        b_2 auth = authData != null ? authData : new b_2(ii.z_2.a(), providedAuthToken);
        f.a(visitorJson, session, auth);
        // The chat is fetched once, on start; the SDK's delta loop keeps asking the server for
        // changes for as long as it runs.
        e.a(g.c(null));
    }
}
