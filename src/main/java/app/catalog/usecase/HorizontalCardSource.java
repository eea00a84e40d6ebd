package app.catalog.usecase;

import java.util.List;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events holding the horizontal card list.
 */
public interface HorizontalCardSource {
    Object fetchHorizontalCards(Continuation<? super DataFlow<? extends DataEvent<? extends List<HorizontalCard>>>> continuation);
}
