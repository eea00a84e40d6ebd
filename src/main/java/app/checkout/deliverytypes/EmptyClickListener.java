package app.checkout.deliverytypes;

import android.view.View;

/**
 * Holds no state, so the one shared INSTANCE can serve every view whose clicks must be swallowed.
 */
public final class EmptyClickListener implements View.OnClickListener {
  public static final EmptyClickListener INSTANCE = new EmptyClickListener();

  @Override
  public final void onClick(View view) {
    // Clicks are consumed without any action.
  }
}
