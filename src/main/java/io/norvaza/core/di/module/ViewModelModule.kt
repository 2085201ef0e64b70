/*
 * Registers each screen view model with Dagger as an entry in one multibound map from view model
 * class to ViewModel, so a single lookup point can build any of them by class. Each entry is an
 * abstract @Binds method. The class literal in @ViewModelKey becomes the map key, and the method's
 * parameter type names the concrete binding that Dagger supplies as the value. Entries do not
 * depend on each other, so their order carries no meaning. The map only exists in a component that
 * includes this module.
 */
package io.norvaza.core.di.module

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import io.norvaza.core.di.viewmodel.ViewModelKey
import io.norvaza.core.viewmodel.DeepLinkViewModel
import io.norvaza.core.viewmodel.DownloadViewModel
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.core.viewmodel.LoginViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.SplashViewModel
import io.norvaza.core.viewmodel.TimerViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.core.viewmodel.details.DetailsLiveTvViewModel
import io.norvaza.core.viewmodel.details.DetailsMovieViewModel
import io.norvaza.core.viewmodel.details.DetailsSportEventViewModel
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowEpisodeViewModel
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel
import io.norvaza.core.viewmodel.grid.GridMovieViewModel
import io.norvaza.core.viewmodel.grid.GridTvShowViewModel
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.core.viewmodel.home.HomeSportEventViewModel
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.core.viewmodel.media.MediaMovieViewModel
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel
import io.norvaza.core.viewmodel.player.PlayerViewModel
import io.norvaza.core.viewmodel.player.VlcPlayerViewModel
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentMovieViewModel
import io.norvaza.core.viewmodel.recent.RecentSportEventViewModel
import io.norvaza.core.viewmodel.recent.RecentTvShowViewModel
import io.norvaza.core.viewmodel.recent.RecentViewModel
import io.norvaza.core.viewmodel.search.SearchLiveTvViewModel
import io.norvaza.core.viewmodel.search.SearchMovieViewModel
import io.norvaza.core.viewmodel.search.SearchSportEventViewModel
import io.norvaza.core.viewmodel.search.SearchTvShowViewModel
import io.norvaza.core.viewmodel.tvguide.FavoriteTvGuideViewModel
import io.norvaza.core.viewmodel.tvguide.TvGuideViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryTvShowEpisodeViewModel

@Module
abstract class ViewModelModule
{
	// The key and the parameter type are written separately, and nothing checks that they match.
	// If the key said SplashViewModel while the parameter stayed LoginViewModel, a lookup by
	// SplashViewModel's class would hand back a LoginViewModel instance.
	@Binds
	@IntoMap
	@ViewModelKey(LoginViewModel::class)
	abstract fun bindLoginViewModel(loginViewModel: LoginViewModel): ViewModel

	// Two methods with the same @ViewModelKey class would be a duplicate map key, which Dagger
	// rejects at compile time, so each class here appears in exactly one binding.
	@Binds
	@IntoMap
	@ViewModelKey(SplashViewModel::class)
	abstract fun bindSplashViewModel(splashViewModel: SplashViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(DeepLinkViewModel::class)
	abstract fun bindDeepLinkViewModel(deepLinkViewModel: DeepLinkViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(UpdateViewModel::class)
	abstract fun bindUpdateViewModel(updateViewModel: UpdateViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(RecentViewModel::class)
	abstract fun bindRecentViewModel(recentViewModel: RecentViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(GridMovieViewModel::class)
	abstract fun bindGridMovieViewModel(gridMovieViewModel: GridMovieViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(GridTvShowViewModel::class)
	abstract fun bindGridTvShowViewModel(gridTvShowViewModel: GridTvShowViewModel): ViewModel

	// @Binds adds no scope of its own. Whether each request for PlayerViewModel yields a new
	// object or a shared one follows from how PlayerViewModel itself is provided.
	@Binds
	@IntoMap
	@ViewModelKey(PlayerViewModel::class)
	abstract fun bindPlayerViewModel(playerViewModel: PlayerViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(DetailsMovieViewModel::class)
	abstract fun bindDetailsMovieViewModel(detailsMovieViewModel: DetailsMovieViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(DetailsTvShowViewModel::class)
	abstract fun bindDetailsTvShowViewModel(detailsTvShowViewModel: DetailsTvShowViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(DetailsLiveTvViewModel::class)
	abstract fun bindDetailsLiveTvViewModel(detailsLiveTvViewModel: DetailsLiveTvViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(DetailsSportEventViewModel::class)
	abstract fun bindDetailsSportEventViewModel(detailsSportEventViewModel: DetailsSportEventViewModel): ViewModel

	// VlcPlayerViewModel has its own key beside PlayerViewModel, so the two player view models are
	// separate map entries and requesting one never returns the other.
	@Binds
	@IntoMap
	@ViewModelKey(VlcPlayerViewModel::class)
	abstract fun bindVlcPlayerViewModel(vlcPlayerViewModel: VlcPlayerViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(SearchTvShowViewModel::class)
	abstract fun bindSearchTvShowViewModel(searchTvShowViewModel: SearchTvShowViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(SearchMovieViewModel::class)
	abstract fun bindSearchMovieViewModel(searchMovieViewModel: SearchMovieViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(SearchLiveTvViewModel::class)
	abstract fun bindSearchLiveTvViewModel(searchLiveTvViewModel: SearchLiveTvViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(SearchSportEventViewModel::class)
	abstract fun bindSearchSportEventViewModel(searchSportEventViewModel: SearchSportEventViewModel): ViewModel

	// FavoriteTvGuideViewModel comes from the tvguide package rather than the favorite package
	// used by the other Favorite entries. Its key is still just its own class, so the package has
	// no effect on lookup.
	@Binds
	@IntoMap
	@ViewModelKey(FavoriteTvGuideViewModel::class)
	abstract fun bindFavoriteTvGuideViewModel(favoriteTvGuideViewModel: FavoriteTvGuideViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(FavoriteTvShowEpisodeViewModel::class)
	abstract fun bindFavoriteTvShowEpisodeViewModel(favoriteTvShowEpisodeViewModel: FavoriteTvShowEpisodeViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(FavoriteTvShowViewModel::class)
	abstract fun bindFavoriteTvShowViewModel(favoriteTvShowViewModel: FavoriteTvShowViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(FavoriteMovieViewModel::class)
	abstract fun bindFavoriteMovieViewModel(favoriteMovieViewModel: FavoriteMovieViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(FavoriteLiveTvViewModel::class)
	abstract fun bindFavoriteLiveTvViewModel(favoriteLiveTvViewModel: FavoriteLiveTvViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(FavoriteSportEventViewModel::class)
	abstract fun bindFavoriteSportEventViewModel(favoriteSportEventViewModel: FavoriteSportEventViewModel): ViewModel

	// The Update and SaveHistory entries follow the same content-type split as the Favorite and
	// Recent groups: each content type is a separate class and therefore a separate key.
	@Binds
	@IntoMap
	@ViewModelKey(UpdateFavoriteTvShowViewModel::class)
	abstract fun bindUpdateFavoriteTvShowViewModel(updateFavoriteTvShowViewModel: UpdateFavoriteTvShowViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(UpdateFavoriteMovieViewModel::class)
	abstract fun bindUpdateFavoriteMovieViewModel(updateFavoriteMovieViewModel: UpdateFavoriteMovieViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(UpdateFavoriteLiveTvViewModel::class)
	abstract fun bindUpdateFavoriteLiveTvViewModel(updateFavoriteLiveTvViewModel: UpdateFavoriteLiveTvViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(UpdateFavoriteSportEventViewModel::class)
	abstract fun bindUpdateFavoriteSportEventViewModel(updateFavoriteSportEventViewModel: UpdateFavoriteSportEventViewModel): ViewModel

	// A class that never appears in a @ViewModelKey here is absent from the map, so a Map lookup
	// for it returns null instead of causing a Dagger build error. The problem only surfaces when
	// that lookup runs.
	@Binds
	@IntoMap
	@ViewModelKey(SaveHistoryTvShowEpisodeViewModel::class)
	abstract fun bindSaveHistoryTvShowEpisodeViewModel(saveHistoryTvShowEpisodeViewModel: SaveHistoryTvShowEpisodeViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(SaveHistoryMovieViewModel::class)
	abstract fun bindSaveHistoryMovieViewModel(saveHistoryMovieViewModel: SaveHistoryMovieViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(SaveHistorySportEventViewModel::class)
	abstract fun bindSaveHistorySportEventViewModel(saveHistorySportEventViewModel: SaveHistorySportEventViewModel): ViewModel

	// RecentViewModel is bound earlier as its own entry, and these four per-type Recent classes
	// are separate keys, so the map holds five distinct Recent entries.
	@Binds
	@IntoMap
	@ViewModelKey(RecentTvShowViewModel::class)
	abstract fun bindRecentTvShowViewModel(recentTvShowViewModel: RecentTvShowViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(RecentMovieViewModel::class)
	abstract fun bindRecentMovieViewModel(recentMovieViewModel: RecentMovieViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(RecentLiveTvViewModel::class)
	abstract fun bindRecentLiveTvViewModel(recentLiveTvViewModel: RecentLiveTvViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(RecentSportEventViewModel::class)
	abstract fun bindRecentSportEventViewModel(recentSportEventViewModel: RecentSportEventViewModel): ViewModel

	// Returning ViewModel is what places this entry in the shared map. Changing the return type to
	// HomeTvShowViewModel would send it into a separate map of that value type, and the ViewModel
	// map would silently lose it.
	@Binds
	@IntoMap
	@ViewModelKey(HomeTvShowViewModel::class)
	abstract fun bindHomeTvShowViewModel(homeTvShowViewModel: HomeTvShowViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(HomeMovieViewModel::class)
	abstract fun bindHomeMovieViewModel(homeMovieViewModel: HomeMovieViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(HomeLiveTvViewModel::class)
	abstract fun bindHomeLiveTvViewModel(homeLiveTvViewModel: HomeLiveTvViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(HomeSportEventViewModel::class)
	abstract fun bindHomeSportEventViewModel(homeSportEventViewModel: HomeSportEventViewModel): ViewModel

	// Dagger exposes this map both with plain values and with Provider values. Through the
	// Provider form, a view model such as DownloadViewModel is only constructed when its entry's
	// provider is called, so registering it here costs nothing until it is requested.
	@Binds
	@IntoMap
	@ViewModelKey(DownloadViewModel::class)
	abstract fun bindDownloadViewModel(downloadViewModel: DownloadViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(SettingsViewModel::class)
	abstract fun bindSettingsViewModel(settingsViewModel: SettingsViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(ErrorViewModel::class)
	abstract fun bindErrorViewModel(errorViewModel: ErrorViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(LinkViewModel::class)
	abstract fun bindLinkViewModel(linkViewModel: LinkViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(TimerViewModel::class)
	abstract fun bindTimerViewModel(timerViewModel: TimerViewModel): ViewModel

	// Worked lookup: a consumer asking the map for MediaMovieViewModel's class gets the value
	// built for this method's parameter, while MediaTvShowViewModel's class, bound next, resolves
	// to its own independent entry.
	@Binds
	@IntoMap
	@ViewModelKey(MediaMovieViewModel::class)
	abstract fun bindMediaMovieViewModel(mediaMovieViewModel: MediaMovieViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(MediaTvShowViewModel::class)
	abstract fun bindMediaTvShowViewModel(mediaTvShowViewModel: MediaTvShowViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(MediaLiveTvViewModel::class)
	abstract fun bindMediaLiveTvViewModel(mediaLiveTvViewModel: MediaLiveTvViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(MediaSportEventViewModel::class)
	abstract fun bindMediaSportEventViewModel(mediaSportEventViewModel: MediaSportEventViewModel): ViewModel

	// The module holds no state and no provides methods, so removing a binding removes only that
	// key. Any screen that still asks the map for TvGuideViewModel would then get nothing back for
	// it.
	@Binds
	@IntoMap
	@ViewModelKey(TvGuideViewModel::class)
	abstract fun bindTvGuideViewModel(tvGuideViewModel: TvGuideViewModel): ViewModel
}
