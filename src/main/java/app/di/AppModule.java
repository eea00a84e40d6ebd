package app.di;

/**
 * Module of the app-wide bindings (preferences, analytics); AppComponent's cases build them.
 */
public final class AppModule {
}
