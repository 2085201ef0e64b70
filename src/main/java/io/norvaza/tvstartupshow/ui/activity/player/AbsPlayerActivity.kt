package io.norvaza.tvstartupshow.ui.activity.player

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity

abstract class AbsPlayerActivity : AbsActivity(R.layout.activity_player) {

    private val settingsViewModel by viewModels<SettingsViewModel> { appViewModelFactory }

    /**
     * VOD follows the VOD player setting and live TV its own. ExoPlayer plays no AVI, which always
     * goes to VLC.
     */
    protected fun showPlayer(isLive: Boolean, isAvi: Boolean, exo: () -> Fragment, vlc: () -> Fragment) {
        val playerType = if (isLive) settingsViewModel.liveTvPlayerType else settingsViewModel.vodPlayerType
        supportFragmentManager.beginTransaction()
            .replace(R.id.player_container, if (isAvi || playerType == PlayerType.VLC) vlc() else exo())
            .commit()
    }
}
