package reviews.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragment;

import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsWriteFragment;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for ReviewsWriteFragment. inject casts this to ReviewsWriteFragment, so no other
 * subclass may extend it.
 */
public abstract class HiltReviewsWriteFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper3;
    public boolean attachedContextValid;
    public boolean injected6 = false;

    /**
     * Builds the wrapper only once, from super.getContext() as it is at that moment. Later calls keep that
     * first wrapper even if the attached context changes.
     */
    private void ensureContextWrapper3() {
        if (this.contextWrapper3 == null) {
            this.contextWrapper3 =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.attachedContextValid = false;
        }
    }

    // Hands out the Hilt-wrapped context instead of the plain attached one
    @Override
    public Context getContext() {
        // Returns null only while nothing is attached and no wrapper has yet been built around a
        // context counted as a Hilt context. Once that happens, the wrapper is handed out even after
        // super.getContext() goes null.
        if (super.getContext() == null && !this.attachedContextValid) {
            return null;
        }
        ensureContextWrapper3();
        return this.contextWrapper3;
    }

    @Override
    public void inject() {
        // The flag is set before the call, so an inject that throws is not retried.
        if (!injected6) {
            injected6 = true;
            ((ReviewsWriteFragmentInjector) generatedComponent()).inject((ReviewsWriteFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContextWrapper3, so the check sees the wrapper from an earlier attach.
        // The first attach passes because the field is still null.
        ContextWrapper contextWrapper = this.contextWrapper3;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper3();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper3();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is wrapped too, so views inflated through it get a context bound to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
