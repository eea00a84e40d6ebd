package app.api;

import vb.i_2;
import zb.d_2;

public interface FeatureFlagApi {
    /**
     * Takes no flag name, so it answers for one fixed feature.
     */
    Object isFeatureEnabled(d_2<? super i_2<Boolean>> _completion);
}
