/*
 * Inflates fragment_empty_recent. Its button text is always null, and its click handler does
 * nothing.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import androidx.fragment.app.Fragment
import io.norvaza.tvstartupshow.R

class EmptyRecentFragment : Fragment(R.layout.fragment_empty_recent) {

    val buttonText: Nothing?
        get() = null

    fun onBtnClick() {}
}
