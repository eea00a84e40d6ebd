package api;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShortCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        String encodedPath = chain.request().url().encodedPath();
        if (StringsKt.equals(chain.request().method(), "get", true) && (StringsKt.contains(encodedPath, "/content", false) || StringsKt.contains(encodedPath, "/reviews", false) || StringsKt.contains(encodedPath, "/products", false) || StringsKt.contains(encodedPath, "/collections", false) || StringsKt.contains(encodedPath, "/urlToParams", false) || StringsKt.contains(encodedPath, "/deliveries", false) || StringsKt.contains(encodedPath, "/offer", false) || StringsKt.contains(encodedPath, "/reviews", false))) {
            TimeUnit timeUnit = TimeUnit.MINUTES;
            Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
            long seconds = timeUnit.toSeconds(2L);
            // Two minutes converts to 120 seconds, well inside int range, so the clamp leaves the
            // value as it is.
            int maxStaleSeconds = seconds <= 2147483647L ? (int) seconds : Integer.MAX_VALUE;
            // The resulting header value is "max-stale=120"; no max-age is set.
            CacheControl cacheControl = new CacheControl.Builder().maxStale(maxStaleSeconds, TimeUnit.SECONDS).build();
            Objects.requireNonNull(response);
            Response.Builder builder = new Response.Builder(response);
            builder.removeHeader("Pragma");
            builder.header("Cache-Control", cacheControl.toString());
            response = builder.build();
        }
        return response;
    }
}
