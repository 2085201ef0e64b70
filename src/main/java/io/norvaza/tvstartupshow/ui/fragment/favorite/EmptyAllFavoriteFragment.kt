/*
 * Empty state with no button: a null buttonText hides it, and clicks do nothing.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

class EmptyAllFavoriteFragment : EmptyFavoriteFragment()
{
    override val buttonText: Nothing?
        get() = null

    override fun onBtnClick()
    {
    }
}
