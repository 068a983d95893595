/*
 * Tests how ReturnOptionsPresenter reacts when a return fails because the device is offline, using
 * fakes for the presenter's collaborators. The service fake hands back whatever Completable the
 * test stores in it. The view fake records only the errors it is asked to show in dialogs. A
 * navigator set on a Cicerone built around the router collects every command the router hands
 * over, so the test can check whether navigation happened. presenter() must run after the
 * service's result is set, and the main looper must be idled before asserting.
 */
package ru.mibetec.ui.return_options

import android.app.Application
import android.location.Location
import android.os.Looper
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Screen
import errors.FailDeliveryError
import faildelivery.ReturnAddress
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import navigation.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.fail_delivery.FailDeliveryService
import ru.mibetec.model.fail_delivery.local.CheckinIssue
import ru.mibetec.model.fail_delivery.local.FailDeliveryException
import ru.mibetec.model.fail_delivery.local.FailDeliveryIssue
import ru.mibetec.model.fail_delivery.local.ReturnAddressAllowedField
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.shared.AddressSelectionMode

/** A return that cannot reach the server (offline) is reported, and its confirmation ends the flow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReturnOptionsPresenterTest {

    /**
     * The Robolectric application, used only to build AndroidStrings for the presenter.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The issue the presenter submits; its allowed-field list holds just COLLECTION_AMOUNT.
     */
    private val issue = CheckinIssue(7, "Nobody at home", listOf(ReturnAddressAllowedField.COLLECTION_AMOUNT))
    /**
     * Shared by the presenter and the test, so a result stored here before submitting is what
     * failDelivery returns.
     */
    private val service = FakeService()
    private val view = RecordingView()
    private val router = Router()
    /**
     * Filled by the navigator set in presenter(); stays empty until the router hands over a
     * command.
     */
    private val commands = mutableListOf<Command>()

    /**
     * The navigator is set before the presenter exists, so any command it sends through the router
     * lands in commands.
     */
    private fun presenter(): ReturnOptionsPresenter {
        Cicerone.create(router).getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                this@ReturnOptionsPresenterTest.commands += commands
            }
        })
        // attachView runs before the presenter is returned, so calls made on attaching and after
        // it reach the recording view.
        return ReturnOptionsPresenter(
            "order-1", "point-2", issue, null, service, DateFormatter2(), CurrencyFormatUtils(Locale.US),
            router, AndroidStrings(app, Locale.US, NoTranslations), NoScreens
        ).also { it.attachView(view) }
    }

    @Test
    fun offlineRefusalIsShownAndItsConfirmationEndsTheFlow() {
        // Set before presenter() and onSubmitClicked, so the submit's failDelivery call gets this
        // failing Completable.
        service.result = Completable.error(FailDeliveryException(FailDeliveryError.Offline))
        val presenter = presenter()
        presenter.onSubmitClicked()
        // Runs whatever is queued on the main looper, so work the presenter posted there has
        // finished before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        // The offline failure must appear as exactly one dialog carrying that error, with no
        // navigation yet.
        assertEquals(listOf<FailDeliveryError>(FailDeliveryError.Offline), view.dialogs)
        assertTrue(commands.isEmpty())
        // Called directly with the same error, as confirming the dialog would; the test expects
        // this step to produce navigation.
        presenter.handleSubmitError(FailDeliveryError.Offline)
        shadowOf(Looper.getMainLooper()).idle() // Cicerone hands commands over on the main looper
        assertTrue(commands.isNotEmpty())
    }

    /**
     * Ignores every argument; result defaults to a completed Completable, so a submit succeeds
     * unless the test sets an error.
     */
    private class FakeService : FailDeliveryService {
        var result: Completable = Completable.complete()

        override fun failDelivery(
            orderId: String,
            addressId: String,
            checkinIssue: FailDeliveryIssue,
            courierLocation: Location?,
            returnAddress: ReturnAddress?,
            taking: BigDecimal?
        ): Completable {
            return result
        }

        /**
         * No issues to offer; this test does not query them.
         */
        override fun queryCheckinIssues(address: Address): Single<List<FailDeliveryIssue>> = Single.just(emptyList())
    }

    /**
     * Both builders throw IllegalStateException through error(), so the test fails if the
     * presenter tries to open time or address selection.
     */
    private object NoScreens : ReturnOptionsFlow {
        override fun createTimeSelectionScreen(
            startDateTime: Date?,
            endDateTime: Date?,
            onTimeChange: (startDateTime: Date?, endDateTime: Date) -> Unit
        ): Screen = error("not used")

        override fun createAddressSelectionScreen(
            title: String,
            hint: String,
            addressSelectionMode: AddressSelectionMode,
            address: String,
            addressSelected: (address: String, point: GeoLocation?) -> Unit
        ): Screen = error("not used")
    }

    /**
     * Keeps only the errors passed to showDialog; every other view call does nothing, so only
     * dialogs can be asserted.
     */
    private class RecordingView : ReturnOptionsView {
        val dialogs = mutableListOf<FailDeliveryError>()

        override fun showDialog(error: FailDeliveryError, title: CharSequence, message: CharSequence) {
            dialogs += error
        }
        override fun showErrorMessage(message: String) {}
        override fun showSubmitButton() {}
        override fun hideSubmitButton() {}
        override fun showTakingSection() {}
        override fun hideTakingSection() {}
        override fun showAddressAndTimeSection() {}
        override fun hideAddressAndTimeSection() {}
        override fun showSubmitProgress() {}
        override fun hideSubmitProgress() {}
        override fun showToast(message: CharSequence) {}
        override fun lockInput() {}
        override fun unlockInput() {}
        override fun showFee(fee: CharSequence) {}
        override fun showPrice(price: CurrencyFormatUtils) {}
        override fun showHint(hint: CharSequence) {}
        override fun showPickupAddress(address: CharSequence?) {}
        override fun showDeliveryAddress(address: CharSequence) {}
        override fun showReturnAddress(address: CharSequence) {}
        override fun showDeadline(deadline: CharSequence) {}
        override fun showAddress(address: CharSequence) {}
        override fun showNote(note: CharSequence?) {}
        override fun showDate(date: CharSequence?) {}
        override fun showTime(time: CharSequence) {}
        override fun showTimeInterval(interval: CharSequence) {}
    }

    /**
     * Provides no translations and finds none for any code.
     */
    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
