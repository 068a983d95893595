/*
 * Presenter that decides from the courier's surgePercent whether the surge banner shows. On attach
 * it reads the current courier, subscribes to updates on the UI thread until detach, asks for a
 * refresh and renders at once. Each update replaces the stored courier and renders again.
 */
package com.zenberel.delivery.ui.surge_pricing

import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier

class SurgePricingIndicatorPresenter(
    private val courierProvider: CourierProvider,
    private val strings: Strings
) : BasePresenter<SurgePricingIndicatorView>() {
    private var courier: Courier? = null

    override fun onViewAttached(view: SurgePricingIndicatorView) {
        courier = courierProvider.getCourier()
        courierProvider.observeCourier()
                .observeOnUi()
                .subscribe { courier = it.value; refreshView() }
                .disposeOnDetach()
        // The subscription is set up before refreshCourier is called, so a refreshed courier
        // emitted through observeCourier reaches refreshView.
        courierProvider.refreshCourier()
        refreshView()
    }

    private fun refreshView() {
        // Returns quietly when no view is attached.
        val view = this.view ?: return
        // A missing courier or a null surgePercent hides the banner. Only a value above zero after
        // toInt is formatted into surge_pricing_title and shown.
        val surgePercent = courier?.surgePercent?.toInt() ?: run {
            view.hide()
            return
        }
        if (surgePercent > 0) {
            val formattedString = strings.getFormattedString(
                R.string.surge_pricing_title,
                surgePercent.toString()
            )
            view.showText(formattedString)
        } else {
            view.hide()
        }
    }
}
