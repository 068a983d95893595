package ru.mibetec.base.model.network.interceptors

import clock.ClockProvider
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import api.BaseResponse
import api.error.ApiError
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.joda.time.DateTime
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.model.session.SessionProvider

class ApiResponseInterceptor(
    private val sessionProvider: SessionProvider,
    private val globalErrorHandler: GlobalErrorHandlerContract,
    private val useSession: Boolean = true
) : Interceptor {

    @Throws(IOException::class)
    private fun readBody(body: ResponseBody): String {
        // Buffers the whole body, then reads a clone so the buffer itself is not consumed.
        return body.source().use {
            it.request(Long.MAX_VALUE)
            it.buffer.clone().readString(Charset.forName("UTF-8"))
        }
    }

    private fun storeServerTime(serverTime: String?) {
        try {
            // A null or unparsable time throws here and is ignored, leaving the stored server time
            // unchanged.
            val time = DateTime.parse(serverTime!!)
            ClockProvider.serverTime = time
        } catch (e: Exception) {
            // Don't fail
        }
    }

    private fun updateSession(session: String?) {
        if (useSession) {
            sessionProvider.updateSession(session)
        }
    }

    private val gson = GsonBuilder().create()

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only IOException becomes NETWORK_ERROR; other exceptions pass through unchanged.
        val response = try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            throw ApiException(ApiError(setOf(ApiErrorCode.NETWORK_ERROR)))
        }

        // The response body can be read only once,
        // so a new one is built from the read text
        if (response.body?.contentType()?.type == "application" &&
            response.body?.contentType()?.subtype == "json"
        ) {
            val body: String
            val baseResponse: BaseResponse
            try {
                // A body is known to exist here, because its content type was just read.
                body = readBody(response.body!!)
                val json = gson.fromJson(body, JsonElement::class.java)
                baseResponse = gson.fromJson(json, BaseResponse::class.java)
            } catch (e: Exception) {
                // throw "undefined" API exception for all exceptions that happened on parsing,
                // because that means we received invalid response from server
                throw ApiException(ApiError())
            }
            // Store server time and session from every parsed response
            storeServerTime(baseResponse.serverTime)
            // Runs for error responses too, so the session is updated even when an ApiException
            // follows.
            updateSession(baseResponse.session)
            if (baseResponse.isSuccess) {
                // There are no errors in response, return it with a new body.
                return response.newBuilder()
                    .body(ResponseBody.create(response.body?.contentType(), body))
                    .build()
            }
            // Fall back to UNKNOWN_ERROR when no error codes were sent
            val errors = baseResponse.errors
                ?.map { ApiErrorCode.fromValue(it) }
                ?.takeIf { it.isNotEmpty() }
                ?.toSet()
                ?: setOf(ApiErrorCode.UNKNOWN_ERROR)
            // RETRY is signalled by throwing, so RetryInterceptor further up the chain can resend
            // the request.
            if (globalErrorHandler.handleErrorResponse(chain.request(), errors) == GlobalErrorHandlerContract.Action.RETRY) {
                throw RetryInterceptor.RetryRequiredException()
            }
            // Reached when the handler returns NO_ACTION, so the codes reach the caller.
            throw ApiException(
                ApiError(
                    codes = errors,
                    parameterCodes = baseResponse.parameterCodes
                )
            )
        }
        // Non-JSON responses are passed through as is
        return response
    }
}
