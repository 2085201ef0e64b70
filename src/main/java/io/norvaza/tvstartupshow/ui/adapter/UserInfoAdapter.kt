/*
 * Shows user info rows through the simple adapter base; each holder gets the parent's context and
 * an inflater built from that context.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.UserInfo
import io.norvaza.tvstartupshow.ui.viewholder.UserInfoViewHolder

class UserInfoAdapter : AbsSimpleAdapter<UserInfo, UserInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        UserInfoViewHolder(parent.context, LayoutInflater.from(parent.context), parent)
}
