/*
 * Empty live-TV favorites state whose button, labelled from a string resource, opens the live TV
 * home screen.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils

class EmptyLiveTvFavoriteFragment : EmptyFavoriteFragment()
{
    override fun onBtnClick()
    {
        // Does nothing when the fragment is detached and has no context.
        context?.let { NavigationUtils.gotoLiveTvHome(it) }
    }

    override val buttonText: String
        get() = getString(R.string.goto_livetv)
}
