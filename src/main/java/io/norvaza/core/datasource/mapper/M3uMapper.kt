/*
 * Parses M3U playlist text into live TV categories. The text is split at each #EXTINF tag, and
 * entries whose tvg-type attribute is live become LiveTv items tagged with their group-title.
 * These are then grouped into categories in order of first appearance. Attributes, the stream URL
 * and the name are all pulled out by plain string splitting.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.category.Category
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.LiveTvCategoryEntity

object M3uMapper : Mapper<String, List<LiveTvCategory>?> {

    private const val LIVE = "live"
    private const val EXT_M3U = "#EXTM3U"
    private const val EXT_INF = "#EXTINF"
    private const val EXT_TYPE = "tvg-type"
    private const val EXT_GROUP = "group-title"
    private const val EXT_ID = "tvg-id"
    private const val EXT_LOGO = "tvg-logo"
    private const val EXT_NAME = "tvg-name"

    override fun fromRequestToResult(data: String): List<LiveTvCategory>? {
        // Text without the #EXTM3U header is rejected with null rather than an empty list.
        if (!data.contains(EXT_M3U)) return null

        val tvs = ArrayList<Item>()
        // Position of the entry in the playlist, used as id when no tvg-id is given
        var i = 0

        // The first split piece is whatever precedes the first #EXTINF, so it is skipped. Each
        // remaining piece holds one entry's attribute line followed by its URL line.
        data.split(EXT_INF).subList(1, data.split(EXT_INF).size).forEach { playlistData ->
            if (playlistData.parseExt(EXT_TYPE) == LIVE) {
                val group = playlistData.parseExt(EXT_GROUP) ?: ""
                val id = playlistData.parseExt(EXT_ID) ?: ""
                val tv = LiveTv(
                    id = id.ifBlank { i.toString() },
                    title = playlistData.parseName(id) ?: "",
                    imageUrl = playlistData.parseExt(EXT_LOGO),
                    mediaUrl = playlistData.parseUrl()
                )
                tvs.add(Item(group, tv))
            }
            // The counter advances for every entry, live or not, so a fallback id is the entry's
            // position among all entries. For example, a third entry with no tvg-id gets id 2.
            i++
        }

        // Distinct groups keep their first-seen order, and that position becomes the category
        // index. Entries with no group-title share the empty-string group. Each category collects
        // its channels by filtering all items.
        return tvs.map(Item::group).toSet().toList().mapIndexed { position, group ->
            LiveTvCategory(
                category = LiveTvCategoryEntity(
                    category = Category(
                        id = group,
                        title = group,
                        index = position
                    )
                ),
                liveTvs = tvs.filter { it.group == group }.map { it.liveTv }
            )
        }
    }

    /**
     * Takes the text after the first occurrence of the attribute name and returns what lies
     * between the next two double quotes; for example, tvg-logo="x.png" gives x.png. Returns null
     * if the attribute or a quote is missing.
     */
    private fun String.parseExt(ext: String): String? = split(ext).getOrNull(1)?.split("\"")?.getOrNull(1)

    /**
     * Treats the second line of the piece as the stream URL.
     */
    private fun String.parseUrl() = split("\n").getOrNull(1)

    /**
     * Splits the first line on a regex for a quoted attribute value followed by an optional
     * character and a comma, and returns the last piece.
     */
    private fun String.parseName(id: String): String? {
        // The channel name follows the last quoted attribute on the first line
        return split("\n").firstOrNull()?.split(Regex("=\"(.*)\".?,"))?.last()?.let { name ->
            if (!id.isBlank()) {
                name.split(id).firstOrNull()?.trim('(', ' ')
            }
            name
        }
    }

    /**
     * Keeps a channel paired with its group title until the categories are built.
     */
    private data class Item(val group: String, val liveTv: LiveTv)
}
