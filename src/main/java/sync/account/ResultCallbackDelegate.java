package sync.account;

/**
 * Forwards every result unchanged to the wrapped listener.
 */
public final class ResultCallbackDelegate implements b_2.b_3 {
    public final o3.j_2 delegate;

    public ResultCallbackDelegate(final o3.j_2 listener) {
        this.delegate = listener;
    }

    @Override
    public final void g(final m3.b_2 result) {
        this.delegate.g(result);
    }
}
