/*
 * Describes a screen with optional loading, empty and content views, plus an error view provider,
 * and switches between them so one state is shown. DefaultImpls holds the switching logic as
 * static methods, and the default methods forward to it. showContent has no default, so
 * implementers call DefaultImpls.showContent themselves, as EmptyStateView does. Any getter may
 * return null, and a null view is skipped rather than failing.
 */
package app.dataevent;

import android.view.View;

public interface StateViews {

    final class DefaultImpls {
        /**
         * Hides the loading and empty views and shows the content view. 8 is View.GONE and 0 is
         * View.VISIBLE.
         */
        public static void showContent(StateViews stateViews) {
            View loadingView = stateViews.getLoadingView();
            if (loadingView != null) {
                loadingView.setVisibility(8);
            }
            View emptyView = stateViews.getEmptyView();
            if (emptyView != null) {
                emptyView.setVisibility(8);
            }
            View contentView = stateViews.getContentView();
            if (contentView != null) {
                contentView.setVisibility(0);
            }
        }

        /**
         * Shows only the empty view and hides loading and content.
         */
        public static void showEmpty(StateViews stateViews) {
            View loadingView = stateViews.getLoadingView();
            if (loadingView != null) {
                loadingView.setVisibility(8);
            }
            View emptyView = stateViews.getEmptyView();
            if (emptyView != null) {
                emptyView.setVisibility(0);
            }
            View contentView = stateViews.getContentView();
            if (contentView != null) {
                contentView.setVisibility(8);
            }
        }

        /**
         * Hides all three views, then asks the provider for a view for this Throwable and makes it
         * visible. This method adds it to no parent. With no provider, or if the provider returns
         * null, no error view appears.
         */
        public static void showError(StateViews stateViews, Throwable th2) {
            View loadingView = stateViews.getLoadingView();
            if (loadingView != null) {
                loadingView.setVisibility(8);
            }
            View emptyView = stateViews.getEmptyView();
            if (emptyView != null) {
                emptyView.setVisibility(8);
            }
            View contentView = stateViews.getContentView();
            if (contentView != null) {
                contentView.setVisibility(8);
            }
            ErrorViewProvider errorViewProvider = stateViews.getErrorViewProvider();
            View view = null;
            if (errorViewProvider != null) {
                view = errorViewProvider.createView(th2);
            }
            if (view != null) {
                view.setVisibility(0);
            }
        }

        /**
         * Shows only the loading view and hides empty and content.
         */
        public static void showLoading(StateViews stateViews) {
            View loadingView = stateViews.getLoadingView();
            if (loadingView != null) {
                loadingView.setVisibility(0);
            }
            View emptyView = stateViews.getEmptyView();
            if (emptyView != null) {
                emptyView.setVisibility(8);
            }
            View contentView = stateViews.getContentView();
            if (contentView != null) {
                contentView.setVisibility(8);
            }
        }
    }

    default void showEmpty() {
        DefaultImpls.showEmpty(this);
    }

    default void showLoading() {
        DefaultImpls.showLoading(this);
    }

    View getEmptyView();

    ErrorViewProvider getErrorViewProvider();

    View getContentView();

    /**
     * Has no default body, so every implementer must supply it.
     */
    void showContent();

    default void showError(Throwable th2) {
        DefaultImpls.showError(this, th2);
    }

    View getLoadingView();
}
