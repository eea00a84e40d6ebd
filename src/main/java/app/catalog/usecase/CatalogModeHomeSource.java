package app.catalog.usecase;

import ru.torrodex.mobileapp.domain.models.catalog.CatalogModeHomeData;

import kotlin.coroutines.Continuation;
import result.Result;

/**
 * Resolves the catalog-mode home data as a single result via the continuation, with no flow.
 */
public interface CatalogModeHomeSource {
    Object fetchCatalogModeHome(Continuation<? super Result<CatalogModeHomeData>> continuation);
}
