/*
 * Callback that receives a clicked view together with a string.
 */
package app.catalog;

import android.view.View;

public interface ProductClickListener {
    void onClick(View view, String str);
}
