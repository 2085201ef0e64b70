/*
 * After logging in, loads one live TV channel and one sport event through their details view
 * models. It also loads the first page of a movie category and a TV show category through the grid
 * view models' data sources. Every view model comes from the app's factory and reads from the stub
 * server.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.details.AbsDetailsViewModel
import io.norvaza.core.viewmodel.details.DetailsLiveTvViewModel
import io.norvaza.core.viewmodel.details.DetailsSportEventViewModel
import io.norvaza.core.viewmodel.grid.AbsGridViewModel
import io.norvaza.core.viewmodel.grid.GridMovieViewModel
import io.norvaza.core.viewmodel.grid.GridTvShowViewModel
import io.norvaza.data.entity.category.Category
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.testing.appViewModel
import io.norvaza.testing.logIn
import io.norvaza.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailsAndGridViewModelsTest {

    private fun <T : Identifiable> details(type: Class<out AbsDetailsViewModel<T>>, id: String): String {
        // Each call makes a new view model from the factory, so no state is carried between items.
        val model = appViewModel(type).apply { update(id, true) }
        waitUntil { model.itemLiveData.value?.state == State.SUCCESS }
        return model.itemLiveData.value!!.data!!.title
    }

    private fun <T : Identifiable> page(type: Class<out AbsGridViewModel<T>>, categoryId: String): List<String>? {
        var ids: List<String>? = null
        // The category is built from its id alone. ids stays null until the callback runs, which
        // is what waitUntil watches. A null list in the callback also leaves ids null, and the
        // wait then times out.
        appViewModel(type).getDataSource(Category(categoryId, "", 0), true).load(10, 0) { ids = it?.map(Identifiable::id) }
        waitUntil { ids != null }
        return ids
    }

    @Test
    fun detailsAndCategoryPagesLoadFromTheServer() {
        logIn("bob")
        assertEquals("News 1", details(DetailsLiveTvViewModel::class.java, "ch1"))
        assertEquals("Open Tennis Final", details(DetailsSportEventViewModel::class.java, "ev3"))
        assertEquals(listOf("tt9000001", "tt9000004"), page(GridMovieViewModel::class.java, "1"))
        assertEquals(listOf("tt9100001"), page(GridTvShowViewModel::class.java, "11"))
    }
}
