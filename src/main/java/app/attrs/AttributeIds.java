package app.attrs;

/**
 * The ids are stored in ascending numeric order.
 */
public final class AttributeIds {

    // Attribute resource ids of a styleable
    public static final int[] ids = {16843071, 16843072, 2130903182, 2130903183, 2130903184, 2130903186, 2130903187,
            2130903188, 2130903326, 2130903327, 2130903329, 2130903330, 2130903332};
}
