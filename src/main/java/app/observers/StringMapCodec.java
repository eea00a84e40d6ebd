package app.observers;

/**
 * Declares no members of its own; all behaviour comes from the String-typed superclass.
 */
public final class StringMapCodec extends m7.g_2<String> {}
