package app.di;

import androidx.lifecycle.SavedStateHandle;

/**
 * Both parent components are kept, and stateHandle stays null until assigned after construction.
 */
public final class ViewModelComponentImpl implements fb.d_2 {

  public final SubcomponentParent activityComponent;
  public final AppComponent appComponent;
  public SavedStateHandle stateHandle;

  public ViewModelComponentImpl(AppComponent appComponent, SubcomponentParent activityComponent, XmlUtils viewModelC) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

}
