/*
 * Adds region, locale and User-Agent headers to every outgoing request before passing it down the
 * chain. The region id is read from shared preferences on each call, so a region change saved to
 * storage applies from the next request on.
 */
package api;

import android.content.SharedPreferences;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import region.RegionStorage;

public final class RegionHeaderInterceptor implements Interceptor {
    public final SharedPreferences preferences;

    public RegionHeaderInterceptor(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Objects.requireNonNull(request);

        Request.Builder builder = new Request.Builder(request);
        String regionId = RegionStorage.getRegion(this.preferences).getRegionId();
        // A null region id throws here, so the request is never sent without a region header.
        Intrinsics.checkNotNull(regionId);
        // header replaces any value already set under the same name by earlier code.
        builder.header("region", regionId);
        builder.header("locale", "ru-RU");
        builder.header("User-Agent", "Retailer MobileApp/2.0 (Android; ru)");

        return chain.proceed(builder.build());
    }
}
