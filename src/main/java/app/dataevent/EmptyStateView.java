/*
 * Implements StateViews with every view getter returning null. Each show method delegates to the
 * shared defaults, which skip null views, so none of them changes anything on screen.
 */
package app.dataevent;

import android.view.View;

public final class EmptyStateView implements StateViews {
    @Override
    public void showEmpty() {
        StateViews.DefaultImpls.showEmpty(this);
    }

    @Override
    public void showLoading() {
        StateViews.DefaultImpls.showLoading(this);
    }

    @Override
    public void showContent() {
        StateViews.DefaultImpls.showContent(this);
    }

    @Override
    public void showError(Throwable th2) {
        StateViews.DefaultImpls.showError(this, th2);
    }

    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    public ErrorViewProvider getErrorViewProvider() {
        // With no provider, showError never creates an error view.
        return null;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public View getLoadingView() {
        return null;
    }
}
