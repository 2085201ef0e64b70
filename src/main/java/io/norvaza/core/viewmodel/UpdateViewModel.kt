/*
 * Loads the available version data into state LiveData through the base class subscription, and
 * passes the update file path and a deletion queue of file paths through to the update repository.
 * The queue is always replaced as a whole rather than changed in place: stageForDelete builds a
 * new DeletionQueue from the current files plus the new paths, and clearDeletionQueue swaps in
 * EMPTY.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UpdateRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.VersionData
import javax.inject.Inject

class UpdateViewModel @Inject constructor(
  private val updateRepository: UpdateRepository,
  settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

  private val _versionLiveData by lazy {
    MutableStateLiveData<VersionData>()
  }

  val versionLiveData: StateLiveData<VersionData>
    get() = _versionLiveData

  /**
   * Each call starts a new subscription whose states are forwarded into _versionLiveData.
   */
  fun updateVersion() {
    handleStatefulSubscription(
      updateRepository.getVersion(),
      _versionLiveData
    )
  }

  /**
   * Stored in the repository, not in this view model, so the value persists wherever the
   * repository keeps it.
   */
  var updateFilePath: String
    get() = updateRepository.updateFilePath
    set(value) {
      updateRepository.updateFilePath = value
    }

  val filesToDelete: List<String>
    get() = updateRepository.deletionQueue.files

  /**
   * Appends to the current list without removing duplicates, for example a queue of [a] after
   * stageForDelete(b, c) becomes [a, b, c].
   */
  fun stageForDelete(vararg path: String) {
    updateRepository.deletionQueue = UpdateRepository.DeletionQueue(
      filesToDelete.toMutableList().apply { addAll(path) }
    )
  }

  fun clearDeletionQueue() {
    updateRepository.deletionQueue = UpdateRepository.DeletionQueue.EMPTY
  }

}
