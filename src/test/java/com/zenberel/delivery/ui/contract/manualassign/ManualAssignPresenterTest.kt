package com.zenberel.delivery.ui.contract.manualassign

import android.app.Application
import android.os.Looper
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.zenberel.delivery.model.contract.manualassign.ManualAssignRepository
import com.zenberel.delivery.model.contract.manualassign.local.ManualAssignOrder
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import contracts.ContractId
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import items.OrderItem
import java.math.BigDecimal
import java.util.Locale
import my.delivery.R
import navigation.Router
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import results.AddOrderToContractResult
import results.SetArrivedAtStartPointResult
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/** Job 47: the orders that can join the route are listed, and accepting one assigns it or shows why not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManualAssignPresenterTest {

    private val assigned = mutableListOf<Long>()
    private var assignResult: AddOrderToContractResult = AddOrderToContractResult.Success
    private val shown = mutableListOf<String>()
    private val commands = mutableListOf<Command>()
    private var rows: List<ViewTypedAdapter> = emptyList()

    private val contract = DetailedContract(
        id = ContractId(5), startDateTime = DateTime(0), finishDateTime = DateTime(3_600_000), isRouteStarted = true,
        timeslotMode = TimeslotMode.REGULAR, title = null, subtitle = null, description = null, titleTemplate = null,
        onlineCounterTemplate = null, hasCurrentEarnings = false, currentEarnings = BigDecimal.ZERO, paymentRows = emptyList(),
        hasCompensation = false, guaranteedCompensation = BigDecimal.ZERO, accumulatedCompensation = BigDecimal.ZERO,
        totalCompensation = BigDecimal.ZERO, routeRulesTitle = null, routeRulesUrl = null, orders = emptyList(),
        periods = emptyList(), canStartPointsInAnyOrder = false, cancellationPoints = emptyList(),
        isCancelFullCompensation = false, fullCancelCompensation = BigDecimal.ZERO, partialCancelCompensation = BigDecimal.ZERO,
        isManualAssignEnabled = true, manualAssignInfo = null,
        manualAssignOrders = listOf(
            ManualAssignOrder(11, "food", listOf(ManualAssignOrder.Point("Main St 1", "A-11"), ManualAssignOrder.Point("Oak St 2", null))),
            ManualAssignOrder(12, "parcel", listOf(ManualAssignOrder.Point("Elm St 3", "A-12"))),
        ),
        hasPointsCounter = false, routePoints = emptyList(), payoutDistributionData = null, fullTariffDetails = emptyList(),
    )

    private val repository = object : ManualAssignRepository {
        override fun getContract(): DetailedContract = contract
        override fun addOrderToContract(id: Long): Single<AddOrderToContractResult> =
            Single.fromCallable { assigned += id; assignResult }
        override fun setArrivedAtStartPoint(): Single<SetArrivedAtStartPointResult> = throw UnsupportedOperationException()
    }

    private val view = object : ManualAssignView {
        override fun showOrders(items: List<ViewTypedAdapter>) { rows = items }
        override fun showEmptyState() { shown += "empty" }
        override fun showPoints(orderId: Long, items: List<ViewTypedAdapter>) {}
        override fun showError(message: String) { shown += message }
    }

    private val translations = object : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }

    private val strings = AndroidStrings(RuntimeEnvironment.getApplication(), Locale.US, translations)

    private fun presenter(): ManualAssignPresenter {
        val router = Router()
        Cicerone.create(router).getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) { this@ManualAssignPresenterTest.commands += commands }
        })
        return ManualAssignPresenter(Schedulers.trampoline(), repository, strings, router).also {
            it.attachView(view)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun acceptedOrderJoinsTheRouteAndTheScreenCloses() {
        val presenter = presenter()
        assertEquals(listOf(11L, 12L), rows.filterIsInstance<OrderItem>().map { it.id })
        assertEquals("Main St 1", rows.filterIsInstance<OrderItem>().first().address)

        presenter.onAcceptPressed(12)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(12L), assigned)
        assertTrue(commands.single() is Back)
    }

    @Test
    fun refusedAssignmentShowsItsReasonAndStays() {
        assignResult = AddOrderToContractResult.AssignFailed
        presenter().onAcceptPressed(11)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(strings.getString(R.string.error_modern_manual_order_assign_failed)), shown)
        assertTrue(commands.isEmpty())
    }
}
