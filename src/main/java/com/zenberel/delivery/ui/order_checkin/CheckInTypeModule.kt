/*
 * Builds CheckInTypePresenter by passing its collaborators into the constructor in the order it
 * expects. The two provider methods take the fragment's Parameters and its host context, cast to
 * OrderDetailsView. Both providers read fragment state, so they work only once the fragment has
 * its arguments and is attached.
 */
package com.zenberel.delivery.ui.order_checkin

import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider
import com.zenberel.delivery.ui.orders.OrderDetailsView
import presentation.PresenterFactory2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.order.OrderRepository

class CheckInTypeModule : PresenterFactory2<CheckInTypeFragment>() {
    fun createPresenter(
        parameters: CheckInTypeFragment.Parameters,
        strings: Strings,
        orderExecutionView: OrderDetailsView,
        appConfigProvider: AppConfigSource,
        codPaymentProvider: CodPaymentProvider,
        paidWaitingProvider: PaidWaitingProvider,
        orderProviderContract: OrderRepository
    ): CheckInTypePresenter {
        // The argument order differs from the parameter list here: the order repository comes
        // before the app config source.
        return CheckInTypePresenter(
            parameters,
            strings,
            orderExecutionView,
            codPaymentProvider,
            orderProviderContract,
            appConfigProvider,
            paidWaitingProvider
        )
    }

    fun provideOrderExecutionView(checkInTypeFragment: CheckInTypeFragment): OrderDetailsView {
        // Requires the fragment to be attached to a context that implements OrderDetailsView;
        // otherwise the cast throws.
        return checkInTypeFragment.context as OrderDetailsView
    }

    fun provideParameters(checkInTypeFragment: CheckInTypeFragment): CheckInTypeFragment.Parameters {
        // Triggers the fragment's lazy read, which throws if the arguments are missing.
        return checkInTypeFragment.parameters
    }
}
