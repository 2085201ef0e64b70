/*
 * Parses a JSON string into VersionData with Gson. The result is null when the result object is
 * missing or has no version string.
 */
package io.norvaza.core.datasource.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.AppVersion
import io.norvaza.data.entity.VersionData
import io.norvaza.data.response.VersionResponse

object VersionMapper : Mapper<String, VersionData?> {
    override fun fromRequestToResult(data: String) = try {
        Gson().fromJson<VersionResponse>(
            data, object : TypeToken<VersionResponse>() {}.type
        ).result?.let { it ->
            VersionData(
                version = it.version?.let(String::mapVersion) ?: return@let null,
                packages = it.packs?.entries?.mapNotNull {
                    // Entries whose download link is null are skipped, and a missing packs map
                    // gives an empty package list.
                    VersionData.Package(
                        appPackage = it.key,
                        downloadLink = it.value ?: return@mapNotNull null
                    )
                } ?: emptyList()
            )
        }
    } catch (e: Exception) {
        // Any exception thrown while parsing or mapping, such as one from malformed JSON, ends
        // here as a null result rather than reaching the caller.
        null
    }
}

/**
 * "1.9.0" gives [1, 9, 0]; parts that are not numbers are left out.
 */
fun String.mapVersion() = AppVersion(split(".").mapNotNull(String::toIntOrNull))
