package io.norvaza.testing

import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/** Calls the stub server's API as the logged-in app user, with the token the app saved; gives the body. */
fun stubApi(method: String, path: String): String {
    val prefs = SharedPreferenceUtil(RuntimeEnvironment.getApplication())
    val connection = URL("https://api.stub.test/api/$path").openConnection() as HttpURLConnection
    connection.requestMethod = method
    connection.setRequestProperty(
        "Authorization",
        "${prefs.loadObject("TOKEN_TYPE", String::class.java)} ${prefs.loadObject("TOKEN_ID", String::class.java)}"
    )
    return connection.inputStream.bufferedReader().use { it.readText() }
}

/** Makes the user's favourites of a kind (movie, tvshow, livetv, event) exactly [ids], added in that order. */
fun setFavourites(kind: String, vararg ids: String) {
    Regex("\"([^\"]+)\": \"").findAll(stubApi("GET", "favorite/$kind").substringAfter("\"data\"")).forEach { stubApi("DELETE", "favorite/$kind/${it.groupValues[1]}") }
    ids.forEach { stubApi("POST", "favorite/$kind/$it") }
}
