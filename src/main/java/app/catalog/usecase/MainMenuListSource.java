package app.catalog.usecase;

import java.util.List;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events holding the main menu list.
 */
public interface MainMenuListSource {
    Object fetchMainMenuList(Continuation<? super DataFlow<? extends DataEvent<? extends List<MainMenuItem>>>> continuation);
}
