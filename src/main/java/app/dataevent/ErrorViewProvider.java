/*
 * Builds the view that StateViews.showError makes visible for a given failure.
 */
package app.dataevent;

import android.view.View;

public interface ErrorViewProvider {
    View createView(Throwable th2);
}
