/*
 * Builds a LiveTv entity from one response item; the list and single-channel mappers both use it.
 */
@file:JvmName("LiveTvMapperKt")

package io.norvaza.core.datasource.mapper

import io.norvaza.data.entity.LiveTv
import io.norvaza.data.response.item.LiveTvItem

private const val NOW = "now"

private const val NEXT = "next"

/**
 * Returns null for a null item or a missing id. A missing name becomes an empty title and a
 * missing favorite flag becomes false. Programs always holds two entries, built from the NOW and
 * NEXT keys of the now map, and each goes through mapProgram even when the key is absent.
 */
internal fun LiveTvItem?.mapLiveTv(): LiveTv? {
    return this?.let {
        LiveTv(
            id = it.id ?: return null,
            title = it.name ?: "",
            imageUrl = it.logo,
            isFavorite = it.isFavorite ?: false,
            programs = mutableListOf(
                (it.now?.get(NOW)).mapProgram(),
                (it.now?.get(NEXT)).mapProgram()
            )
        )
    }
}
