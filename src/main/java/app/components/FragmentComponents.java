/*
 * Holds the builder that combines an activity's components with one fragment to make that
 * fragment's component. The builder keeps the app, retained and activity components it was created
 * with, takes the fragment through fragment(), and build() hands all four to FragmentInjectorImpl.
 */
package app.components;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponent;
import app.di.ActivityRetainedComponent;
import app.di.AppComponent;
import app.di.FragmentInjectorImpl;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Components below the activity component.
 */
public final class FragmentComponents {
  private FragmentComponents() {
  }

  /**
   * Builder of a fragment's component; Hilt's FragmentComponentManager gets it from the activity
   * component and passes the fragment being attached.
   */
  public static final class FragmentComponent implements FragmentComponentBuilder {
    private final AppComponent appComponent;
    private final ActivityRetainedComponent activityRetainedComponent;
    private final ActivityComponent activityComponent;
    private Fragment fragment;

    public FragmentComponent(
        AppComponent appComponent,
        ActivityRetainedComponent activityRetainedComponent,
        ActivityComponent activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // A null fragment fails here at once rather than later inside build.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public dagger.hilt.android.components.FragmentComponent build() {
      // Throws if fragment() was never called, since the fragment component needs the fragment it
      // serves.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentInjectorImpl(
          appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }
}
