/*
 * Injection entry point that HiltFragmentBase calls once with the dialog fragment.
 */
package app.catalog;

import ru.torrodex.mobileapp.presentation.ui.common.CitySelectDialogFragment;

public interface CitySelectListener {
    void onCitySelected(CitySelectDialogFragment citySelectDialogFragment);
}
