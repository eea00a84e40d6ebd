/*
 * Lets the shipment list report date or time picks and shipment removals to its host.
 */
package app.checkout.split;

public interface ShipmentCallbacks {
    void onDateChanged(int shipmentIndex, int dateIndex, int timeIndex);

    void onShipmentRemoved(int shipmentIndex);
}
