/*
 * Builds the captcha provider over a CaptchaApi of type NEW_2_x. asLifecycle returns the same
 * object typed as ContractRepository, which exposes its release().
 */
package ru.mibetec.model.captcha

import captchaapi.CaptchaApi
import contract.ContractRepository
import api.ApiBuilder
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract

class CaptchaProviderFactory {
    fun createCaptchaProvider(
            builder: ApiBuilder,
            globalErrorHandler: GlobalErrorHandlerContract
    ): CaptchaContract {
        val baseApi = builder.createApi(CaptchaApi::class.java, ApiType.NEW_2_x, name = "CaptchaApi")
        return CaptchaProvider(baseApi, globalErrorHandler)
    }

    fun asLifecycle(contract: CaptchaContract): ContractRepository = contract
}
