/*
 * Base fragment whose subclasses reload through refresh on resume. The first resume refreshes only
 * when refreshOnStart is set. Later resumes require refreshOnResume and StackPosition.TOP.
 */
package io.norvaza.tvstartupshow.ui.fragment.base

import androidx.annotation.LayoutRes

import io.norvaza.core.error.DataErrorType

/**
 * shouldHandleSpinner becomes AbsFragment's shouldFocusSpinner.
 */
abstract class AbsRefreshableFragment(
    @LayoutRes contentLayoutId: Int,
    private val refreshOnResume: Boolean = true,
    shouldHandleSpinner: Boolean = true,
    refreshOnStart: Boolean = false,
    showLoading: Boolean = true,
    showDataErrorAlerts: Boolean = true,
    errorFilter: List<DataErrorType> = listOf()
) : AbsFragment(
    contentLayoutId,
    showLoading,
    showDataErrorAlerts,
    errorFilter,
    shouldHandleSpinner
) {

    private var shouldRefresh = refreshOnStart

    override fun onResume() {
        super.onResume()
        if (shouldRefresh && stackPosition == StackPosition.TOP && refreshOnResume) {
            refresh()
        }

        // Set after the check.
        shouldRefresh = true
    }

    abstract fun refresh()
}
