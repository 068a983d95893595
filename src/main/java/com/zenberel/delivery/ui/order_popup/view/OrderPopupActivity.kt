/*
 * Hosts the order popup as a full activity. It reads the order item, popup and notification id
 * from extras written by createIntent, builds an OrderPopupPresenter from injected dependencies
 * and hands it to the OrderPopupView in the layout. The activity also acts as the presenter's
 * window manager: closing the view finishes the activity, and back presses go to the presenter.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.BaseActivity
import app.ui.binding.UrgentOrderActivityBinding
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.order_popup.OrderPopupSource
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import com.zenberel.delivery.ui.order_popup.SystemNotificationsManager
import javax.inject.Inject
import ru.mibetec.base.formatter.distance.local.DistanceFormatter
import ru.mibetec.base.resource.strings.Strings
import templates.ApiTemplateFormatter
import time.Clock
import colors.ColorProvider
import currency.CurrencyFormatProvider
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.shared.order_list.OrderListItem

class OrderPopupActivity : BaseActivity(), OrderPopupWindowManager {

    /**
     * The lateinit fields are filled by injection; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var orderPopupHandler: OrderPopupHandler
    @Inject lateinit var appConfig: AppConfigSource
    @Inject lateinit var currencyFormatProvider: CurrencyFormatProvider
    @Inject lateinit var distanceFormatter: DistanceFormatter
    @Inject lateinit var orderPopupProvider: OrderPopupSource
    @Inject lateinit var systemNotificationsManager: SystemNotificationsManager
    @Inject lateinit var clock: Clock
    @Inject lateinit var colors: ColorProvider
    @Inject lateinit var strings: Strings
    @Inject lateinit var apiTemplateFormatter: ApiTemplateFormatter
    @Inject lateinit var authorizationProvider: AuthorizationProvider
    @Inject lateinit var courierProvider: CourierProvider

    lateinit var presenter: OrderPopupPresenter

    /**
     * The extras are read lazily on first use in onCreate. The casts throw if the activity was
     * started without the extras that createIntent puts in.
     */
    private val orderListItem by lazy { intent.getSerializableExtra(ORDER_EXTRA) as OrderListItem }
    private val orderPopup by lazy { intent.getSerializableExtra(ORDER_POPUP_EXTRA) as OrderPopup }
    /**
     * This falls back to 0 when no notification id was passed.
     */
    private val notificationId by lazy { intent.getIntExtra(NOTIFICATION_ID_EXTRA, 0) }
    private val binding by lazy { UrgentOrderActivityBinding.inflate(layoutInflater) }

    /**
     * The popup is already this activity's content, so showing it in a separate window is refused.
     */
    override fun showView(context: Context, view: View) {
        throw IllegalStateException("Operation not supported inside activity")
    }

    /**
     * The activity's own layout handles size changes, so there is nothing to update.
     */
    override fun updateViewLayout(view: View) {
        // Intentionally left blank
    }

    override fun closeView(view: View) {
        finish()
    }

    override fun onBackPressed() {
        // super is not called, so the presenter decides whether to close; it does so through
        // closeView.
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // First access here inflates the lazy binding.
        setContentView(binding.layout)

        // The activity passes itself as the OrderPopupWindowManager, which is how closeView ends
        // up finishing it.
        presenter = OrderPopupPresenter(
            courierProvider,
            currencyFormatProvider.currencyFormatter(),
            orderPopup,
            orderListItem,
            orderPopupProvider,
            this,
            systemNotificationsManager,
            notificationId,
            clock,
            strings,
            colors,
            apiTemplateFormatter
        )
        // The view's presenter setter calls attachView, so this must come after the presenter is
        // built.
        binding.orderPopupView.presenter = presenter
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, not only the first.
        Analytics.trackScreen(OtherScreen)
    }

    companion object {
        private const val ORDER_EXTRA = "ORDER_EXTRA"
        private const val NOTIFICATION_ID_EXTRA = "NOTIFICATION_ID_EXTRA"
        private const val ORDER_POPUP_EXTRA = "ORDER_POPUP_EXTRA"

        /**
         * This builds the only intent shape onCreate can read; all three extras must be present.
         */
        fun createIntent(context: Context, orderListItem: OrderListItem, notificationId: Int, popup: OrderPopup): Intent {
            val intent = Intent(context, OrderPopupActivity::class.java)
            intent.putExtra(ORDER_EXTRA, orderListItem)
            intent.putExtra(NOTIFICATION_ID_EXTRA, notificationId)
            intent.putExtra(ORDER_POPUP_EXTRA, popup)
            return intent
        }
    }
}
