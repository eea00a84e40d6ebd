/*
 * Base for the singleton component: it joins App injection with Hilt's entry points, so Hilt
 * reaches the fragment getContext flag set and the activity-retained builder through one object.
 * retainedComponentBuilder hands out a builder with no state of its own, whose build wraps this
 * component in a new ActivityRetainedComponent. The concrete component must be an AppComponent,
 * because build casts this object to that type.
 */
package app.di;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the singleton component. Hilt's runtime finds the activity-retained component builder
 * here (through EntryPointAccessors.fromApplication) when an activity first asks for its
 * component.
 */
public abstract class ApplicationComponent
    implements AppInjector,
        SingletonComponent,
        GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

  // No module sets the flag, so the fragments keep Hilt's fixed getContext() (Hilt's default).
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  public abstract Set<Boolean> getFlags();

  public abstract ViewModelComponentBuilder viewModelComponentBuilder();

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder() {
      @Override
      public dagger.hilt.android.components.ActivityRetainedComponent build() {
        // Every build call makes a separate retained component; nothing here caches one.
        return new ActivityRetainedComponent((AppComponent) ApplicationComponent.this);
      }
    };
  }
}
