/*
 * Navigation screen that creates the payment page fragment with the given amount and source; the
 * supplied FragmentFactory is not used.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.model.analytics.events.TopUpEvents
import java.math.BigDecimal

class PaymentPageScreen(
    private val amount: BigDecimal?,
    private val source: TopUpEvents.Source
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return PaymentPageFragment.newInstance(amount, source)
    }
}
