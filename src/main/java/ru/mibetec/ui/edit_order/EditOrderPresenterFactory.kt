/*
 * Assembles an EditOrderPresenter from the injected dependencies, adding the order id taken from
 * the fragment being served. The factory holds no state of its own; each call builds a new
 * presenter from its arguments.
 */
package ru.mibetec.ui.edit_order

import presentation.PresenterFactory
import navigation.Router
import points.PointsFormatProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.edit_order.EditOrderRepository
import ru.mibetec.model.order.OrderRepository

class EditOrderPresenterFactory : PresenterFactory<EditOrderFragment>() {

    fun createPresenter(
        editOrderFragment: EditOrderFragment,
        orderProvider: OrderRepository,
        editOrderProvider: EditOrderRepository,
        phoneFormatUtils: PhoneFormatUtils,
        currencyFormatUtils: CurrencyFormatUtils,
        dateFormatter: DateFormatter2,
        router: Router,
        strings: Strings,
        screenFactoryContract: EditOrderScreenFactory,
        pointsFormatProvider: PointsFormatProvider
    ): EditOrderPresenter {
        // Reading editOrderFragment.orderId triggers the fragment's lazy argument lookup, so the
        // fragment must already carry the arguments set by newInstance. The constructor arguments
        // are positional, so their order here must match EditOrderPresenter's parameter list.
        return EditOrderPresenter(
            orderProvider,
            editOrderProvider,
            editOrderFragment.orderId,
            phoneFormatUtils,
            currencyFormatUtils,
            dateFormatter,
            router,
            strings,
            screenFactoryContract,
            pointsFormatProvider
        )
    }
}
