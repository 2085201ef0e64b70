// Stand-in for the kotlin-android-extensions view properties of layout/card_viewable_item_layout.xml (the plugin is not served).
package kotlinx.android.synthetic.main.card_viewable_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import io.norvaza.tvstartupshow.R

/**
 * Each property looks its view up by id on every access, with no caching, and gives null when the
 * id is not under this view.
 */
val View.art_image get() = findViewById<ImageView>(R.id.art_image)
val View.gradient_top get() = findViewById<View>(R.id.gradient_top)
val View.current_episode get() = findViewById<TextView>(R.id.current_episode)
val View.gradient_bottom get() = findViewById<View>(R.id.gradient_bottom)
val View.time_remaining get() = findViewById<TextView>(R.id.time_remaining)
/**
 * Typed as RoundCornerProgressBar, while the same id in the episode layout is read as a plain
 * ProgressBar; the import decides which one applies.
 */
val View.progress_bar get() = findViewById<RoundCornerProgressBar>(R.id.progress_bar)
/**
 * The same id is also used by the live TV card, which looks it up directly.
 */
val View.icon_favorite get() = findViewById<ImageView>(R.id.icon_favorite)
