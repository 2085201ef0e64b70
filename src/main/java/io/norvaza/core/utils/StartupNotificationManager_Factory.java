/*
 * Supplies StartupNotificationManager objects from a Context provider, resolving that provider
 * anew on every get() call.
 */
package io.norvaza.core.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartupNotificationManager_Factory implements Factory<StartupNotificationManager> {
  private final Provider<Context> contextProvider;

  public StartupNotificationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StartupNotificationManager get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Does the same as the constructor: it stores the provider without resolving it, so building the
   * factory looks up no Context.
   */
  public static StartupNotificationManager_Factory create(Provider<Context> contextProvider) {
    return new StartupNotificationManager_Factory(contextProvider);
  }

  public static StartupNotificationManager newInstance(Context context) {
    return new StartupNotificationManager(context);
  }
}
