// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): the session builder
// of its public API. The session it builds keeps the chat in memory on this device.
package ru.webim.android.sdk;

import android.content.Context;

public final class Webim {
    private Webim() {
    }

    public static SessionBuilder newSessionBuilder() {
        return new SessionBuilder();
    }

    public enum PushSystem {
        NONE,
        FCM
    }

    public static final class SessionBuilder {
        private Context context;
        private String accountName;
        private String location;

        public SessionBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public SessionBuilder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public SessionBuilder setLocation(String location) {
            this.location = location;
            return this;
        }

        public SessionBuilder setPushSystem(PushSystem pushSystem) {
            return this;
        }

        /** As the SDK does, a session needs a context, an account name and a location. */
        public WebimSession build() {
            if (context == null || accountName == null || location == null) {
                throw new IllegalArgumentException("context, account name and location must be set");
            }
            return new WebimSession(accountName, location);
        }
    }
}
