package app.api;

import ru.torrodex.mobileapp.data.models.AuthData;
import ru.torrodex.mobileapp.data.models.AuthToken;
import vb.i_2;
import zb.d_2;

/**
 * Token and auth data are fetched by separate calls, and neither takes any input.
 */
public interface AuthApi {
    /**
     * Get authentication token.
     */
    Object getAuthToken(d_2<? super i_2<AuthToken>> _completion);

    /**
     * Get authentication data.
     */
    Object getAuthData(d_2<? super i_2<AuthData>> _completion);
}
