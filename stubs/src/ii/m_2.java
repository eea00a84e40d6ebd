// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: the fields the app provides about its visitor, read from their JSON or from the
// preferences of the session.
package ii;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class m_2 {
    public final JSONObject a;

    /** Throws JSONException when json is not a JSON object. */
    public m_2(String json) throws JSONException {
        this.a = new JSONObject(json);
    }

    /** The fields stored under visitor_ext; empty when none are stored or they do not parse. */
    public m_2(SharedPreferences preferences) {
        JSONObject fields;
        try {
            String json = preferences.getString("visitor_ext", null);
            fields = json == null ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            fields = new JSONObject();
        }
        this.a = fields;
    }
}
