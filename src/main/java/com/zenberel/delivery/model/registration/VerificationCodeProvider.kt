/*
 * Builds the verification-code request and sends it to the API. It waits up to ten seconds for the
 * first push token and includes its type and token; on a timeout or any other error while waiting,
 * the request goes out without push data.
 */
package com.zenberel.delivery.model.registration

import com.zenberel.delivery.model.registration.remote.RequestVerificationCodeReq
import com.zenberel.delivery.model.registration.remote.RequestVerificationCodeResp
import com.zenberel.delivery.model.registration.remote.VerificationCodeApi
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import schedulers.Schedulers
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.model.device_id.DeviceIdProviderContract
import ru.mibetec.model.token.PushTokenStore

class VerificationCodeProvider(
    private val api: VerificationCodeApi,
    private val deviceIdProviderContract: DeviceIdProviderContract,
    private val pushTokenProvider: PushTokenStore,
    private val utils: PhoneFormatUtils
) {

    // Used when no push token arrives in time: the request goes out without push token data.
    private fun VerificationCodeProvider.fallbackRequest(provider: VerificationCodeProvider, phone: String, sms: Boolean, it: Throwable): RequestVerificationCodeReq {
        return RequestVerificationCodeReq(
            phone = provider.utils.formatForApi(phone)!!,
            deviceId = provider.deviceIdProviderContract.deviceId,
            isSMS = sms
        )
    }

    fun request(phone: String, sms: Boolean): Single<RequestVerificationCodeResp> {
        // The timeout runs on the computation scheduler; firstOrError takes only the first token,
        // and an observable that completes empty also errors into the fallback.
        val pushTokenSingle = pushTokenProvider.pushTokenObservable
            .timeout(10L, TimeUnit.SECONDS, Schedulers.computation())
            .firstOrError()

        val requestParamsSingle = pushTokenSingle
            .map { pushToken ->
                RequestVerificationCodeReq(
                    phone = utils.formatForApi(phone)!!,
                    deviceId = deviceIdProviderContract.deviceId,
                    isSMS = sms,
                    pushTokenType = pushToken.type.label,
                    pushToken = pushToken.token
                )
            }
            .onErrorReturn { e -> fallbackRequest(this, phone, sms, e) }

        // The API call starts only after the parameters resolve; its errors are not caught here,
        // since onErrorReturn sits upstream.
        return requestParamsSingle.flatMap { reqParams ->
            api.requestVerificationCode(reqParams)
        }
    }
}
