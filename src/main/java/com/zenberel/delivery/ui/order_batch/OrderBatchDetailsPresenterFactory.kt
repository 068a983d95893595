/*
 * Builds the order batch details presenter for a given fragment, taking the batch id and the list
 * refresh id from that fragment and handing every injected provider, formatter and clock straight
 * through to the presenter constructor. It also makes the clipboard copier, which is bound to the
 * fragment's context.
 */
package com.zenberel.delivery.ui.order_batch

import clipboard.ClipboardCopier
import clipboard.TextCopier
import timezone.TimeZoneProvider
import time.Clock
import templates.ApiTemplateFormatter
import presentation.PresenterFactory
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.order_batch.OrderBatchProviderContract
import ru.mibetec.model.order_list.OrderListProvider

class OrderBatchDetailsPresenterFactory : PresenterFactory<OrderBatchDetailsFragment>() {
    /**
     * Arguments go to the presenter by position, so any change to the presenter constructor's
     * parameter order must be mirrored here.
     */
    fun createPresenter(
        fragment: OrderBatchDetailsFragment,
        orderBatchProvider: OrderBatchProviderContract,
        orderListItemsProvider: OrderListProvider,
        orderVersionHistoryProvider: VersionHistoryProvider,
        appConfigProvider: AppConfigSource,
        clipboardProvider: TextCopier,
        timeZoneProvider: TimeZoneProvider,
        dateFormatter: DateFormatter2,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        apiTemplateFormatterContract: ApiTemplateFormatter,
        clock: Clock,
    ) =
        OrderBatchDetailsPresenter(
            fragment.orderBatchId,
            fragment.orderBatchListRefreshId,
            orderBatchProvider,
            orderListItemsProvider,
            orderVersionHistoryProvider,
            appConfigProvider,
            clipboardProvider,
            timeZoneProvider,
            dateFormatter,
            currencyFormatUtils,
            strings,
            apiTemplateFormatterContract,
            clock,
        )

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so call this
     * only after attachment.
     */
    fun createClipboardProvider(fragment: OrderBatchDetailsFragment): TextCopier = ClipboardCopier(fragment.requireContext())
}
