// Stand-in for the kotlin-android-extensions view properties of layout/activity_login.xml (the plugin is not served).
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.TextView
import io.norvaza.tvstartupshow.R

val Activity.title_text get() = findViewById<TextView>(R.id.title_text)
val Activity.version_text get() = findViewById<TextView>(R.id.version_text)
