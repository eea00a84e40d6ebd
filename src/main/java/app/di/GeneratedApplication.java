package app.di;

import android.app.Application;

import ru.torrodex.mobileapp.App;

public abstract class GeneratedApplication extends Application implements ib.b_2 {

  @Override
  public final Object q() {
    return componentManager.q();
  }

  @Override
  public void onCreate(){
    // Injects the application only once, before the framework's own onCreate work.
    if (!injected) {
      injected = true;
      ((AppInjector) this.q()).injectApp((App) this);
    }

    super.onCreate();
  }

  /**
   * This field initializer runs at construction, so the manager exists before onCreate first calls
   * q().
   */
  public final dagger.hilt.android.internal.managers.d_2 componentManager =
      new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});
  public boolean injected = false;

}
