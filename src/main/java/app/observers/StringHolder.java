package app.observers;

/**
 * It declares no members, so everything comes from m7.g_2 with a String type.
 */
public final class StringHolder extends m7.g_2<String> {
}
