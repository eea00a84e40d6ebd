/*
 * Supplies fixed values through the Provider interface, with one shared instance for each of kinds
 * 0, 1 and 2.
 */
package app.core;

import com.google.firebase.inject.Provider;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.Random;

/**
 * Fixed providers picked by kind. 0 gives an empty set, 1 gives GaugeManager.getInstance(), and any other
 * kind gives null.
 */
public final class ConstantProvider implements Provider {
    public static final ConstantProvider EMPTY_SET = new ConstantProvider(0);
    public static final ConstantProvider GAUGE_MANAGER = new ConstantProvider(1);
    /**
     * Kind 2 has no case of its own, so it falls into the default branch and get returns null.
     */
    public static final ConstantProvider NULL_PROVIDER = new ConstantProvider(2);
    public final int kind;

    public ConstantProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Collections.emptySet returns an immutable shared set, so callers cannot add to
                // the result.
                return Collections.emptySet();
            case 1:
                return GaugeManager.getInstance();
            default:
                Random random = RemoteConfigComponent.DEFAULT_RANDOM;
                return null;
        }
    }
}
