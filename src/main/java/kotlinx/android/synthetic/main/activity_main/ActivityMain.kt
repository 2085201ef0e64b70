// Stand-in for the kotlin-android-extensions view properties of layout/activity_main.xml (the plugin is not served).
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.widget.sidebar.Sidebar

val Activity.side_bar get() = findViewById<Sidebar>(R.id.side_bar)
