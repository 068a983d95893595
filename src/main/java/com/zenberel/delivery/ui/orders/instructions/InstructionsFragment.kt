package com.zenberel.delivery.ui.orders.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment
import my.delivery.R
import ru.mibetec.base.ui.views.SupportWebView
import ru.mibetec.model.order.local.Order

/**
 * The instructions tab of the order details: the order's instructions (HTML) in one web view,
 * important ones first. OrderDetailsActivity shows the tab only when the order has instructions.
 */
class InstructionsFragment : OrderDetailsTabFragment() {
    @JvmField
    var codPaymentProvider: CodPaymentProvider? = null

    @JvmField
    var authorizationProvider: AuthorizationProvider? = null

    @JvmField
    var onboardingProvider: OnboardingSource? = null

    private var webView: SupportWebView? = null
    private var shownHtml: String? = null

    /**
     * True only when the web view is not at its top, because it can still scroll up.
     */
    override fun isTabEnabled(): Boolean = webView?.canScrollVertically(-1) == true

    override fun getTab() = OrderDetailsActivity.Tab.INSTRUCTIONS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.instructions_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.webView)
        shownHtml = null
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    override fun onOrderLoaded(loadedOrder: Order, activityOrder: Order?) {
        val html = buildHtml(loadedOrder)
        // Reloading the same page would reset the reader's scroll position on every order update.
        if (html == shownHtml) return
        shownHtml = html
        webView?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    companion object {
        @JvmStatic
        fun newInstance() = InstructionsFragment()

        /** Important instructions come first, each in its own block; empty contents are skipped. */
        @JvmStatic
        fun buildHtml(order: Order): String =
            order.instructions.orEmpty()
                .filter { !it.contentHtml.isNullOrBlank() }
                .sortedByDescending { it.isImportant }
                .joinToString(separator = "<hr/>", prefix = "<html><body>", postfix = "</body></html>") {
                    if (it.isImportant) "<div><b>${it.contentHtml}</b></div>" else "<div>${it.contentHtml}</div>"
                }
    }
}
