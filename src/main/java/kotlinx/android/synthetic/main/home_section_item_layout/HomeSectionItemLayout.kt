// Stand-in for the kotlin-android-extensions view properties of layout/home_section_item_layout.xml (the plugin is not served); platform-typed, null while the fragment has no view.
package kotlinx.android.synthetic.main.home_section_item_layout

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.HorizontalGridView
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.FragmentViews

val Fragment.title_text get() = FragmentViews.find<TextView>(this, R.id.title_text)
val Fragment.recycler_view get() = FragmentViews.find<HorizontalGridView>(this, R.id.recycler_view)
