/*
 * Wraps an InputConnection so that content committed by an input method goes first to a listener
 * and reaches the wrapped connection only when the listener declines it.
 */
package app.net.transport;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Connection which dispatches commitContent request to its OnCommitContentListener.
 */
public class ContentCommitConnection extends InputConnectionWrapper {
    /**
     * Receives every commitContent call before the wrapped connection does.
     */
    public final InputConnectionCompat.OnCommitContentListener editor;

    public ContentCommitConnection(InputConnection target, boolean mutable, InputConnectionCompat.OnCommitContentListener editor) {
        super(target, mutable);
        this.editor = editor;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags,
                                 Bundle opts) {
        // Below API 25, or for a null info, the listener receives null instead of a wrapped
        // InputContentInfoCompat, so listeners must accept a null argument.
        boolean handled = editor.onCommitContent(
                (inputContentInfo == null || Build.VERSION.SDK_INT < 25) ? null : InputContentInfoCompat.wrap(inputContentInfo), flags, opts);
        if (handled) {
            return true;
        }

        // The listener returned false, so the wrapped connection gets the original arguments.
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
