/*
 * Loads playlist categories and EPG programme data from the link repository into two state live
 * data holders for the UI. updateM3u and updateEpg do nothing until the matching link has been
 * stored, as save does. EPG fetching is paced by a stored update time: a successful fetch moves
 * the next one twelve hours ahead, while a failure stores the current time so a later call fetches
 * again. logout clears user and link data through two background calls whose results are ignored.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.category.LiveTvCategory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LinkViewModel @Inject constructor(private val linkRepository: LinkRepository,
                                         private val userRepository: UserRepository,
                                         settingsRepository: SettingsRepository)
    : AbsViewModel(settingsRepository) {

    private val _liveTvCategoryLiveData: MutableStateLiveData<List<LiveTvCategory>> by lazy {
        MutableStateLiveData<List<LiveTvCategory>>()
    }

    private val _liveTvProgramLiveData: MutableStateLiveData<List<LiveTv>> by lazy {
        MutableStateLiveData<List<LiveTv>>()
    }

    val liveTvCategoryLiveData: StateLiveData<List<LiveTvCategory>>
        get() = _liveTvCategoryLiveData

    val liveTvProgramLiveData: StateLiveData<List<LiveTv>>
        get() = _liveTvProgramLiveData

    /**
     * True once the stored update time has passed. With a stored value of fetch time plus twelve
     * hours, any call within those twelve hours gives false.
     */
    private val shouldFetchEpg: Boolean
        get() = linkRepository.getEpgUpdateTime() < System.currentTimeMillis()

    fun save(m3uLink: String, epgLink: String?) {
        linkRepository.save(m3uLink, epgLink)
    }

    fun updateM3u() {
        linkRepository.getM3uLink()?.let { handleStatefulSubscription(linkRepository.getM3u(it), _liveTvCategoryLiveData) }
    }

    fun updateEpg() {
        linkRepository.getEpgLink()?.let {
            // Read once so the flag passed to getEpg and the check after success agree, even if
            // the stored time changes meanwhile.
            val shouldFetchEpg = this.shouldFetchEpg
            disposableContainer.add(
                    linkRepository
                            .getEpg(it, shouldFetchEpg)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        _liveTvProgramLiveData.postValue(it)
                                        // Only a result obtained with the flag set pushes the
                                        // update time forward; other results leave it as it was.
                                        if (shouldFetchEpg) {
                                            onEpgFetched()
                                        }
                                    },
                                    {
                                        _liveTvProgramLiveData.postValue(StatefulData.unknownError(it))
                                        // Storing the current time makes shouldFetchEpg true on a
                                        // later call, so a failed load is retried instead of
                                        // waiting twelve hours.
                                        linkRepository.setEpgUpdateTime(System.currentTimeMillis())
                                    }
                            )
            )
        }
    }

    private fun onEpgFetched() {
        // Example: a fetch at time T stores T plus twelve hours, converted to milliseconds by
        // TimeUtils.hoursToMills.
        linkRepository.setEpgUpdateTime(System.currentTimeMillis() + TimeUtils.hoursToMills(EPG_UPDATE_INTERVAL))
    }

    /**
     * The two calls run independently on the io scheduler with no order between them, and are not
     * added to disposableContainer.
     */
    fun logout() {
        userRepository
                .logout(false)
                .subscribeOn(Schedulers.io())
                .subscribe()
        linkRepository
                .logout()
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    companion object {

        /**
         * Measured in hours, as passed to TimeUtils.hoursToMills.
         */
        private const val EPG_UPDATE_INTERVAL = 12
    }
}
