/*
 * Drives the promo code screen. On attach it sets the toolbar title and builds the title,
 * description and code from the current courier and the server reward config, and it rebuilds them
 * whenever the courier changes until the view detaches. Copy and share both use the courier's own
 * code. Submit checks the typed code locally, sends it through PromoCodeService on a background
 * scheduler, and turns API parameter errors into messages. promoActivated records a successful
 * submit, so the next text edit or detach returns the view to its editable state. Most handlers
 * use view!!, so they must run only while a view is attached.
 */
package com.zenberel.delivery.ui.profile.promo_code

import clipboard.TextCopier
import com.zenberel.delivery.model.promo.PromoCodeService
import my.delivery.R
import points.PointsFormatProvider
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CourierPromocodeCopiedEvent
import ru.mibetec.model.analytics.events.CourierPromocodeShareOpenedEvent
import ru.mibetec.model.analytics.events.PromoCodeScreenOpenedEvent
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import schedulers.Schedulers.backgroundScheduler

class PromoCodePresenter(
    private val promoCodeProvider: PromoCodeService,
    private val appConfigProvider: AppConfigSource,
    private val clipboardProvider: TextCopier,
    private val strings: Strings,
    private val pointsFormatProvider: PointsFormatProvider,
    private val courierProvider: CourierProvider,
) : BasePresenter<PromoCodeView>() {

    /**
     * Set to true by onSubmitSuccess; onPromoCodeChanged and onViewDetached clear it after calling
     * hideProgress.
     */
    private var promoActivated = false
    private var courier = courierProvider.courier
    /**
     * The latest input text; because it starts empty, a submit before any typing shows the
     * empty-code error.
     */
    private var promoCode = ""

    override fun onViewAttached(view: PromoCodeView) {
        courier = courierProvider.courier

        // Each courier emission rebuilds the details on the UI thread; disposeAfterDetach ends the
        // subscription when the view detaches.
        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe { refreshPromoInfo() }
            .disposeAfterDetach()

        view.showCodeError(strings.getString(R.string.profile_sections_promo))
        refreshPromoInfo()
    }

    fun trackPromoScreen() {
        Analytics.logEvent(PromoCodeScreenOpenedEvent)
    }

    private fun refreshPromoInfo() {
        // Returns without doing anything when no view is attached.
        val view = this.view ?: return
        val promoCode = courierProvider.courier?.promoCode
        // A null or blank code hides the promo block and skips the config lookup.
        if (promoCode.isNullOrBlank()) {
            view.onBackClick()
        } else {
            // Requires the server config to be loaded already; if it is missing, !! throws
            // NullPointerException.
            val config = appConfigProvider.getServerConfig()!!
            // Both key sets carry the same formatted rewards, so the template can use either
            // naming; max_bonus_amount formats the first-order reward + the fifth-order reward.
            val serverConfigArgs = hashMapOf(
                "promo_reward_registration" to pointsFormatProvider.format(config.promoRegistrationReward),
                "promo_reward_first_order" to pointsFormatProvider.format(config.promoFirstOrderReward),
                "promo_reward_fifth_order" to pointsFormatProvider.format(config.promoFifthOrderReward),
                "registration_reward" to pointsFormatProvider.format(config.promoRegistrationReward),
                "first_order_reward" to pointsFormatProvider.format(config.promoFirstOrderReward),
                "fifth_order_reward" to pointsFormatProvider.format(config.promoFifthOrderReward),
                "max_bonus_amount" to pointsFormatProvider.format(config.promoFirstOrderReward + config.promoFifthOrderReward),
            )
            val promoDetailsTitle = strings.formatNamed(R.string.my_promo_code_title_format, serverConfigArgs)

            // Positional placeholders left in the text mean the named arguments did not apply
            val promoTitle = if ("%\\d\\\$s".toRegex().find(promoDetailsTitle) != null) {
                // The fallback fills the positional placeholders in order: registration, then
                // first order, then fifth order, so "%1$s" gets the registration reward.
                strings.getFormattedString(
                    R.string.my_promo_code_title,
                    pointsFormatProvider.format(config.promoRegistrationReward),
                    pointsFormatProvider.format(config.promoFirstOrderReward),
                    pointsFormatProvider.format(config.promoFifthOrderReward),
                )
            } else {
                promoDetailsTitle
            }

            val promoDetailsDescription = strings.formatNamed(R.string.my_promo_code_description, serverConfigArgs)

            // Uses the same placeholder check as the title, but the fallback reuses the
            // description resource with positional arguments.
            val promoDescription = if ("%\\d\\\$s".toRegex().find(promoDetailsDescription) != null) {
                strings.getFormattedString(
                    R.string.my_promo_code_description,
                    pointsFormatProvider.format(config.promoRegistrationReward),
                    pointsFormatProvider.format(config.promoFirstOrderReward),
                    pointsFormatProvider.format(config.promoFifthOrderReward),
                )
            } else {
                promoDetailsDescription
            }

            view.showDetails(promoTitle, promoDescription, promoCode)
        }
    }

    override fun onViewDetached() {
        if (promoActivated) {
            view!!.hideProgress()
            promoActivated = false
        }
    }

    /**
     * Throws if the courier or its promo code is null; once the code is copied, showProgress shows
     * the "copied" snackbar.
     */
    fun copyPromoCode() {
        Analytics.logEvent(CourierPromocodeCopiedEvent)
        clipboardProvider.copy(courierProvider.courier?.promoCode!!)
        view!!.showProgress()
    }

    /**
     * After a successful submit, the first edit re-enables the input and hides the success
     * message.
     */
    fun onPromoCodeChanged(promoCode: String) {
        this.promoCode = promoCode
        if (promoActivated) {
            view!!.hideProgress()
            promoActivated = false
        }
    }

    /**
     * The share text gets the courier's code and the landing URL; a null URL becomes an empty
     * string.
     */
    fun sharePromoCode() {
        Analytics.logEvent(CourierPromocodeShareOpenedEvent)

        val title = courierProvider.courier?.promoCode!!
        val courierLandingUrl = appConfigProvider.getClientConfig().courierLandingUrl
        view!!.showTitle(
            strings.formatNamed(
                my.delivery.R.string.my_promo_code_shared_message_referral,
                mapOf(
                    "promo_code" to title,
                    "courier_landing_url" to courierLandingUrl.orEmpty(),
                ),
            ),
        )
    }

    fun submitPromoCode() {
        when {
            // The checks run in order: blank, then the courier's own code, and only then the
            // network call.
            promoCode.isBlank() -> {
                view!!.showMessage(strings.getString(R.string.input_promo_code_error_is_empty))
            }
            // Uses exact string equality, so "ABC " does not match "ABC" and is sent to the
            // server.
            promoCode == courierProvider.courier?.promoCode -> {
                view!!.showMessage(strings.getString(R.string.input_promo_code_error_is_own))
            }
            else -> {
                // doOnSubscribe shows the spinner. doOnComplete runs onSubmitSuccess before the
                // subscriber's onSubmitCompleted, so the button comes back and is then disabled by
                // showCode with the activation message.
                promoCodeProvider
                    .submitPromoCode(promoCode)
                    .subscribeOn(backgroundScheduler())
                    .observeOnUi()
                    .doOnSubscribe { view!!.onSubmitClick() }
                    .doOnComplete(this::onSubmitSuccess)
                    .subscribe(
                        { onSubmitCompleted() },
                        { ex ->
                            val message = when ((ex as? ApiException)?.error?.parameterCode) {
                                // An error that is not an ApiException, or has no parameter code,
                                // gives null and falls through to the generic network message.
                                ApiParameterErrorCode.MIN_LENGTH,
                                ApiParameterErrorCode.MAX_LENGTH,
                                ApiParameterErrorCode.INVALID_PROMO_CODE,
                                ->
                                    strings.getString(R.string.input_promo_code_error_invalid)
                                ApiParameterErrorCode.INVALID_PROMO_CODE_ACTION_TIME -> {
                                    strings.getString(R.string.input_promo_code_error_expired)
                                }
                                ApiParameterErrorCode.INVALID_PROMO_CODE_ALREADY_USED -> {
                                    strings.getString(R.string.input_promo_code_error_already_used)
                                }
                                else -> strings.getString(R.string.generic_network_error)
                            }
                            // Puts the button back in place of the spinner before showing the
                            // error text.
                            view!!.closeScreen()
                            view!!.showMessage(message)
                        },
                    )
                    .disposeAfterDetach()
            }
        }
    }

    /**
     * Marks the code as activated so that a later edit or detach resets the success state.
     */
    private fun onSubmitSuccess() {
        promoActivated = true
        view!!.closeScreen()
    }

    private fun onSubmitCompleted() {
        view!!.showCode(strings.getString(R.string.input_promo_code_activated_description))
    }
}
