// Stand-in for Firebase Remote Config (not served here): the random source its fetch back-off draws on.
package com.google.firebase.remoteconfig;

import java.util.Random;

public class RemoteConfigComponent {
    public static final Random DEFAULT_RANDOM = new Random();
}
