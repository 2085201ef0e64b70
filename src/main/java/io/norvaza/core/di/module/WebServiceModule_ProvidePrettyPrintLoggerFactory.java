/*
 * Supplies the HttpLoggingInterceptor.Logger returned by WebServiceModule.INSTANCE. The factory
 * takes no dependencies and holds no state, so a single shared instance serves every caller.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvidePrettyPrintLoggerFactory
    implements Factory<HttpLoggingInterceptor.Logger> {
  @Override
  public HttpLoggingInterceptor.Logger get() {
    return providePrettyPrintLogger();
  }

  public static WebServiceModule_ProvidePrettyPrintLoggerFactory create() {
    // Returns the one instance held by InstanceHolder. The JVM initializes that nested class once,
    // on its first use, so the instance is created lazily and never duplicated.
    return InstanceHolder.INSTANCE;
  }

  /** Proxies {@link WebServiceModule#providePrettyPrintLogger()}. */
  public static HttpLoggingInterceptor.Logger providePrettyPrintLogger() {
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.providePrettyPrintLogger(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final WebServiceModule_ProvidePrettyPrintLoggerFactory INSTANCE =
        new WebServiceModule_ProvidePrettyPrintLoggerFactory();
  }
}
