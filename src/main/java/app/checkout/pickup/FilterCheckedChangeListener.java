/*
 * Keeps a PickUpFilterFragment's selectedTypes collection in step with its toggle buttons:
 * checking a button adds the button's tag text, and unchecking removes it.
 */
package app.checkout.pickup;

import android.widget.CompoundButton;

import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpFilterFragment;

public final class FilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PickUpFilterFragment filterFragment;

    public FilterCheckedChangeListener(PickUpFilterFragment pickUpFilterFragment) {
        this.filterFragment = pickUpFilterFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PickUpFilterFragment fragment = this.filterFragment;
        // The button's tag holds the filter key.
        if (isChecked) {
            // The tag is turned into text with toString, so every button wired to this listener
            // needs a non-null tag.
            fragment.selectedTypes.add(buttonView.getTag().toString());
        } else {
            fragment.selectedTypes.remove(buttonView.getTag().toString());
        }
    }
}
