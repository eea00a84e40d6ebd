package app.di;

/**
 * Module handed to AppComponent with the other modules; it holds no bindings of its own.
 */
public final class ActivityContextModule {
}
