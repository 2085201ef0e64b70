/*
 * Shows a UserInfo as one line, "title: content", with the title and its colon in bold.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.UserInfo
import io.norvaza.tvstartupshow.R

class UserInfoViewHolder(val context: Context, inflater: LayoutInflater, parent: ViewGroup) : AbsSimpleAdapter.ViewHolder<UserInfo>(R.layout.user_info_layout, inflater, parent) {

    companion object {
        private const val SPACE = " "
    }

    override fun update(item: UserInfo) {
        val textView = itemView.findViewById<TextView>(R.id.text)
        val builder = SpannableStringBuilder()
        val styleSpanBold = StyleSpan(Typeface.BOLD)
        val start = builder.length
        builder.append(item.title + ":")
        // The span covers the title plus the colon. For example, title "Plan" with content "Basic"
        // gives "Plan: Basic" with bold on indices 0 to 5. Because the span is
        // INCLUSIVE_EXCLUSIVE, the space and content appended afterwards stay plain.
        builder.setSpan(styleSpanBold, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = builder.append(SPACE).append(item.content)
    }
}
