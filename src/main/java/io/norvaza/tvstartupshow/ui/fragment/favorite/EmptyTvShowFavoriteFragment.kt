/*
 * Empty-state screen for favourite TV shows; its button opens the TV show home and is ignored
 * while the fragment is detached.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils

class EmptyTvShowFavoriteFragment : EmptyFavoriteFragment() {

    override fun onBtnClick() {
        context?.let { NavigationUtils.gotoTvShowHome(it) }
    }

    override val buttonText: String
        get() = getString(R.string.goto_tvshow)
}
