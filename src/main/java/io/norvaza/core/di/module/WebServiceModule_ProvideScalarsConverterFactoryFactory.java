/*
 * Supplies the ScalarsConverterFactory from WebServiceModule.INSTANCE. Having no dependencies, the
 * factory keeps no state and is shared as a single instance.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class WebServiceModule_ProvideScalarsConverterFactoryFactory
    implements Factory<ScalarsConverterFactory> {
  @Override
  public ScalarsConverterFactory get() {
    // Nothing is cached, so each get() goes back to the module method through the static
    // provideScalarsConverterFactory.
    return provideScalarsConverterFactory();
  }

  public static WebServiceModule_ProvideScalarsConverterFactoryFactory create() {
    // The nested holder class is initialized on first use, so the single instance is built lazily
    // and reused by every later call.
    return InstanceHolder.INSTANCE;
  }

  /** Proxies {@link WebServiceModule#provideScalarsConverterFactory()}. */
  public static ScalarsConverterFactory provideScalarsConverterFactory() {
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.provideScalarsConverterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final WebServiceModule_ProvideScalarsConverterFactoryFactory INSTANCE =
        new WebServiceModule_ProvideScalarsConverterFactoryFactory();
  }
}
