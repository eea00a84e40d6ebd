/*
 * Hook through which the generated component injects an AllSportsFragment's dependencies.
 */
package app.catalog.ui;

import ru.torrodex.mobileapp.presentation.ui.catalog.AllSportsFragment;

public interface AllSportsFragmentInjector
{
   void inject(AllSportsFragment fragment);
}
