package filter;

/**
 * Marker the listing filters dialog declares; it adds no member of its own (the dialog's
 * onSelected(code, name) comes from SubfilterSelectionListener).
 */
public interface AddressPicker {
}
