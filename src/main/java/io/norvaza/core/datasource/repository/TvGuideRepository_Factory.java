/*
 * Creates TvGuideRepository objects for Dagger from providers for the EPG web API, the side link
 * web API and the shared preference helper. Each get resolves all three providers and passes the
 * values to newInstance, which calls the repository constructor.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.EpgApi;
import io.norvaza.core.datasource.ws.api.SideLinkApi;

import javax.inject.Provider;

/**
 * Holds only the three providers and no repository, so each get returns a new TvGuideRepository.
 */
public final class TvGuideRepository_Factory implements Factory<TvGuideRepository> {
  private final Provider<EpgApi> epgApiProvider;

  private final Provider<SideLinkApi> sideLinkApiProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public TvGuideRepository_Factory(Provider<EpgApi> epgApiProvider,
      Provider<SideLinkApi> sideLinkApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.epgApiProvider = epgApiProvider;
    this.sideLinkApiProvider = sideLinkApiProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public TvGuideRepository get() {
    // Providers are read in the repository constructor's order. An exception from any of them
    // means no repository is built.
    return newInstance(epgApiProvider.get(), sideLinkApiProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static TvGuideRepository_Factory create(Provider<EpgApi> epgApiProvider,
      Provider<SideLinkApi> sideLinkApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new TvGuideRepository_Factory(epgApiProvider, sideLinkApiProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Builds the repository from existing instances without touching providers.
   */
  public static TvGuideRepository newInstance(EpgApi epgApi, SideLinkApi sideLinkApi,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new TvGuideRepository(epgApi, sideLinkApi, sharedPreferenceUtil);
  }
}
