/*
 * Turns a Subtitles entry into a single-sample media source that plays alongside video. The
 * entry's url is parsed into a Uri and paired with a SubRip text format tagged with the entry's
 * language.
 */
package io.norvaza.core.player.utils

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.util.MimeTypes.APPLICATION_SUBRIP
import io.norvaza.data.entity.Subtitles
import javax.inject.Inject

class SubtitleSourceUtils @Inject constructor(private val factory: SingleSampleMediaSource.Factory) {

    fun buildMediaSource(subtitles: Subtitles): SingleSampleMediaSource =
            factory.createMediaSource(
                    Uri.parse(subtitles.url),
                    getSubtitleFormat(subtitles.language),
                    C.TIME_UNSET
            )

    private fun getSubtitleFormat(language: String? = null): Format =
            Format.createTextSampleFormat(null, APPLICATION_SUBRIP, Format.NO_VALUE, language)
}
