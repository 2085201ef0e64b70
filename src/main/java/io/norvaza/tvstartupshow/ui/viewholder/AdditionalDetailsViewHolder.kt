/*
 * Fills a details panel with up to five labelled rows (creator, writer, director, genres and cast)
 * from an AdditionalDetailsHolder. update resolves each row's label string, text view and
 * container by resource id and passes them to updateText. updateText writes the label in bold
 * followed by the value, or hides the row's container when the value is null or blank. The holder
 * keeps no per-row state, so every update call looks the views up again.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.tvstartupshow.R

class AdditionalDetailsViewHolder(val view: View) {

    /**
     * The five calls touch separate views, so their order does not matter; each one shows or hides
     * its own row independently.
     */
    fun update(info: AdditionalDetailsHolder) {
        updateText(
                text = info.creator,
                startText = view.resources.getString(R.string.details_creator),
                textView = view.findViewById(R.id.creator_text),
                parent = view.findViewById(R.id.creator_layout)
        )
        updateText(
                text = info.writer,
                startText = view.resources.getString(R.string.details_writer),
                textView = view.findViewById(R.id.writer_text),
                parent = view.findViewById(R.id.writer_layout)
        )
        updateText(
                text = info.director,
                startText = view.resources.getString(R.string.details_director),
                textView = view.findViewById(R.id.director_text),
                parent = view.findViewById(R.id.director_layout)
        )
        updateText(
                text = info.genres,
                startText = view.resources.getString(R.string.details_genre),
                textView = view.findViewById(R.id.genre_text),
                parent = view.findViewById(R.id.genre_layout)
        )
        updateText(
                text = info.cast,
                startText = view.resources.getString(R.string.details_cast),
                textView = view.findViewById(R.id.cast_text),
                parent = view.findViewById(R.id.cast_layout)
        )
    }

    /**
     * For example, with a value of "Drama" and a label L, the view shows "L  Drama" with only L in
     * bold.
     */
    private fun updateText(text: String?, startText: String, textView: TextView, parent: View) {
        // The label is rebuilt only when the new value is non-blank. Otherwise the view
        // keeps its current text, but the parent's visibility is still set below.
        if (!text.isNullOrBlank()) {
            val stringBuilder = SpannableStringBuilder()
            val boldStyle = StyleSpan(Typeface.BOLD)
            // The builder is new, so start is always 0 and the span covers exactly the label text.
            val start = stringBuilder.length
            stringBuilder.append(startText)
            // SPAN_INCLUSIVE_EXCLUSIVE keeps the span from growing over text appended at its end,
            // so the value added next stays in normal weight.
            stringBuilder.setSpan(boldStyle, start, stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val endText = "  $text"
            stringBuilder.append(endText)
            textView.text = stringBuilder
        }
        // Visibility is set on every call, so a row hidden for one item becomes visible again when
        // a later item has a value.
        parent.visibility = if (text.isNullOrBlank())
            View.GONE
        else
            View.VISIBLE
    }
}
