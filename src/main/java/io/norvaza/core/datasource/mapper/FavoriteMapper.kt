package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.response.base.StringMapResponse

object FavoriteMapper : Mapper<StringMapResponse, List<String>?> {

    /**
     * The favourite ids are the keys of data; the added dates are not used.
     */
    override fun fromRequestToResult(data: StringMapResponse) = data.data?.keys?.toList()
}
