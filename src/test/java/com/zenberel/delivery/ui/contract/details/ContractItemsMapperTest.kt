/*
 * Checks how ContractItemsMapper turns a detailed contract into list items: section headers, point
 * items, a pay block and a final cancellation item. The mapper gets real US-locale formatters and
 * strings, a translations source with no entries, and an AppConfigSource proxy that throws on any
 * call. Each test feeds it a contract from contract(); the contracts differ only in the partial
 * cancellation fee or in the compensation fields. Expected texts are built through the same
 * strings and currency objects the mapper uses, so the assertions do not depend on the actual
 * resource wording or number format.
 */
package com.zenberel.delivery.ui.contract.details

import android.app.Application
import colors.ColorProvider
import com.zenberel.delivery.model.contract.model.entity.ContractEntity
import com.zenberel.delivery.model.contract.model.entity.ContractPeriod
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.contract.model.entity.ExecutionStatus
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import contracts.ContractId
import java.math.BigDecimal
import java.util.Locale
import my.delivery.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.model.appconfig.AppConfigSource
import summary.CancellationTextItem
import summary.CompositePayViewItem
import summary.ContractPointItem
import summary.HeaderItem
import templates.ApiTemplateFormatter

/**
 * The route details list puts completed points under their header, the active point under
 * "where to go now", and offers cancelling with the fee that applies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContractItemsMapperTest {

    /**
     * Holds no entries and finds nothing for any code. Both the mapper and the assertions read
     * strings through this same source, so they agree on every text.
     */
    private val translations = object : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared by the mapper and the assertions, so expected labels match whatever these resources
     * resolve to.
     */
    private val strings = AndroidStrings(app, Locale.US, translations)
    /**
     * Expected amounts are made with this same formatter, for example currency.format(500) for the
     * fee suffix.
     */
    private val currency = CurrencyFormatUtils(Locale.US)
    private val dates = DateFormatter2(Locale.US)

    // The contract carries its own rules link, so the client config is never read.
    private val config = java.lang.reflect.Proxy.newProxyInstance(
        AppConfigSource::class.java.classLoader, arrayOf(AppConfigSource::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as AppConfigSource

    /**
     * Any call the mapper makes into config throws UnsupportedOperationException with the method's
     * name and fails the test.
     */
    private val mapper = ContractItemsMapper(config, currency, strings, dates, ApiTemplateFormatter(currency, dates, Locale.US), ColorProvider(app))

    /**
     * Point n gets the address "Main St n" and a time n million milliseconds after the epoch:
     * point 1 is at 1,000,000 ms and point 2 at 2,000,000 ms, so time order matches point order.
     * Its amount is zero.
     */
    private fun period(pointId: Int, orderId: Long, status: ExecutionStatus) = ContractPeriod(
        pointId, orderId, "Main St $pointId", null, null, DateTime(1_000_000L * pointId), null, null,
        status, BigDecimal.ZERO, false, null,
    )

    /**
     * Contract 5 runs from the epoch to 8 hours (28,800,000 ms) and is already started. It has one
     * completed and one active point, and manual cancellation allowed. Full compensation is off,
     * the full cancel fee is 900, and the partial fee is the argument. Compensation is off here;
     * the last test turns it on with copy.
     */
    private fun contract(partialFee: BigDecimal) = DetailedContract(
        id = ContractId(5), startDateTime = DateTime(0), finishDateTime = DateTime(8 * 3_600_000L), isRouteStarted = true,
        timeslotMode = TimeslotMode.REGULAR, title = null, subtitle = null, description = null, titleTemplate = null,
        onlineCounterTemplate = null, hasCurrentEarnings = false, currentEarnings = BigDecimal.ZERO, paymentRows = emptyList(),
        hasCompensation = false, guaranteedCompensation = BigDecimal.ZERO, accumulatedCompensation = BigDecimal.ZERO,
        totalCompensation = BigDecimal.ZERO, routeRulesTitle = "Rules", routeRulesUrl = "https://example.org/rules",
        orders = emptyList(),
        periods = listOf(
            period(1, 1234567, ExecutionStatus.COMPLETED),
            period(2, 7654321, ExecutionStatus.ACTIVE),
        ),
        canStartPointsInAnyOrder = false, cancellationPoints = listOf(ContractEntity.AbandonMethod.MANUAL),
        isCancelFullCompensation = false, fullCancelCompensation = BigDecimal("900"), partialCancelCompensation = partialFee,
        isManualAssignEnabled = false, manualAssignInfo = null, manualAssignOrders = emptyList(),
        hasPointsCounter = false, routePoints = emptyList(), payoutDistributionData = null, fullTariffDetails = emptyList(),
    )

    @Test
    fun pointsSitUnderTheirHeadersAndCancelShowsTheFee() {
        // The partial fee is 500 and isCancelFullCompensation is false, so the expected suffix
        // below is " (-" plus formatted 500 plus ")", not the 900 full fee.
        val items = mapper.buildContractItems(contract(BigDecimal("500")), null, false)

        // Exactly two headers, in this order: completed points first, then the current
        // destination.
        val headers = items.filterIsInstance<HeaderItem>().map { it.title }
        assertEquals(listOf(strings.getString(R.string.completed_points), strings.getString(R.string.where_to_go_now)), headers)
        val points = items.filterIsInstance<ContractPointItem>()
        assertEquals(listOf(ExecutionStatus.COMPLETED, ExecutionStatus.ACTIVE), points.map { it.executionStatus })
        // Only the last five digits of the order id are shown.
        assertTrue(points[0].orderIdString.contains("34567"))
        // The completed point is drawn faded out; only the first point is checked for this.
        assertTrue(points[0].isFadedOut)

        // The cancellation item must be the very last item; the cast fails otherwise.
        val cancel = items.last() as CancellationTextItem
        assertEquals(ContractId(5), cancel.contractId)
        assertEquals(strings.getString(R.string.overload_cancel_route_button) + " (-" + currency.format(BigDecimal("500")) + ")", cancel.cancellationText)
    }

    @Test
    fun cancelWithoutFeeHasThePlainLabel() {
        // With a zero partial fee the label has no " (-...)" suffix at all.
        val cancel = mapper.buildContractItems(contract(BigDecimal.ZERO), null, false).last() as CancellationTextItem
        assertEquals(strings.getString(R.string.overload_cancel_route_button), cancel.cancellationText)
    }

    @Test
    fun compensationTotalRowShowsTheTotal() {
        // Guaranteed 300 plus accumulated 200 gives the total of 500. The pay block's last entry
        // must show formatted 500.
        val compensated = contract(BigDecimal.ZERO).copy(hasCompensation = true, guaranteedCompensation = BigDecimal("300"),
            accumulatedCompensation = BigDecimal("200"), totalCompensation = BigDecimal("500"))
        // single() also asserts that exactly one pay block is produced.
        val pay = mapper.buildContractItems(compensated, null, false).filterIsInstance<CompositePayViewItem>().single()
        assertEquals(currency.format(BigDecimal("500")), pay.detailedEntries.last().amountString)
    }
}
