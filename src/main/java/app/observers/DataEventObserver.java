/*
 * Provides two shared Observer<DataEvent> singletons, INSTANCE with kind 0 and SECOND_INSTANCE
 * with kind 1. onChanged branches on kind, and any kind other than 0 takes the default branch.
 */
package app.observers;

import androidx.lifecycle.Observer;

import ru.torrodex.dataevent.core.DataEvent;

public final class DataEventObserver implements Observer<DataEvent> {
    public static final DataEventObserver SECOND_INSTANCE = new DataEventObserver(1);
    public static final DataEventObserver INSTANCE = new DataEventObserver(0);
    public final int kind;

    public DataEventObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(DataEvent dataEvent) {
        // No variant reacts to the event.
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
