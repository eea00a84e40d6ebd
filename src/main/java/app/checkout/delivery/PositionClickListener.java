/*
 * Routes a row click to an adapter callback, passing the row position fixed when the listener was
 * made. Type 0 reports a tapped suggestion to SuggestionAdapter; any other type reports a shipment
 * removal to ShipmentsAdapter.
 */
package app.checkout.delivery;

import android.view.View;

import app.checkout.split.ShipmentsAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {

  public final int type;

  public final Object owner;

  /**
   * Captured at creation; if rows shift without a rebind, the callback receives the old index.
   */
  public final int position;

  public PositionClickListener(Object owner, int position, int type) {
    this.type = type;
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0: {
        SuggestionAdapter adapter = (SuggestionAdapter) owner;
        int clickedPosition = position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.suggestionCallback.onSuggestionClicked(clickedPosition);
        break;
      }
      default: {
        ShipmentsAdapter adapter = (ShipmentsAdapter) owner;
        int clickedPosition = position;
        int defaultViewType = ShipmentsAdapter.ShipmentViewHolder.defaultViewType;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.callbacks.onShipmentRemoved(clickedPosition);
        break;
      }
    }
  }
}
