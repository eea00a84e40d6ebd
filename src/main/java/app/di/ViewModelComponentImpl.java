package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;

/**
 * Both parent components are kept, and stateHandle stays null until assigned after construction.
 */
public final class ViewModelComponentImpl implements ViewModelComponent {

  public final SubcomponentParent activityComponent;
  public final AppComponent appComponent;
  public SavedStateHandle stateHandle;

  public ViewModelComponentImpl(AppComponent appComponent, SubcomponentParent activityComponent, XmlUtils viewModelC) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

}
