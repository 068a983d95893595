/*
 * Each test starts a loopback HttpServer on a free port, points AppSettings.baseUrl at it and sets
 * the JSON body that server will answer with. It then builds an ApiBuilder over a SessionProvider,
 * calls the single PingApi endpoint and checks either the parsed payload or the thrown
 * ApiException. The server also records every request path and session header in order. Because
 * the handler reads body on each request, a test can change it between calls. tearDown puts back
 * the shared AppSettings and ClockProvider state that setUp and the responses change.
 */
package api

import android.app.Application
import clock.ClockProvider
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import java.net.InetAddress
import java.net.InetSocketAddress
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.base.model.session.SessionProvider
import settings.AppSettings

/**
 * API calls through ApiBuilder against a local server: the base URL setting, the session header, and the
 * response envelope (success payload, error codes, renewed session).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiBuilderTest {

    /**
     * The relative path "ping" is joined to a prefix by ApiBuilder: with a base URL ending in "/",
     * the server sees /api/courier/2.x/ping.
     */
    interface PingApi : BaseApi {
        @GET("ping")
        fun ping(): Single<PingResponse>
    }

    /**
     * The envelope fields are parsed for every response, and value is the only payload field; in
     * the success case it reads "pong".
     */
    class PingResponse : BaseResponse() {
        val value: String? = null
    }

    private lateinit var server: HttpServer
    /**
     * Each test sets this before it makes a call, and the handler reads it again on every request.
     */
    private var body = ""
    private val paths = mutableListOf<String>()
    private val sessions = mutableListOf<String?>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            paths += exchange.requestURI.path
            // getFirst returns null when the header is absent, which is why the list holds
            // String?.
            sessions += exchange.requestHeaders.getFirst("X-DV-Session")
            val bytes = body.toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            // The length is the byte count, not the character count, so a body with multi-byte
            // characters is still framed correctly.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The URL is built from the port the server actually bound, which is known only after
        // start.
        AppSettings.baseUrl = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun tearDown() {
        AppSettings.baseUrl = null
        // The success response moves the app clock, so it is reset here to keep later tests from
        // seeing the shifted time.
        ClockProvider.serverTime = DateTime.now()
        server.stop(0)
    }

    private fun builder(session: SessionProvider) = ApiBuilder(sessionProvider = session, globalErrorHandler = GlobalErrorHandler())

    @Test
    fun successCallReachesBaseUrlWithSessionAndTakesRenewedSession() {
        // The response names session s2 while the request sends s1, so the test can tell the sent
        // session apart from the renewed one.
        body = """{"is_success":true,"errors":[],"session":"s2","server_time":"2030-06-01T12:00:00Z","value":"pong"}"""
        val session = SessionProvider().apply { this.session = "s1" }

        val response = builder(session).create(PingApi::class, "PingApi").ping().blockingGet()

        assertEquals("pong", response.value)
        assertEquals(listOf("/api/courier/2.x/ping"), paths)
        assertEquals(listOf<String?>("s1"), sessions)
        assertEquals("s2", session.session)
        // The server time of the response corrects the app clock.
        assertEquals(2030, ClockProvider.now().year)
    }

    @Test
    fun errorEnvelopeBecomesApiExceptionWithCodes() {
        // An error envelope still carries a session, and the test expects it to be taken (s3). The
        // phone entry in parameter_errors must surface as parameterCode.
        body = """{"is_success":false,"errors":["user_banned"],"parameter_errors":{"phone":["invalid_phone"]},"session":"s3"}"""
        val session = SessionProvider()

        // runCatching captures the error that blockingGet rethrows, so the test can inspect its
        // type.
        val error = runCatching { builder(session).create(PingApi::class, "PingApi").ping().blockingGet() }
            .exceptionOrNull()

        assertTrue(error is ApiException)
        val apiError = (error as ApiException).error
        assertEquals(setOf(ApiErrorCode.USER_BANNED), apiError.codes)
        assertEquals(ApiParameterErrorCode.INVALID_PHONE, apiError.parameterCode)
        assertEquals("s3", session.session)
    }

    @Test
    fun unknownOrMissingCodesBecomeUnknownError() {
        // A code that ApiErrorCode does not know maps to UNKNOWN_ERROR; an envelope with no errors
        // array at all does the same.
        body = """{"is_success":false,"errors":["no_such_code"]}"""
        val unknown = runCatching { builder(SessionProvider()).create(PingApi::class, "PingApi").ping().blockingGet() }
            .exceptionOrNull() as ApiException
        assertEquals(setOf(ApiErrorCode.UNKNOWN_ERROR), unknown.error.codes)

        body = """{"is_success":false}"""
        val missing = runCatching { builder(SessionProvider()).create(PingApi::class, "PingApi").ping().blockingGet() }
            .exceptionOrNull() as ApiException
        assertEquals(setOf(ApiErrorCode.UNKNOWN_ERROR), missing.error.codes)
    }

    @Test
    fun unreachableServerIsNetworkError() {
        // With the port closed the connection fails before any envelope exists, so ApiBuilder
        // reports a network error.
        server.stop(0)
        val error = runCatching { builder(SessionProvider()).create(PingApi::class, "PingApi").ping().blockingGet() }
            .exceptionOrNull() as ApiException
        assertTrue(error.error.isNetworkError)
    }
}
