package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper

object ServiceMapper : Mapper<String, String> {

    /**
     * The service URL answers with the bare API host name as plain text.
     */
    override fun fromRequestToResult(data: String) = data.trim()
}
