/*
 * Sits between AppComponent and the per-activity components: through an anonymous builder it hands
 * AppComponent and itself to every ActivityComponent it builds. getActivityRetainedLifecycle
 * always returns the lifecycle held by this component's single provider.
 */
package app.di;

import android.app.Activity;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Lives as long as the activity's view models (it survives rotation); builds the activity
 * component for each activity instance and is the parent of the view-model components.
 */
public final class ActivityRetainedComponent
    implements dagger.hilt.android.components.ActivityRetainedComponent,
        GeneratedComponent,
        SubcomponentParent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

  public final AppComponent appComponent;

  /**
   * DoubleCheck makes the provider create the lifecycle once and reuse it, even when first calls
   * happen at the same time.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private final Provider lifecycleProvider =
      DoubleCheck.provider((Provider) ActivityRetainedComponentManager_Lifecycle_Factory.create());

  public ActivityRetainedComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) lifecycleProvider.get();
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // A new builder per call; it holds one activity, and each build creates a separate
    // ActivityComponent.
    return new ActivityComponentBuilder() {
      private Activity activity;

      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        // Null is rejected at once; build then throws if activity() was never called.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent(appComponent, ActivityRetainedComponent.this, activity);
      }
    };
  }
}
