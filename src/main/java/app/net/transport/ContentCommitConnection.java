package app.net.transport;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.net.transport.e_2;
import app.net.transport.f_2;

/**
 * Connection which dispatches commitContent request to {@link MultiCallbackHandler}.
 */
public class ContentCommitConnection extends InputConnectionWrapper {
    /**
     * Must be a MultiCallbackHandler, because commitContent casts it.
     */
    public final e_2 editor;

    public ContentCommitConnection(InputConnection target, boolean mutable, e_2 editor) {
        super(target, mutable);
        this.editor = editor;
    }

    /**
     * Offers the content to the handler first. The wrapped connection sees it only when the
     * handler declines. Below API 25, or with null info, the handler receives null.
     */
    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags,
                                 Bundle opts) {
        boolean handled = ((MultiCallbackHandler) editor).handleCommitContent(
                (inputContentInfo == null || Build.VERSION.SDK_INT < 25) ? null : new f_2(new f_2.a_2(inputContentInfo)), flags, opts);
        if (handled) {
            return true;
        }

        return super.commitContent(inputContentInfo, flags, opts);
    }
}
