/*
 * Pulls the service, login and password out of a slash-separated credentials string that is read
 * as a URL. Each public function goes through parseString, which adds a scheme if there is none
 * and then picks one path segment by index. When the second segment is "re", login and password
 * are read one position earlier.
 */
package io.norvaza.core.datasource.parser

object CredentialsParser {

    private const val URL_PREFIX = "http://"
    private const val URL_SAVE_PREFIX = "https://"

    private const val SPLIT_SEPARATOR = "/"

    private const val SERVICE_POSITION = 0
    private const val LOGIN_POSITION = 3
    private const val PASSWORD_POSITION = 4

    private const val REDIRECT_POSITION = 1

    private const val REDIRECT_FLAG = "re"
    private const val REDIRECT_LOGIN_POSITION = 2
    private const val REDIRECT_PASSWORD_POSITION = 3

    private const val AT_SYMBOL = "@"
    private const val AT_CODE = "%40"

    private fun addUrlPrefix(string: String): String {
        return when {
            string.startsWith(URL_PREFIX, true) -> string
            string.startsWith(URL_SAVE_PREFIX, true) -> string
            else -> "$URL_SAVE_PREFIX$string"
        }
    }

    // Takes the part after the scheme's "//", splits it by "/" and returns the segment at the given position
    private fun parseString(string: String, position: Int): String? {
        // A missing segment, or a string that has no "//", gives null rather than an exception.
        return addUrlPrefix(string).split("//").getOrNull(1)?.split(SPLIT_SEPARATOR)?.getOrNull(
            position)
    }

    fun isRedirect(string: String): Boolean {
        return parseString(string, REDIRECT_POSITION) == REDIRECT_FLAG
    }

    fun parseService(string: String): String? {
        return parseString(string, SERVICE_POSITION)
    }

    fun parseLogin(string: String): String? {
        val position = when {
            isRedirect(string) -> REDIRECT_LOGIN_POSITION
            else -> LOGIN_POSITION
        }
        // For "host/a/b/me%40mail/pw", the segments are [host, a, b, me%40mail, pw]; index 3 gives
        // "me%40mail", which becomes "me@mail".
        return parseString(string, position)?.replace(AT_CODE, AT_SYMBOL)
    }

    fun parsePassword(string: String): String? {
        val position = when {
            // For "host/re/me/pw", isRedirect is true, so index 3 gives "pw". Without the "re"
            // flag, index 4 would be out of range and the result would be null.
            isRedirect(string) -> REDIRECT_PASSWORD_POSITION
            else -> PASSWORD_POSITION
        }
        return parseString(string, position)
    }
}
