/*
 * Activity-level component through which the other scopes connect: it fills MainActivity's fields
 * from AppComponent and passes AppComponent and the retained component into every view-model and
 * fragment builder it creates. Each getter builds a new builder object; nothing is cached here.
 */
package app.di;

import android.app.Activity;

import java.util.Set;

import app.components.FragmentComponents;
import app.observers.ActivityReadyCallback;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;
import ru.torrodex.mobileapp.presentation.ui.MainActivity;

/**
 * One per activity instance: injects MainActivity, gives Hilt's view-model factories the view
 * model keys and builder, and builds the fragment components of the activity's screens.
 */
public final class ActivityComponent
    implements dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent,
        ActivityReadyCallback,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {

  public final AppComponent appComponent;
  public final ActivityRetainedComponent activityRetainedComponent;
  public final Activity activity;

  public ActivityComponent(
      AppComponent appComponent,
      ActivityRetainedComponent activityRetainedComponent,
      Activity activity) {
    this.appComponent = appComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activity = activity;
  }

  @Override
  public void onActivityReady(MainActivity mainActivity) {
    // Both values come from providers held by AppComponent; until this method runs, MainActivity's
    // prefsHelper and analytics stay unset.
    mainActivity.prefsHelper = appComponent.encryptedPreferencesProvider.get();
    mainActivity.analytics = appComponent.firebaseAnalyticsModuleOtherProvider.get();
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The factory gets the Application through the app component's lifecycle builder provider,
    // plus the view-model keys and a fresh builder; Hilt uses the key set to tell its own view
    // models apart from others.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(
            appComponent.applicationLifecycleComponentBuilderProvider),
        getViewModelKeys(),
        getViewModelComponentBuilder());
  }

  @Override
  public Set<String> getViewModelKeys() {
    // A shared static set, so every activity reports the same view-model keys.
    return ViewModelComponentImpl.VIEW_MODEL_KEYS;
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // A new builder on each call, tied to the retained component rather than to this activity
    // component.
    return new ViewModelComponentBuilderImpl(appComponent, activityRetainedComponent);
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Same as buildFragmentComponent; each call returns a new builder that carries this activity
    // component as the fragments' parent.
    return buildFragmentComponent();
  }

  public FragmentComponents.FragmentComponent buildFragmentComponent() {
    return new FragmentComponents.FragmentComponent(appComponent, activityRetainedComponent, this);
  }
}
