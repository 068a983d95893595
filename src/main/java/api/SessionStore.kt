package api

import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.model.session.SessionProvider

/**
 * Builds ApiBuilders for the server of a saved (legacy) session, whose base URL the session records. Those calls
 * neither send nor take over the current session.
 */
class SessionStore @JvmOverloads constructor(
    private val globalErrorHandler: GlobalErrorHandlerContract = GlobalErrorHandler(),
    private val gsonConfigurator: GsonConfigurator? = null
) {

    fun createApiBuilder(baseUrl: String): ApiBuilder = ApiBuilder(
        sessionProvider = SessionProvider(),
        globalErrorHandler = globalErrorHandler,
        gsonConfigurator = gsonConfigurator,
        baseUrl = baseUrl,
        useSession = false
    )
}
