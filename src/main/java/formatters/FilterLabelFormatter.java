/*
 * Slider label formatter that truncates each float toward zero; one shared instance is exposed as
 * FORMATTER.
 */
package formatters;

import com.google.android.material.slider.LabelFormatter;

/**
 * Slider labels show the value as a whole number, the same way the range fields show it.
 */
public final class FilterLabelFormatter implements LabelFormatter {
    public static final FilterLabelFormatter FORMATTER = new FilterLabelFormatter();

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates: 12.9 shows "12", -0.5 shows "0".
        return String.valueOf((int) value);
    }
}
