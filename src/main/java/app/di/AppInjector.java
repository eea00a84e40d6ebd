/*
 * Single hook through which the application component fills App's injected fields.
 */
package app.di;

import ru.torrodex.mobileapp.App;

/**
 * Implemented by the application component; GeneratedApplication hands it the application once.
 */
public interface AppInjector {
  void injectApp(App app);
}
