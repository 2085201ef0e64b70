/*
 * Copies the secure link from a media response into the channel given at construction and returns
 * that same object.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.response.MediaResponse

class LiveTvMediaMapper(private val liveTv: LiveTv) : Mapper<MediaResponse, LiveTv> {

    /**
     * Changes the held LiveTv in place, so a response without data sets mediaUrl to null.
     */
    override fun fromRequestToResult(data: MediaResponse): LiveTv {
        liveTv.mediaUrl = data.data?.let { it.secureLink }
        return liveTv
    }
}
