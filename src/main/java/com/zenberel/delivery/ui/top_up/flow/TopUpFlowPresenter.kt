/*
 * Drives the top-up flow. On first attach it logs an opened event with the courier's balance, then
 * picks the first screen from the A/B option. The presenter is also the coordinator for both
 * screens: the parameters screen reports the chosen amount, and the payment page asks to open URLs
 * or close.
 */
package com.zenberel.delivery.ui.top_up.flow

import app.abtest.AbTestProvider
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FlowView
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersCoordinator
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersScreenImpl
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageCoordinator
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageScreen
import java.math.BigDecimal
import navigation.Router
import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.abtesting.local.TopUpOptions
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.analytics.events.TopUpOpenedEvent
import ru.mibetec.model.courier.CourierProvider
import screens.ExternalUrlScreen

class TopUpFlowPresenter(
    innerRouter: Router,
    private val source: TopUpEvents.Source,
    private val abTestingProvider: AbTestProvider,
    private val courierProvider: CourierProvider
) : BaseMoxyFlowPresenter<RegistrationV2FlowView>(innerRouter),
    TopUpParametersCoordinator,
    PaymentPageCoordinator {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val courier = courierProvider.courier
        // When there is no courier, the event logs a zero balance.
        Analytics.logEvent(TopUpOpenedEvent(source, courier?.balance ?: BigDecimal.ZERO))
        // ONLY_DEBT skips choosing an amount and opens the payment page with a null amount, while
        // both other options show the parameters screen first.
        val screen: Screen = when (abTestingProvider.topUpOptions) {
            TopUpOptions.ONLY_DEBT -> PaymentPageScreen(null, source)
            TopUpOptions.AT_LEAST_DEBT -> TopUpParametersScreenImpl(source)
            TopUpOptions.ANY_AMOUNT -> TopUpParametersScreenImpl(source)
        }
        // The first screen replaces the current one instead of being stacked on it.
        router.replaceScreen(screen)
    }

    override fun onAmountChosen(amount: BigDecimal) {
        router.navigateTo(PaymentPageScreen(amount, source))
    }

    override fun openUrlExternally(url: String) {
        router.navigateTo(ExternalUrlScreen(url))
    }

    override fun finishPayment() {
        router.finish()
    }

    /**
     * Retrying closes the flow through router.finish, just as finishPayment does.
     */
    override fun retryPayment() {
        router.finish()
    }
}
