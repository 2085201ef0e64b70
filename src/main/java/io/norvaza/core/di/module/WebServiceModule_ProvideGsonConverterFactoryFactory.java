/*
 * Returns the GsonConverterFactory made by WebServiceModule.INSTANCE; it needs no inputs, so the
 * factory itself is stateless and shared.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  @Override
  public GsonConverterFactory get() {
    return provideGsonConverterFactory();
  }

  public static WebServiceModule_ProvideGsonConverterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonConverterFactory provideGsonConverterFactory() {
    return Preconditions.checkNotNull(WebServiceModule.INSTANCE.provideGsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is initialized on first use of INSTANCE in create(), which the JVM does once
   * and thread-safely, so every create() returns the same object.
   */
  private static final class InstanceHolder {
    private static final WebServiceModule_ProvideGsonConverterFactoryFactory INSTANCE = new WebServiceModule_ProvideGsonConverterFactoryFactory();
  }
}
