package app.pdp;

import android.view.View;

/**
 * Click listeners that do nothing, shared by the product details and reviews screens.
 * */
public final class FragmentClickListener implements View.OnClickListener {

    public final int kind;

    /**
     * Shared instances. kind only separates them and onClick ignores it, so both do nothing.
     */
    public static final FragmentClickListener NO_OP_DETAILS = new FragmentClickListener(0);
    public static final FragmentClickListener NO_OP_REVIEWS = new FragmentClickListener(1);

    public FragmentClickListener(int kind) {
        this.kind = kind;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
