package com.zenberel.delivery.ui.order_batch.abandon

import android.app.Application
import android.os.Looper
import com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason.AbandonReasonViewItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.OrderBatchProvider2.AvailableBatchesSnapshot
import ru.mibetec.model.order_batch.OrderBatchProvider2
import ru.mibetec.model.order_batch.local.AbandonReason
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItemChange
import java.util.Locale

/** Job 45: abandon an order batch, from the reasons list to the server call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbandonOrderBatchPresenterTest {

    private val abandoned = mutableListOf<Pair<Long, Long>>()
    private val calls = mutableListOf<String>()
    private var shownReasons: List<ViewTypedAdapter> = emptyList()

    private val provider = object : OrderBatchProvider2 {
        override fun updateOrderBatch(id: Long): Single<OrderBatch> = Single.never()
        override fun queryAbandonReasons(id: Long): Single<List<AbandonReason>> =
            Single.just(listOf(AbandonReason(1, "Too far"), AbandonReason(2, "Vehicle broke down")))
        override fun abandonOrderBatch(orderBatchId: Long, abandonReasonId: Long): Completable =
            Completable.fromAction { abandoned += orderBatchId to abandonReasonId }
        override fun clearCache(): Completable = throw UnsupportedOperationException()
        override fun loadBatches(ids: List<Long>): Single<List<OrderBatch>> = throw UnsupportedOperationException()
        override fun updateAvailableBatches(updateContext: OrdersUpdateContext): Single<List<OrderBatch>> = throw UnsupportedOperationException()
        override fun saveBatches(batches: List<OrderBatch>, changeOrigin: OrderListItemChange.Origin): Completable = throw UnsupportedOperationException()
        override fun observeOrderBatch(id: Long) = throw UnsupportedOperationException()
        override fun observeOrderBatchChanges(): Observable<OrderListItemChange> = throw UnsupportedOperationException()
        override fun logOrderBatchView(orderBatchId: Long, orderBatchListRefreshId: String): Completable = throw UnsupportedOperationException()
        override fun getCachedOrderBatch(id: Long): Single<OrderBatch> = throw UnsupportedOperationException()
        override fun observeAvailableBatches(): Observable<Pair<AvailableBatchesSnapshot, List<OrderBatch>?>> = throw UnsupportedOperationException()
        override fun loadBatchForPopup(id: Long, shouldHideDropOffAddresses: Boolean): Single<OrderBatch> = throw UnsupportedOperationException()
        override fun acceptOrderBatch(id: Long): Single<OrderBatch> = throw UnsupportedOperationException()
    }

    private val view = object : AbandonOrderBatchView {
        override fun showInstructions(title: String, description: String) {}
        override fun showReasons(items: List<ViewTypedAdapter>) { shownReasons = items }
        override fun showReasonsProgress() {}
        override fun showAbandonProgress() {}
        override fun hideProgress() {}
        override fun showAbandonSuccess(message: String) { calls += "success" }
        override fun showAbandonError(message: String) { calls += "error" }
        override fun showNothingSelectedError(message: String) { calls += "nothing selected" }
        override fun showLoadingError(message: String, retryText: String) { calls += "loading error" }
        override fun setAbandonButtonText(text: String) {}
        override fun setConfirmButtonText(text: String) {}
        override fun close() {}
    }

    private val translations = object : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }

    private fun presenter() = AbandonOrderBatchPresenter(
        77L,
        provider,
        CurrencyFormatUtils(Locale.US),
        AndroidStrings(RuntimeEnvironment.getApplication(), Locale.US, translations)
    ).also {
        it.attachView(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun selectedReasonIsSentForThisBatch() {
        val presenter = presenter()
        assertEquals(listOf(1L, 2L), shownReasons.map { (it as AbandonReasonViewItem).id })

        presenter.onReasonSelected(2)
        assertTrue((shownReasons[1] as AbandonReasonViewItem).isSelected)
        presenter.onAbandonReasonConfirmed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(77L to 2L), abandoned)
        assertEquals(listOf("success"), calls)
    }

    @Test
    fun confirmWithoutReasonIsRefused() {
        presenter().onAbandonReasonConfirmed()

        assertEquals(listOf("nothing selected"), calls)
        assertTrue(abandoned.isEmpty())
    }
}
