package com.zenberel.delivery.ui.top_up.payment_page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import k5.d_2
import ru.mibetec.model.analytics.events.TopUpEvents
import java.math.BigDecimal

class PaymentPageScreen(
    private val amount: BigDecimal?,
    private val source: TopUpEvents.Source
) : d_2 {

    /**
     * Passes amount and source through unchanged. A null amount stays null and means paying the
     * debt.
     */
    override fun a(factory: FragmentFactory): Fragment {
        return PaymentPageFragment.newInstance(amount, source)
    }
}
