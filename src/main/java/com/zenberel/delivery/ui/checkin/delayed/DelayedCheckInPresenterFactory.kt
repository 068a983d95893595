/*
 * Builds the delayed check-in presenter by taking the payment and starting phone number from the
 * fragment and the SMS resend interval from the server config.
 */
package com.zenberel.delivery.ui.checkin.delayed

import com.zenberel.delivery.model.cod.CodPaymentProvider
import presentation.PresenterFactory
import org.joda.time.Duration
import phoneformat.PhoneFormatProvider
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import time.Clock

class DelayedCheckInPresenterFactory : PresenterFactory<DelayedCheckInFragment>() {
    fun createPresenter(
        appConfigProviderContract: AppConfigSource,
        clock: Clock,
        fragment: DelayedCheckInFragment,
        phoneFormatProviderContract: PhoneFormatProvider,
        provider: CodPaymentProvider,
        strings: Strings,
        dateFormatter: DateFormatter2
    ): DelayedCheckInPresenter {
        return DelayedCheckInPresenter(
            clock = clock,
            codPaymentProvider = provider,
            payment = fragment.payment,
            number = fragment.number,
            phoneFormatUtils = phoneFormatProviderContract.phoneFormatUtils,
            strings = strings,
            dateFormatter = dateFormatter,
            smsRequestRefreshInterval = Duration.standardSeconds(
                appConfigProviderContract.serverConfig.codPaymentLinkSmsResendIntervalSeconds.toLong()
            )
        )
    }
}
