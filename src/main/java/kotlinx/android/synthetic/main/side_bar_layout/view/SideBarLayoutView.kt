// Stand-in for the kotlin-android-extensions view properties of layout/side_bar_layout.xml (the plugin is not served).
package kotlinx.android.synthetic.main.side_bar_layout.view

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.widget.sidebar.SidebarButton
import io.norvaza.tvstartupshow.ui.widget.sidebar.SidebarTitleButton

/**
 * Read from the sidebar's inflated view; each access searches that view again.
 */
val View.root get() = findViewById<FrameLayout>(R.id.root)
val View.button_group_layout get() = findViewById<LinearLayout>(R.id.button_group_layout)
/**
 * The only SidebarTitleButton here; the other entries are SidebarButton.
 */
val View.profile_button get() = findViewById<SidebarTitleButton>(R.id.profile_button)
/**
 * This View extension shares its name with the search fragment's Fragment property; the receiver
 * type keeps them apart.
 */
val View.search_button get() = findViewById<SidebarButton>(R.id.search_button)
val View.movies_button get() = findViewById<SidebarButton>(R.id.movies_button)
val View.tv_shows_button get() = findViewById<SidebarButton>(R.id.tv_shows_button)
/**
 * Each entry button is found by its own id, so a missing id gives null at the call site.
 */
val View.sports_vod_button get() = findViewById<SidebarButton>(R.id.sports_vod_button)
val View.live_tv_button get() = findViewById<SidebarButton>(R.id.live_tv_button)
val View.tv_guide_button get() = findViewById<SidebarButton>(R.id.tv_guide_button)
val View.my_list_button get() = findViewById<SidebarButton>(R.id.my_list_button)
val View.recent_button get() = findViewById<SidebarButton>(R.id.recent_button)
/**
 * The last of the entries declared, after recent_button.
 */
val View.log_out_button get() = findViewById<SidebarButton>(R.id.log_out_button)
