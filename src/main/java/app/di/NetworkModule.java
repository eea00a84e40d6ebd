package app.di;

/**
 * Module of the network bindings (OkHttp clients, Retrofit, Moshi); AppComponent's cases build them.
 */
public final class NetworkModule {
}
