/*
 * Hilt's view-model factory sets a handle, then calls build, and build refuses to run before a
 * handle is set. The app component and parent are fixed at construction and shared by every
 * component this builder makes.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds one view-model component per view model that Hilt's factory creates, with that view
 * model's SavedStateHandle.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  public final AppComponent appComponent;
  public final SubcomponentParent parent;
  private SavedStateHandle savedStateHandle;

  public ViewModelComponentBuilderImpl(AppComponent appComponent, SubcomponentParent parent) {
    this.appComponent = appComponent;
    this.parent = parent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // A null handle throws here, before build is reached.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Without an earlier savedStateHandle call this throws IllegalStateException.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    ViewModelComponentImpl component = new ViewModelComponentImpl(appComponent, parent, null);
    component.stateHandle = savedStateHandle;
    return component;
  }
}
