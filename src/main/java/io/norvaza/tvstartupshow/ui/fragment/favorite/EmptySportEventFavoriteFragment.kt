/*
 * Empty-state screen for favourite sport events; its button opens gotoSportsVodHome and is ignored
 * while the fragment is detached.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils

class EmptySportEventFavoriteFragment : EmptyFavoriteFragment() {
    override fun onBtnClick() {
        context?.let { NavigationUtils.gotoSportsVodHome(it) }
    }

    override val buttonText: String
        get() = getString(R.string.goto_sportsvod)
}
