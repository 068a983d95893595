/*
 * Implements the registration flow on RxJava: a code request maps the verification provider's
 * response into a success or error result, while login and form submission end with the same
 * follow-up chain. That chain changes the server language if it differs from the app's, refreshes
 * server config with errors ignored, then syncs marketing settings and marks attribution as
 * requested. API errors become result values for code requests and verification, but submission
 * errors reach the subscriber unchanged.
 */
package com.zenberel.delivery.model.registration

import android.graphics.Bitmap
import com.zenberel.delivery.model.AuthorizationProvider
import verification.PhoneCode
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import java.io.File
import cache.di.MarketingSettingsProvider
import my.delivery.R
import dates.toApiString
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.encodeBitmapToBase64
import ru.mibetec.base.utils.encodeFileToBase64
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.VerificationCodeRequestFailed
import ru.mibetec.model.analytics.events.VerificationCodeRequested
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.attribution.AttributionTracker
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.server_locale.ServerLocaleProvider
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec
import ru.mibetec.model.token.PushTokenStore
import time.Clock
import verification.PhoneVerificationResult
import verification.RequestVerificationCodeResult

class RegistrationProvider(
    private val appConfigProvider: AppConfigSource,
    private val attributionProvider: AttributionTracker,
    private val authorizationProvider: AuthorizationProvider,
    private val clock: Clock,
    private val countryProvider: CountryProvider,
    private val courierProvider: CourierProvider,
    private val marketingSettingsProvider: MarketingSettingsProvider,
    private val pushTokenProvider: PushTokenStore,
    private val serverLocaleProvider: ServerLocaleProvider,
    private val utils: PhoneFormatUtils,
    private val verificationCodeProvider: VerificationCodeProvider,
) : RegistrationApi {

    private fun syncServerLocale(): Completable {
        val courier = courierProvider.getCourier()
        // Without a loaded courier there is no server language to compare, so nothing is sent.
        if (courier == null) return Completable.complete()

        // When the courier has a language set on the server that differs from the app language,
        // send the app language to the server and reload the courier; errors are ignored.
        val courierApiLang = courier.courierEntity.localeCode
        val courierLanguage = countryProvider.effectiveLanguage
        val effectiveServerLanguage = serverLocaleProvider.currentAvailableLanguages().find { it.apiCode == courierApiLang }
        // A server code missing from the available languages makes the lookup null, which also
        // counts as different and triggers the change.
        return if (courierApiLang != null && effectiveServerLanguage != courierLanguage) {
            serverLocaleProvider.changeLanguage(courierLanguage)
                .andThen(courierProvider.refreshCourier())
                .onErrorComplete()
        } else {
            Completable.complete()
        }
    }

    /**
     * A server-provided message wins; otherwise a captcha code yields CaptchaRequired, and
     * anything else the generic unknown-error string.
     */
    private fun RegistrationProvider.toErrorResult(exception: ApiException): RequestVerificationCodeResult {
        val apiLocalizedErrorMessage = exception.error.message
        if (apiLocalizedErrorMessage != null) {
            return RequestVerificationCodeResult.Failure(StringValue.Raw(apiLocalizedErrorMessage))
        }

        // Check for captcha requirement first, otherwise use the default error message.
        val errorMessageResId = when {
            // Null is a marker here; it becomes CaptchaRequired below rather than a message.
            exception.error.codes.contains(ApiErrorCode.REQUIRED_CAPTCHA) -> null
            else -> R.string.error_unknown
        }

        return if (errorMessageResId != null) {
            RequestVerificationCodeResult.Failure(StringValue.Res(errorMessageResId))
        } else {
            RequestVerificationCodeResult.CaptchaRequired
        }
    }

    /**
     * Virtual params are dropped, names go through wireName, and each value is encoded by type,
     * e.g. an IMAGE param "photo" becomes "photo_base64" with a base64 Bitmap string. The casts
     * rely on ParamsBuilder's type checks. The marketing flag is added with map plus, so it
     * overrides any form entry of the same name.
     */
    private fun RegistrationProvider.buildSubmitCompletable(builder: ParamsBuilder, provider: RegistrationProvider): CompletableSource {
        val convertedParams = builder.getParams().entries
            .filterNot { (param, _) -> param.isVirtualParameter }
            .map { (param, value) ->
                param.wireName() to when (param.paramType) {
                    ParamType.TEXT -> value as String
                    ParamType.BOOLEAN -> (value as Boolean).toApiString()
                    ParamType.IMAGE -> (value as Bitmap).encodeBitmapToBase64()
                    ParamType.FILE -> (value as File).encodeFileToBase64()
                }
            }.toMap() + ("is_agreed_to_receive_marketing_notifications" to provider.marketingSettingsProvider.isAgreedToReceiveMarketingNotifications.toApiString())

        return provider.courierProvider.register(convertedParams)
    }

    /**
     * Logs a failure event for every error, with the primary API code (or UNKNOWN_ERROR for
     * non-API errors) and the authorization id; only ApiException becomes a result, other errors
     * are rethrown and still reach the subscriber.
     */
    private fun RegistrationProvider.handleRequestError(provider: RegistrationProvider, it: Throwable): RequestVerificationCodeResult {
        val errorCode = (it as? ApiException)?.error?.primaryCode ?: ApiErrorCode.UNKNOWN_ERROR
        val tracker = provider.getAuthToken()
        Analytics.logEvent(VerificationCodeRequestFailed(errorCode, tracker))
        return when (it) {
            is ApiException -> toErrorResult(it)
            else -> throw it
        }
    }

    /**
     * An API error becomes a Failure carrying the error, phone and code; other errors are
     * rethrown.
     */
    private fun mapVerifyError(phone: String, code: PhoneCode.Valid, throwable: Throwable): PhoneVerificationResult {
        return when (throwable) {
            is ApiException -> PhoneVerificationResult.Failure(
                error = throwable.error,
                phone = phone,
                code = code.value
            )
            else -> throw throwable
        }
    }

    /**
     * Logs in, then runs the follow-up chain and emits Success; the locale sync is deferred so it
     * reads the courier only after login completes, and an ApiException anywhere in the chain
     * becomes a Failure.
     */
    override fun verifyPhoneNumber(phone: String, code: PhoneCode.Valid): Single<PhoneVerificationResult> {
        // An empty push token wrapper still logs in, with null token and type; a phone the
        // formatter rejects is sent as an empty string.
        return pushTokenProvider.pushTokenOrNothing().flatMapCompletable { pushToken ->
            val pushTokenValue = pushToken.value?.token // Retrieve the actual token
            val pushTypeLabel = pushToken.value?.type?.label // Retrieve the label of the type
            courierProvider.login(
                phone = utils.formatForApi(phone) ?: "",
                code = code.value,
                rawPushToken = pushTokenValue,
                rawPushType = pushTypeLabel,
                isAgreedToReceiveMarketingNotifications = marketingSettingsProvider.isAgreedToReceiveMarketingNotifications
            )
        }
            .andThen(Completable.defer { syncServerLocale() })
            .andThen(appConfigProvider.refreshServerConfig().onErrorComplete())
            .doOnComplete { marketingSettingsProvider.sync() }
            .doOnComplete { attributionProvider.markAttributionRequested() }
            .toSingleDefault<PhoneVerificationResult>(PhoneVerificationResult.Success)
            .onErrorReturn { e -> mapVerifyError(phone, code, e) }
    }

    /**
     * Defer makes the form conversion, including base64 encoding, run on each subscription rather
     * than when submit is called, and the deferred locale sync reads the courier only after
     * registration completes.
     */
    override fun submit(builder: ParamsBuilder): Completable {
        return Completable
            .defer { buildSubmitCompletable(builder, this) }
            .andThen(Completable.defer { syncServerLocale() })
            .andThen(appConfigProvider.refreshServerConfig().onErrorComplete())
            .doOnComplete { marketingSettingsProvider.sync() }
            .doOnComplete { attributionProvider.markAttributionRequested() }
    }

    /**
     * Both outcomes are logged to analytics: success here, failure in handleRequestError.
     */
    override fun requestVerificationCode(phone: String, sms: Boolean): Single<RequestVerificationCodeResult> {
        return verificationCodeProvider.request(phone, sms).map<RequestVerificationCodeResult> {
            // An unknown or missing transport falls back to SMS, and a missing explanation flag is
            // treated as false.
            val transport = ConfirmationTransport.findByName(it.confirmationTransport) ?: ConfirmationTransport.SMS
            val verificationSpec = VerificationSpec(
                transport = transport,
                segment = it.segment,
                shouldShowExplanationWarning = it.isExplanationRequired ?: false
            )
            Analytics.logEvent(
                VerificationCodeRequested(
                    transport = verificationSpec.transport,
                    segment = verificationSpec.segment,
                    authorizationId = getAuthToken()
                )
            )
            // The result records the phone and the clock's current time alongside the spec.
            RequestVerificationCodeResult.Success(phone, clock.now(), verificationSpec)
        }.onErrorReturn { e -> handleRequestError(this, e) }
    }

    /**
     * This id is also attached to the analytics events above.
     */
    override fun getAuthToken(): String {
        return authorizationProvider.getAuthorizationId()
    }
}
