// Stand-in for the kotlin-android-extensions view properties of layout/episode_item_layout.xml (the plugin is not served).
package kotlinx.android.synthetic.main.episode_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import io.norvaza.tvstartupshow.R

/**
 * Called on an item's root view; every access runs findViewById again.
 */
val View.art_image get() = findViewById<ImageView>(R.id.art_image)
/**
 * A plain ProgressBar, unlike the card layout's progress_bar under the same id.
 */
val View.progress_bar get() = findViewById<ProgressBar>(R.id.progress_bar)
/**
 * The title_text name is also declared for Activity and Fragment in other packages, so the
 * receiver type and the import pick one.
 */
val View.title_text get() = findViewById<TextView>(R.id.title_text)
val View.season_episode_text get() = findViewById<TextView>(R.id.season_episode_text)
val View.duration_text get() = findViewById<TextView>(R.id.duration_text)
val View.description_text get() = findViewById<TextView>(R.id.description_text)
