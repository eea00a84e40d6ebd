// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central): an error the SDK
// reports, its type and the server's text.
package ru.webim.android.sdk;

public final class WebimError<T extends Enum<T>> {
    private final T errorType;
    private final String errorString;

    public WebimError(T errorType, String errorString) {
        this.errorType = errorType;
        this.errorString = errorString;
    }

    public T getErrorType() {
        return errorType;
    }

    public String getErrorString() {
        return errorString;
    }
}
