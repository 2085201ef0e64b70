/*
 * Pairs an app version with its packages and their download links.
 */
package io.norvaza.data.entity

data class VersionData(val version: AppVersion, val packages: List<Package>) {

    data class Package(
        val appPackage: String,
        val downloadLink: String
    )
}
