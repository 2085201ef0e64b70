/*
 * Gives every subclass a shared SettingsRepository on top of the disposable base.
 */
package io.norvaza.core.viewmodel.base

import io.norvaza.core.datasource.repository.SettingsRepository

abstract class AbsViewModel(protected val settingsRepository: SettingsRepository) : AbsDisposableViewModel()
