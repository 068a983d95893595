package screens

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.StringReader
import org.junit.rules.ExternalResource
import settings.AppSettings
import stubserver.StubServer

/** The stand-in server's seed data, to change before serving it. */
fun stubSeed(): JsonObject = JsonParser.parseString(File("stubs/stubserver/stub-data.json").readText()).asJsonObject

/**
 * The stand-in server of a test class, serving the seed as [editSeed] leaves it, as the class's rule: the app's APIs
 * point at it while the class runs (each test's application is built before the test's own set-up, so the address
 * comes first).
 */
class ClassServer(private val editSeed: (JsonObject) -> Unit = {}) : ExternalResource() {
    lateinit var server: StubServer
        private set

    override fun before() {
        server = StubServer.start(0, StringReader(stubSeed().also(editSeed).toString()))
        AppSettings.baseUrl = server.baseUrl()
    }

    override fun after() {
        AppSettings.baseUrl = null
        server.stop()
    }
}

/**
 * One free port for a test class, as its class rule: the app's APIs point there while the class runs (the app keeps
 * the address it starts with), and each test serves a fresh server at it.
 */
class ServerPort : ExternalResource() {
    var port = 0
        private set

    override fun before() {
        val first = StubServer.start(0)
        port = first.port()
        AppSettings.baseUrl = first.baseUrl()
        first.stop()
    }

    override fun after() {
        AppSettings.baseUrl = null
    }
}
