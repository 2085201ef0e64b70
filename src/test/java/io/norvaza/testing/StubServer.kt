/*
 * Starts the stub server script with python3 from the working directory, unless something already
 * accepts connections on local port 443. It then polls every 100 ms for up to 15 s and fails if
 * the process exits first. The method is synchronized so that concurrent callers cannot start two
 * processes.
 */
package io.norvaza.testing

import java.io.File
import java.net.InetSocketAddress
import java.net.Socket

/** Starts stubs/server.py (the stand-in for the app's servers) once per test JVM, unless it already runs. */
object StubServer {

    private const val PORT = 443

    @Synchronized
    fun start() {
        if (answers()) return
        val process = ProcessBuilder("python3", "stubs/server.py")
            .directory(File(System.getProperty("user.dir")))
            .redirectErrorStream(true)
            .redirectOutput(File("target/stub-server.log"))
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 15_000
        while (!answers()) {
            check(process.isAlive && System.currentTimeMillis() < deadline) { "stubs/server.py did not start" }
            Thread.sleep(100)
        }
    }

    private fun answers(): Boolean = try {
        Socket().use { it.connect(InetSocketAddress("127.0.0.1", PORT), 500) }
        true
    } catch (e: Exception) {
        false
    }
}
