/*
 * Acts both as an OkHttp interceptor that stamps each request with the stored access token and as
 * an authenticator that obtains a new token when the server rejects a request. intercept reads the
 * token from shared preferences and sets the "token" and "Authorization" headers. authenticate
 * holds the object lock while it tries to refresh the stored token, falls back to requesting a
 * fresh one, then saves the result and retries the failed request with new headers. Shared
 * preferences are the state the two paths share.
 */
package api;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.squareup.moshi.Moshi;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okhttp3.internal.Util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import ru.torrodex.mobileapp.data.models.AuthToken;
import ru.torrodex.mobileapp.data.models.RefreshAuthRequest;

import region.RegionStorage;


public final class TokenAuthenticator implements Authenticator, Interceptor {
    /**
     * Client that sends the token calls made by refreshToken and requestToken.
     */
    public final OkHttpClient httpClient;
    public final Moshi moshi;
    public final SharedPreferences preferences;
    /**
     * Last token read from storage or obtained by authenticate. Both paths write it, but headers
     * are always built from local variables, not from this field.
     */
    public AuthToken currentToken;

    public TokenAuthenticator(OkHttpClient okHttpClient, Moshi moshi, SharedPreferences sharedPreferences) {
        this.httpClient = okHttpClient;
        this.moshi = moshi;
        this.preferences = sharedPreferences;
        this.currentToken = RegionStorage.getAuthToken(sharedPreferences);
    }

    /**
     * OkHttp calls this after an authentication challenge such as a 401. Returning null makes it
     * give up and deliver the failed response.
     */
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Request newRequest;
        // The lock serializes concurrent challenges. A waiting thread then reads the token the
        // previous one saved and refreshes from it.
        synchronized (this) {
            AuthToken storedToken = RegionStorage.getAuthToken(this.preferences);
            this.currentToken = storedToken;
            AuthToken orRefreshToken;
            // With no stored token a new one is requested directly. Otherwise a refresh is tried
            // first, and a null result (blank refresh token, failed status or missing body) falls
            // back to requestToken.
            if (storedToken == null) {
                orRefreshToken = requestToken();
            } else {
                orRefreshToken = refreshToken(storedToken);
                if (orRefreshToken == null) {
                    orRefreshToken = requestToken();
                }
            }
            this.currentToken = orRefreshToken;
            // An empty access token counts as failure: nothing is saved and null is returned, so
            // the request is not retried.
            if (orRefreshToken != null && orRefreshToken.getAccessToken().length() > 0) {
                SharedPreferences sharedPreferences = this.preferences;
                AuthToken authToken = orRefreshToken;
                Intrinsics.checkNotNull(authToken);
                // Saving before building the retry lets concurrent intercept calls pick up the new
                // token from storage.
                RegionStorage.saveAuthToken(sharedPreferences, authToken);
                Request request = response.request();
                Objects.requireNonNull(request);
                Request.Builder builder = new Request.Builder(request);
                Request priorRequest = response.request();
                Objects.requireNonNull(priorRequest);
                // Headers are copied from the failed request and only the two token headers are
                // replaced, so all other headers survive the retry.
                Headers.Builder headersBuilder = priorRequest.headers().newBuilder();
                AuthToken tokenForHeader = orRefreshToken;
                Intrinsics.checkNotNull(tokenForHeader);
                String accessToken = tokenForHeader.getAccessToken();
                headersBuilder.set("token", accessToken);
                AuthToken tokenForBearer = orRefreshToken;
                Intrinsics.checkNotNull(tokenForBearer);
                String bearerAccessToken = tokenForBearer.getAccessToken();
                Intrinsics.checkNotNullParameter(bearerAccessToken, "<this>");
                String authorization = "Bearer " + bearerAccessToken;
                headersBuilder.set("Authorization", authorization);
                builder.headers(headersBuilder.build());
                newRequest = builder.build();
            } else {
                newRequest = null;
            }
        }
        return newRequest;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String accessToken;
        Intrinsics.checkNotNullParameter(chain, "chain");
        // Storage is read on every call so a token saved by authenticate is picked up right away.
        // The headers are built from this read: another thread may set the field meanwhile.
        AuthToken authToken = RegionStorage.getAuthToken(this.preferences);
        this.currentToken = authToken;
        Request request = chain.request();
        Objects.requireNonNull(request);
        Request.Builder builder = new Request.Builder(request);
        Request currentRequest = chain.request();
        Objects.requireNonNull(currentRequest);
        Headers.Builder headersBuilder = currentRequest.headers().newBuilder();
        String authorization = "";
        // A missing token or a null access token sends empty strings for both headers instead of
        // omitting them, so any values the caller set are overwritten.
        if (authToken == null || (accessToken = authToken.getAccessToken()) == null) {
            accessToken = authorization;
        }
        headersBuilder.set("token", accessToken);
        AuthToken tokenForBearer = authToken;
        if (tokenForBearer != null) {
            String bearerAccessToken = tokenForBearer.getAccessToken();
            if (bearerAccessToken != null) {
                String bearer = Intrinsics.stringPlus("Bearer ", bearerAccessToken);
                if (bearer != null) {
                    authorization = bearer;
                }
            }
        }
        headersBuilder.set("Authorization", authorization);
        builder.headers(headersBuilder.build());
        return chain.proceed(builder.build());
    }

    /**
     * Posts the refresh token as JSON to the refresh endpoint and parses the reply into an
     * AuthToken. It returns null for a null token, a blank refresh token, a failed status or a
     * missing body.
     */
    public final AuthToken refreshToken(AuthToken authToken) throws IOException {
        if (!(authToken == null || StringsKt.isBlank(authToken.getRefreshToken()))) {
            // The query value is the current epoch milliseconds followed directly by a random
            // number from 1 to 1000. For example, 5000 and 42 give "500042", so the URL differs
            // between calls.
            String timestamp = "" + new Date().getTime() + RangesKt.random(new IntRange(1, 1000), Random.Default);
            String json = this.moshi.adapter(RefreshAuthRequest.class).toJson(new RefreshAuthRequest(authToken.getRefreshToken()));
            Intrinsics.checkNotNullExpressionValue(json, "moshi.adapter(RefreshAut\u2026(authToken.refreshToken))");
            MediaType mediaType = MediaType.Companion.parse("application/json");
            Charset charset = Charsets.UTF_8;
            // A charset named in the media type is used if present. Otherwise UTF-8 is used and
            // appended, giving "application/json; charset=utf-8".
            if (mediaType != null) {
                Charset mediaCharset = mediaType.charset(null);
                if (mediaCharset == null) {
                    mediaType = MediaType.Companion.parse(mediaType + "; charset=utf-8");
                } else {
                    charset = mediaCharset;
                }
            }
            byte[] bytes = json.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            int length = bytes.length;
            Util.checkOffsetAndCount((long) bytes.length, 0, length);
            RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, length);
            Request.Builder builder = new Request.Builder();
            // The base URL comes from the "shop.backend" system property, falling back to the
            // built-in default. The path is appended directly, so the base must end with a slash.
            builder.url(System.getProperty("shop.backend", "https://api.retailer.example/") + "bitrix-backend/api/v1/oauth/refresh?ts=" + timestamp);
            builder.post(requestBody);
            Response response = FirebasePerfOkHttpClient.execute(this.httpClient.newCall(builder.build()));
            // On failure the status message and body text are logged and null is returned, which
            // makes authenticate fall back to requestToken.
            if (!response.isSuccessful()) {
                String simpleName = Reflection.getOrCreateKotlinClass(TokenAuthenticator.class).getSimpleName();
                ResponseBody responseBody = response.body();
                String errorBody = "";
                if (responseBody != null) {
                    String bodyString = responseBody.string();
                    errorBody = bodyString == null ? errorBody : bodyString;
                }

                Log.e(simpleName, "Unable refresh token: " + response.message() + " - " + errorBody);
                return null;
            }
            ResponseBody successBody = response.body();
            if (successBody == null)
                return null;

            // string() reads the whole body and closes it, so the body can be read only once.
            String responseJson = successBody.string();
            if (responseJson == null)
                return null;

            // fromJson yields null for a JSON null, which authenticate treats like any other
            // failure.
            return this.moshi.adapter(AuthToken.class).fromJson(responseJson);
        }
        return null;
    }

    /**
     * Posts an empty body with no media type to the token endpoint to get a fresh token. It uses
     * the same timestamp query and base URL as refreshToken and returns null on a failed status or
     * a missing body.
     */
    public final AuthToken requestToken() throws IOException {
        String timestamp = "" + new Date().getTime() + RangesKt.random(new IntRange(1, 1000), Random.Default);
        Request.Builder builder = new Request.Builder();
        builder.url(System.getProperty("shop.backend", "https://api.retailer.example/") + "bitrix-backend/api/v1/oauth/token?ts=" + timestamp);
        Charset charset = Charsets.UTF_8;
        byte[] bytes = "".getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        int length = bytes.length;
        Util.checkOffsetAndCount((long) bytes.length, 0, length);
        builder.post(RequestBody.create(bytes, null, 0, length));
        Response response = FirebasePerfOkHttpClient.execute(this.httpClient.newCall(builder.build()));
        // Unlike refreshToken, only the status message is logged here and the error body is left
        // unread.
        if (!response.isSuccessful()) {
            String simpleName = Reflection.getOrCreateKotlinClass(TokenAuthenticator.class).getSimpleName();
            Log.e(simpleName, Intrinsics.stringPlus("Unable refresh token: ", response.message()));
            return null;
        }
        ResponseBody successBody = response.body();
        if (successBody == null)
            return null;

        String responseJson = successBody.string();
        if (responseJson == null)
            return null;

        return this.moshi.adapter(AuthToken.class).fromJson(responseJson);
    }
}
