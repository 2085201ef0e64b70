// Stand-in for the kotlin-android-extensions view properties of layout/fragment_search.xml (the plugin is not served); platform-typed, null while the fragment has no view.
package kotlinx.android.synthetic.main.fragment_search

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.FragmentViews
import io.norvaza.tvstartupshow.ui.keyboard.KeyboardLayout

/**
 * Resolved through FragmentViews.find, so every property here is null while the fragment has no
 * view.
 */
val Fragment.search_edittext get() = FragmentViews.find<EditText>(this, R.id.search_edittext)
/**
 * The login keyboard package declares the same Fragment property for this id, so only one of the
 * two can be imported without a clash.
 */
val Fragment.keyboardLayout get() = FragmentViews.find<KeyboardLayout>(this, R.id.keyboardLayout)
/**
 * A LinearLayout here, while the sidebar package's search_button on View is a SidebarButton; the
 * receiver and the import decide which is used.
 */
val Fragment.search_button get() = FragmentViews.find<LinearLayout>(this, R.id.search_button)
val Fragment.search_icon get() = FragmentViews.find<ImageView>(this, R.id.search_icon)
/**
 * A RecyclerView, so callers reach it as a plain list rather than a leanback grid.
 */
val Fragment.hints_container get() = FragmentViews.find<RecyclerView>(this, R.id.hints_container)
/**
 * The four category buttons are all plain Buttons, each found by its own id.
 */
val Fragment.movies_button get() = FragmentViews.find<Button>(this, R.id.movies_button)
val Fragment.tvshows_button get() = FragmentViews.find<Button>(this, R.id.tvshows_button)
val Fragment.sportevents_button get() = FragmentViews.find<Button>(this, R.id.sportevents_button)
val Fragment.livetv_button get() = FragmentViews.find<Button>(this, R.id.livetv_button)
/**
 * A FrameLayout found by id each time it is read, not kept.
 */
val Fragment.fragment_container get() = FragmentViews.find<FrameLayout>(this, R.id.fragment_container)
