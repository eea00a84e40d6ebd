package app.api;

import ru.torrodex.mobileapp.data.dto.menu.MainMenu;
import vb.i_2;
import zb.d_2;

public interface MenuApi {
    /**
     * Yields the data-layer MainMenu DTO, not a domain model like the other APIs.
     */
    Object getMainMenu(d_2<? super i_2<MainMenu>> _completion);
}
