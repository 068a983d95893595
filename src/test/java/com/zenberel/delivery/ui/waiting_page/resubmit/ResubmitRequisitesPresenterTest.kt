/*
 * Tests resubmission of rejected requisites two ways. The first drives ResubmitRequisitesPresenter
 * with a proxied view that records submit-button states and errors. It uses a proxied provider
 * whose requisites are read from a lambda on each subscription and whose upload always fails with
 * an IOException. The second starts the program under TurkishBuildApplication against a seeded
 * class server. It picks a file through the document picker, types the identity number and
 * submits, then reads the courier record back from the server. Before each test, reflection
 * empties the analytics systems list.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.gson.JsonParser
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageFileRequisiteFragment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Locale
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.base.utils.ValueBox
import screens.ClassServer
import screens.Screens
import screens.TurkishBuildApplication
import screens.startProgram
import requisites.TextRequisiteValue
import waitingpage.PageStateResponse

/** Rejected requisites are sent again only once all are filled; a failed upload is reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResubmitRequisitesPresenterTest {

    companion object {
        /** A Turkish courier under review whose address document and identity number were rejected; the waiting page is on. */
        @JvmField
        @ClassRule
        val classServer = ClassServer { seed ->
            seed.getAsJsonArray("couriers")[0].asJsonObject.apply {
                addProperty("status", "pending")
                addProperty("address_document_verification_status", "fail")
                addProperty("identity_number_verification_status", "fail")
            }
            seed.getAsJsonArray("client_config").add(JsonParser.parseString("{\"key\": \"is_waiting_page_enabled\", \"value\": \"true\"}"))
        }
    }

    @org.junit.Before
    fun noAnalyticsSystems() {
        // No analytics SDK in tests: the event log gets an empty list of systems.
        ru.mibetec.model.analytics.Analytics::class.java.getDeclaredField("systems")
            .apply { isAccessible = true }.set(null, emptyList<Any>())
    }

    /**
     * Real US-English resources with no translations, so expected texts come from the same
     * resources through strings.getString.
     */
    private val strings = AndroidStrings(RuntimeEnvironment.getApplication(), Locale.US, NoTranslations)

    @Test
    fun blankValueKeepsSubmitOffAndFailedUploadIsShown() {
        // Every state the presenter sets, in order; the assertions read the latest one.
        val buttons = mutableListOf<ResubmitRequisitesView.SubmitButtonState>()
        val errors = mutableListOf<String>()
        // Other view calls are ignored and return null.
        val view = proxy(ResubmitRequisitesView::class.java) { name, args ->
            when (name) {
                "setSubmitButtonState" -> buttons += args!![0] as ResubmitRequisitesView.SubmitButtonState
                "showError" -> errors += args!![0] as String
            }
            null
        }
        // value is a var captured by the provider's lambda, so changing it changes what the next
        // subscription emits. A blank value of spaces must keep submit disabled.
        val email = TextRequisite("email", 0)
        var value = "  "
        val presenter = ResubmitRequisitesPresenter(provider { listOf(TextRequisiteValue(email, value)) }, strings)

        presenter.attachView(view)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ResubmitRequisitesView.SubmitButtonState.DISABLED, buttons.last())

        // The view is detached and attached again; the test relies on this subscribing to
        // observeRequisites anew, so fromCallable reads the new value.
        value = "courier@example.com"
        presenter.detachView(view)
        presenter.attachView(view)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ResubmitRequisitesView.SubmitButtonState.ENABLED, buttons.last())

        // The upload fails with an IOException. The presenter must show the resubmit error exactly
        // once and leave the button enabled.
        presenter.onSubmitButtonClicked()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(strings.getString(R.string.waiting_page_resubmit_error)), errors)
        assertEquals(ResubmitRequisitesView.SubmitButtonState.ENABLED, buttons.last())
    }

    /**
     * From the program's start: the rejected address document (a file) and identity number (a text) are sent again,
     * and the page waits for their check.
     */
    @Test
    @Config(application = TurkishBuildApplication::class)
    fun theRejectedFileAndTextAreSentAgainAndThePageWaits() {
        Screens.signIn(classServer.server)
        Screens.loadConfigs()
        val page = startProgram()
        // Exactly one file requisite block is expected on the page; single fails otherwise.
        val file = Screens.fragments(page).single { it is WaitingPageFileRequisiteFragment }
        // Tapping the document's title opens a dialog, and its OK leads to the picker.
        Screens.click(file.requireView(), page.getString(R.string.requisite_address_document))
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, page.getString(R.string.generic_ok))
        // The picker was started for a result; its intent is needed to send the result back to the
        // same request.
        val picker = shadowOf(page).nextStartedActivityForResult.intent
        // A 256-byte file in the cache directory is returned as the picked document's URI.
        val document = File(page.cacheDir, "address.pdf").apply { writeBytes(ByteArray(256) { '%'.code.toByte() }) }
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(document)))
        // The field is found by its tag; the Done action commits the number the same way the
        // keyboard would.
        page.window.decorView.findViewWithTag<EditText>("identity_number").apply { setText("12345678901") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Lets the picked file and the typed text settle before submitting.
        Screens.pump()
        page.requireViewById<View>(R.id.submitButton).performClick()
        Screens.pump()

        // Reads courier 501 from the server data after the submit; both rejected items must now be
        // need_check.
        val courier = Screens.record(classServer.server, "couriers", "id", "501")
        assertEquals(listOf("need_check", "need_check"), listOf("address_document", "identity_number").map { courier["${it}_verification_status"].asString })
        // After the submit, the page must show the waiting text.
        assertTrue(Screens.texts(page).toString(), "Your documents are being checked" in Screens.texts(page))
    }

    /** The provider: the given requisites, no page text, and an upload that fails offline. */
    private fun provider(requisites: () -> List<TextRequisiteValue>) = proxy(WaitingPageProviderContract::class.java) { name, _ ->
        when (name) {
            "observeRequisites" -> Observable.fromCallable(requisites)
            "observeActions" -> Single.just(PageStateResponse())
            "observeContent" -> Observable.just(ValueBox(PageStateResponse()))
            "uploadRequisites" -> Completable.error(IOException("offline"))
            else -> null
        }
    }

    /**
     * Dynamic proxy for an interface. Object methods such as equals, hashCode and toString are
     * invoked on the test instance. Every other call goes to answer with its method name and raw
     * arguments, which are null for no-argument methods.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.declaringClass == Any::class.java) method.invoke(this, *(args ?: emptyArray())) else answer(method.name, args)
        } as T

    /**
     * Empty translation source for AndroidStrings; refresh and invalidate do nothing.
     */
    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
