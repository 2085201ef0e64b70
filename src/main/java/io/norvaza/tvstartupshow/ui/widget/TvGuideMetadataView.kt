/*
 * Shows the selected TV guide programme in an inflated details card. Each call to
 * onProgramSelected overwrites the title, the channel name and the start-to-stop time.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.LiveTv
import io.norvaza.tvstartupshow.R

/**
 * The details of the programme selected in the TV guide: its title, its channel and its time.
 */
class TvGuideMetadataView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        // Inflates details_card into this layout, so the lookups below find its views.
        inflate(context, R.layout.details_card, this)
    }

    fun onProgramSelected(liveTv: LiveTv, program: LiveTv.Program) {
        findViewById<TextView>(R.id.title_text).text = program.title
        findViewById<TextView>(R.id.subtitle_text).text = liveTv.title
        // Fills the time string with the formatted start and stop times.
        findViewById<TextView>(R.id.time_text).text =
            context.getString(R.string.time, TimeUtils.getTimeString(program.start), TimeUtils.getTimeString(program.stop))
    }
}
