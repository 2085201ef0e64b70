/*
 * Lets a search host pass keywords, request hints and reach the results view.
 */
package io.norvaza.tvstartupshow.ui.fragment.search

import android.view.View

interface ISearchFragment {

    fun search(keyword: String)

    fun getHints(keyword: String)

    fun updateKeyword(keyword: String)

    val itemContainer: View?
}
