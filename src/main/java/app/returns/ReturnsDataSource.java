package app.returns;

/**
 * Source of the return blank (the return form) of a shipment.
 */
public interface ReturnsDataSource {
}
