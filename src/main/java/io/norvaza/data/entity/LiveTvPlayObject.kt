package io.norvaza.data.entity

import java.io.Serializable

/**
 * The channels to zap through and the position of the one to start with.
 */
data class LiveTvPlayObject(
    val liveTvs: List<LiveTv>,
    val position: Int
) : Serializable
