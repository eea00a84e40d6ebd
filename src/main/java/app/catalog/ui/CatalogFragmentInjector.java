/*
 * Hook through which the generated component injects a CatalogFragment's dependencies.
 */
package app.catalog.ui;

import ru.torrodex.mobileapp.presentation.ui.catalog.CatalogFragment;

public interface CatalogFragmentInjector
{
   void inject(CatalogFragment fragment);
}
