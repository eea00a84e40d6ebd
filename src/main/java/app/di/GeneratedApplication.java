package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import ru.torrodex.mobileapp.App;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManager<Object> {

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate(){
    // Injects the application only once, before the framework's own onCreate work.
    if (!injected) {
      injected = true;
      ((AppInjector) this.generatedComponent()).injectApp((App) this);
    }

    super.onCreate();
  }

  /**
   * This field initializer runs at construction, so the manager exists before onCreate first calls
   * generatedComponent(). The manager builds the component on its first call.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new AppComponent(
              new AppModule(),
              new ApplicationContextModule(GeneratedApplication.this),
              new NetworkModule(),
              new ActivityContextModule());
        }
      });
  public boolean injected = false;

}
