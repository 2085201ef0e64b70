package io.norvaza.core.utils

import java.io.File

object FileUtils {

    /**
     * Paths that do not exist are skipped.
     */
    fun deleteFile(vararg paths: String) {
        paths.forEach { File(it).delete() }
    }
}
