/*
 * Supplies the RxJava2CallAdapterFactory from WebServiceModule.INSTANCE through a stateless
 * factory, of which only one instance is ever handed out.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class WebServiceModule_ProvideRxJava2CallAdapterFactoryFactory
    implements Factory<RxJava2CallAdapterFactory> {
  @Override
  public RxJava2CallAdapterFactory get() {
    return provideRxJava2CallAdapterFactory();
  }

  public static WebServiceModule_ProvideRxJava2CallAdapterFactoryFactory create() {
    // InstanceHolder's static field is initialized once, when the holder is first touched here, so
    // every call returns the same factory object.
    return InstanceHolder.INSTANCE;
  }

  /** Proxies {@link WebServiceModule#provideRxJava2CallAdapterFactory()}. */
  public static RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory() {
    // Each call asks the module again, and the check turns a null result into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.provideRxJava2CallAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final WebServiceModule_ProvideRxJava2CallAdapterFactoryFactory INSTANCE =
        new WebServiceModule_ProvideRxJava2CallAdapterFactoryFactory();
  }
}
