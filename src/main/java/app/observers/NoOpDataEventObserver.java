/*
 * Single shared Observer<DataEvent> whose onChanged does nothing, so events observed through it
 * have no effect.
 */
package app.observers;

import androidx.lifecycle.Observer;

import ru.torrodex.dataevent.core.DataEvent;

public final class NoOpDataEventObserver implements Observer<DataEvent> {
    public static final NoOpDataEventObserver instance = new NoOpDataEventObserver();

    @Override
    public final void onChanged(DataEvent event) {
    }
}
