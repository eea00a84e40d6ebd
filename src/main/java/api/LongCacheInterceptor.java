package api;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LongCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        String encodedPath = chain.request().url().encodedPath();
        // The method is compared ignoring case, but the segments are matched case-sensitively
        // anywhere in the encoded path, so a path containing "/offers" also matches "/offer".
        if (StringsKt.equals(chain.request().method(), "get", true) && (StringsKt.contains(encodedPath, "/content", false) || StringsKt.contains(encodedPath, "/reviews", false) || StringsKt.contains(encodedPath, "/products", false) || StringsKt.contains(encodedPath, "/collections", false) || StringsKt.contains(encodedPath, "/urlToParams", false) || StringsKt.contains(encodedPath, "/deliveries", false) || StringsKt.contains(encodedPath, "/offer", false) || StringsKt.contains(encodedPath, "/reviews", false))) {
            TimeUnit timeUnit = TimeUnit.MINUTES;
            Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");

            long seconds = timeUnit.toSeconds(5L);
            // Five minutes converts to 300 seconds; the clamp only changes durations above
            // Integer.MAX_VALUE seconds.
            int i = seconds <= 2147483647L ? (int) seconds : Integer.MAX_VALUE;
            CacheControl cacheControl = new CacheControl.Builder().maxAge(i, TimeUnit.SECONDS).build();
            Objects.requireNonNull(response);
            Response.Builder builder = new Response.Builder(response);
            builder.removeHeader("Pragma");
            builder.header("Cache-Control", cacheControl.toString());
            response = builder.build();
        }
        return response;
    }
}
