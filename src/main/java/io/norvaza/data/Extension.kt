/*
 * Merges freshly fetched server objects with cached copies, so that state kept only on the device
 * survives a refresh. That state covers download fields, default subtitles, category enabled
 * flags, favourites and accumulated programme guides. The server object is usually mutated in
 * place and returned. For live TV, the old object is the one that gets mutated instead.
 */
package io.norvaza.data

import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.category.Category
import io.norvaza.data.interfaces.Downloadable

/**
 * Copies each non-null download field from other onto the receiver. A null other, or a null field,
 * leaves the receiver's value as it was.
 */
private fun <T : Downloadable> T.applyDownloadable(other: T?): T {
    downloadId = other?.downloadId ?: downloadId
    pathToFile = other?.pathToFile ?: pathToFile
    byteSize = other?.byteSize ?: byteSize
    totalByteSize = other?.totalByteSize ?: totalByteSize
    status = other?.status ?: status
    return this
}

fun mergeCategories(serverData: List<Category>?, cacheData: List<Category>?): MutableList<Category>? {
    if (serverData == null) return null
    return serverData.map { category ->
        category.apply {
            // Categories missing from cacheData default to enabled. Items of serverData are mutated in place.
            isEnabled = cacheData?.find { it.id == category.id }?.isEnabled ?: true
        }
    }.toMutableList()
}

/**
 * Keeps the order of old and replaces each channel with its merged version when new has the same
 * id. Items of new not equal to any merged item are then appended.
 */
fun mergeLiveTvList(old: List<LiveTv>, new: List<LiveTv>): List<LiveTv> {
    val merged = old.map { oldTv ->
        new.find {
            it.id == oldTv.id
        }?.let { mergeLiveTv(oldTv, it) } ?: oldTv
    }.toMutableList()
    merged.addAll(new.subtract(merged))
    return merged
}

fun mergeLiveTv(old: LiveTv, new: LiveTv): LiveTv {
    // Merging is defined only for the same channel, so differing ids throw.
    if (old.id != new.id) throw Exception("can't merge $old and $new")
    old.isFavorite = new.isFavorite
    // Unites both guides, drops null entries and those with a null or blank title, and sorts by
    // stop time.
    val mutatedList = old.programs
        .toMutableSet()
        .apply { addAll(new.programs) }
        .filterNotNull()
        .filter { !it.title.isNullOrBlank() }
        .sortedBy { it.stop }
    // The guide is only replaced when the union is non-empty; otherwise old.programs is left
    // unchanged.
    if (mutatedList.isNotEmpty()) {
        old.programs.clear()
        old.programs.addAll(mutatedList.removeDuplicates())
    } else old.programs.addAll(mutatedList)
    return old
}

// Of two neighbouring programs with the same stop time only the later one is kept.
private fun List<LiveTv.Program>.removeDuplicates(): List<LiveTv.Program> {
    val list = mutableListOf<LiveTv.Program>()
    var i = 0
    // Example with stops [1,2,2,3]: i=0 keeps p0, i=1 matches p2 and skips to i=3, and the tail
    // check keeps p3, giving [p0,p2,p3].
    while (i < size - 1) {
        if (this[i].stop == this[i + 1].stop) {
            list.add(this[i + 1])
            i++
        } else {
            list.add(this[i])
        }
        i++
    }
    // i ends at size-1 only when the last element was not consumed as part of a pair. An empty
    // list yields an empty result.
    if (i == size - 1) {
        list.add(this[i])
    }
    return list
}

fun mergeMovie(serverData: Movie?, cacheData: Movie?): Movie? {
    if (serverData == null) return null
    serverData.defaultSubtitles = cacheData?.defaultSubtitles ?: serverData.defaultSubtitles
    return serverData.applyDownloadable(cacheData)
}

fun mergeTvShow(serverData: TvShow?, cacheData: TvShow?): TvShow? {
    if (serverData == null) return null
    // Cached default subtitles win whenever the cache has them.
    serverData.updateDefaultSubtitles(cacheData?.defaultSubtitles ?: serverData.defaultSubtitles)
    // Episodes are paired with cached ones by season and episode number.
    serverData.allEpisodes.forEach { episode ->
        episode.applyDownloadable(cacheData?.episodeAt(episode.seasonNumber, episode.episodeNumber))
    }
    return serverData
}

fun mergeTvShowEpisode(serverData: TvShow.Episode?, cacheData: TvShow.Episode?): TvShow.Episode? {
    if (serverData == null) return null
    return serverData.applyDownloadable(cacheData)
}

fun mergeTvShowListEpisode(
    serverData: List<TvShow.Episode>?,
    cacheData: List<TvShow.Episode>?
): MutableList<TvShow.Episode> {
    val list = mutableListOf<TvShow.Episode>()
    serverData?.forEach {
        // Cached episodes are matched by title, and the first one found is used.
        list.add(mergeTvShowEpisode(it, cacheData?.find { episode -> episode.title == it.title }) ?: return@forEach)
    }
    return list
}
