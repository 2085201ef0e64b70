/*
 * Lists the app's content categories, each paired with a string resource ID held in titleResId.
 */
package io.norvaza.core.enums

import androidx.annotation.StringRes
import io.norvaza.core.R

enum class AppCategory(@StringRes val titleResId: Int) {
    MOVIES(R.string.button_movies),
    TV_SHOWS(R.string.button_tv_shows),
    SPORTS_VOD(R.string.button_sports_vod),
    LIVE_TV(R.string.button_livetv),
    TV_GUIDE(R.string.button_tv_guide),
    MY_LIST(R.string.button_my_list),
    RECENT(R.string.button_recent)
}
