/*
 * Loads the enabled live TV categories and the channels of a chosen category with their programme
 * guide, and publishes each result as state-carrying live data. updateLiveTv cancels the previous
 * channel load and any slice loads, posts a loading state, then requests the guide in channel
 * batches on the IO scheduler and zips the batches into one result. updateCategoryEpg works on the
 * channel list already published and merges the programmes of further time slices into it. All
 * subscriptions also go into disposableContainer.
 */
package io.norvaza.core.viewmodel.tvguide

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.setAll
import io.norvaza.data.entity.category.Category
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TvGuideViewModel @Inject constructor(
    tvGuideRepository: TvGuideRepository,
    liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository,
) : AbsTvGuideViewModel(
    tvGuideRepository,
    liveTvRepository,
    settingsRepository,
) {

    /**
     * Holds the latest updateLiveTv subscription so the next call can dispose it first; otherwise
     * an older category's result could arrive after a newer one and overwrite it.
     */
    private var lastDisposable: Disposable? = null

    /**
     * Slice loads from updateCategoryEpg, cleared on each updateLiveTv because they write
     * programmes into the previous category's channel objects.
     */
    private val epgDisposables = CompositeDisposable()

    private val _categoriesLiveData: MutableStateLiveData<List<Category>> by lazy {
        MutableStateLiveData()
    }
    val categoriesLiveData: StateLiveData<List<Category>> get() = _categoriesLiveData

    fun updateCategories(fetch: Boolean) {
        handleStatefulSubscription(
            liveTvRepository.getFullLiveTvCategories(fetch)
                .map {
                    // Keeps the repository's state and error but only enabled categories, sorted
                    // ascending by index; the data stays null when the repository gives null.
                    StatefulData(
                        it.state,
                        data = it.data?.filter { it.isEnabled }?.sortedBy { it.index },
                        error = it.error
                    )
                },
            _categoriesLiveData
        )
    }

    fun updateLiveTv(category: Category, fetch: Boolean) {
        lastDisposable?.dispose()
        epgDisposables.clear()
        _liveTvLiveData.postValue(StatefulData.loading())

        val disposable = subscribe(
            liveTvRepository.getCategoryLiveTv(category, fetch)
                .filter { it.state != State.LOADING }
                .flatMap {
                    // Only a non-error, non-empty channel list leads to guide requests; anything
                    // else is passed on unchanged. If LOAD_CHUNK were 50, 120 channels would give
                    // batches of 50, 50 and 20, one guide request each.
                    if (it.state != State.ERROR && !it.data.isNullOrEmpty()) {
                        // Request the EPG in channel batches and combine the results
                        it.data!!.chunked(LOAD_CHUNK)
                            .map { liveTvs ->
                                requestEpg(liveTvs.map { it.id })
                                    .filter { it.state != State.LOADING }
                                    .map { epg ->
                                        StatefulData(
                                            epg.state,
                                            data = epg.data?.let { epgs ->
                                                mergeLiveTvEpg(liveTvs, epgs)
                                                    .sortedBy { it.title }
                                            },
                                            error = epg.error
                                        )
                                    }
                                    .subscribeOn(Schedulers.io())
                            }
                            .let {
                                // zip emits only after every batch has emitted, pairing the n-th
                                // emission of each batch.
                                Observable.zip(it) { it.toStatefulData() }
                            }
                    } else Observable.just(it)
                },
            _liveTvLiveData
        )
        lastDisposable = disposable
        disposable?.let { disposableContainer.add(it) }
    }

    /**
     * Adds the programmes of the category's time slice, fetched through the side link, to the
     * channels shown.
     */
    fun updateCategoryEpg(category: Category, slice: Int) {
        // Does nothing until a channel list has been published.
        val liveTvs = _liveTvLiveData.value?.data ?: return
        // Changes the published channel objects in place, appending the slice's programmes to the
        // channel with the same id and dropping duplicates; channels without a match keep their
        // programmes.
        val disposable = subscribe(tvGuideRepository.getCategoryEpg(category, slice)
            .filter { it.state != State.LOADING }
            .map { epg ->
                StatefulData(epg.state, epg.data?.let { epgs ->
                    liveTvs.onEach { liveTv ->
                        epgs.find { it.id == liveTv.id }?.let { liveTv.programs.setAll((liveTv.programs + it.programs).distinct()) }
                    }
                }, epg.error)
            }, _liveTvLiveData)
        // Kept in epgDisposables as well, so the next updateLiveTv can cancel it.
        disposable?.let {
            epgDisposables.add(it)
            disposableContainer.add(it)
        }
    }

}
