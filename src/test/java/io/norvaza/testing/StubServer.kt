package io.norvaza.testing

import java.io.File
import java.net.Socket

/**
 * Starts the stand-in server (stubs/server.py) once per JVM, unless 127.0.0.1:443 already answers.
 */
object StubServer {

    private var process: Process? = null

    fun start() {
        if (process != null || answers()) return
        process = ProcessBuilder("python3", "stubs/server.py")
            .redirectErrorStream(true)
            .redirectOutput(File("target/stub-server.log"))
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
        repeat(100) {
            if (answers()) return
            Thread.sleep(100)
        }
        error("stubs/server.py did not start, see target/stub-server.log")
    }

    private fun answers() = runCatching { Socket("127.0.0.1", 443).close() }.isSuccess
}
