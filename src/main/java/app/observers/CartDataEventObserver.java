/*
 * Provides three shared Observer<DataEvent> singletons that differ only in kind: INSTANCE is 0,
 * SECOND_INSTANCE is 1 and THIRD_INSTANCE is 2. onChanged dispatches on that kind, and every value
 * above 1 falls into the default branch.
 */
package app.observers;

import androidx.lifecycle.Observer;

import ru.torrodex.dataevent.core.DataEvent;

public final class CartDataEventObserver implements Observer<DataEvent> {
    public static final CartDataEventObserver THIRD_INSTANCE = new CartDataEventObserver(2);
    public static final CartDataEventObserver SECOND_INSTANCE = new CartDataEventObserver(1);
    public static final CartDataEventObserver INSTANCE = new CartDataEventObserver(0);
    /**
     * Fixed at construction and used only to choose the branch in onChanged.
     */
    public final int kind;

    public CartDataEventObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(DataEvent dataEvent) {
        // No variant reacts to the event.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
