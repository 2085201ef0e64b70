/*
 * Supplies a java.security.KeyStore by resolving a Context and passing it to
 * WebServiceModule.INSTANCE.provideKeyStore.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import dagger.internal.Factory;

import java.security.KeyStore;

import javax.inject.Provider;

public final class WebServiceModule_ProvideKeyStoreFactory implements Factory<KeyStore> {
  private final Provider<Context> contextProvider;

  public WebServiceModule_ProvideKeyStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyStore get() {
    return provideKeyStore(contextProvider.get());
  }

  public static WebServiceModule_ProvideKeyStoreFactory create(Provider<Context> contextProvider) {
    return new WebServiceModule_ProvideKeyStoreFactory(contextProvider);
  }

  public static KeyStore provideKeyStore(Context context) {
    // Unlike the other static helpers here, the result is returned without a Preconditions check,
    // so whatever the module returns, null included, reaches the caller.
    return WebServiceModule.INSTANCE.provideKeyStore(context);
  }
}
