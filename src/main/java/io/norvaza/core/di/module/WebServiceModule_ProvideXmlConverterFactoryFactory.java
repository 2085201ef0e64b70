/*
 * Supplies the SimpleXmlConverterFactory built by WebServiceModule.INSTANCE. The factory takes no
 * inputs and holds no state, so create() returns one shared instance to every caller.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class WebServiceModule_ProvideXmlConverterFactoryFactory implements Factory<SimpleXmlConverterFactory> {
  @Override
  public SimpleXmlConverterFactory get() {
    return provideXmlConverterFactory();
  }

  public static WebServiceModule_ProvideXmlConverterFactoryFactory create() {
    // InstanceHolder is loaded on the first call, so the shared factory is created once, lazily,
    // and under the JVM's thread-safe class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static SimpleXmlConverterFactory provideXmlConverterFactory() {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNull(WebServiceModule.INSTANCE.provideXmlConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final WebServiceModule_ProvideXmlConverterFactoryFactory INSTANCE = new WebServiceModule_ProvideXmlConverterFactoryFactory();
  }
}
