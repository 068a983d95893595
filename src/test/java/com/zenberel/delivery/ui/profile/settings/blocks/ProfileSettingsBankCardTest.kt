package com.zenberel.delivery.ui.profile.settings.blocks

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.ui.profile.settings.add_bank_card.AddBankCardActivity
import java.net.URL
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.ClassServer
import screens.RussianBuildApplication
import screens.Screens
import screens.descendants
import screens.openProfileSettings
import screens.openSettingsSection

/**
 * Russian build: the profile's bank card section opens the bank's card page (AddBankCardActivity); the card
 * entered there is bound, and the page ends on the success address with the success message; the section then
 * shows the card's number (first six and last four digits) and unbinds it. The bank info section saves the
 * bank account; the passport section names its fields.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RussianBuildApplication::class)
class ProfileSettingsBankCardTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun theCardPageOpensFromTheProfileAndTheCardIsBoundAndUnbound() {
        Screens.signIn(server)
        val main = openProfileSettings().get()
        val section = openSettingsSection(main, Screens.app.getString(R.string.profile_credit_card))
        section.requireViewById<View>(R.id.addCardButton).performClick()
        Screens.pump()
        val page = Screens.start<FragmentActivity>(shadowOf(section).nextStartedActivity)
        assertTrue(page is AddBankCardActivity)

        val browser = page.requireViewById<ViewGroup>(R.id.root).getChildAt(0) as WebView
        val bindingUrl = shadowOf(browser).lastLoadedUrl
        // What the card form sends; the answer links to the success address, which the page then opens.
        val answer = URL("$bindingUrl&card_number=4276380012345678").readText()
        val success = URL(URL(bindingUrl), Regex("href='([^']*)'").find(answer)!!.groupValues[1]).toString()
        shadowOf(browser).webViewClient.shouldOverrideUrlLoading(browser, success)
        shadowOf(browser).webViewClient.onPageFinished(browser, success)
        Screens.pump()

        assertTrue(Screens.app.getString(R.string.profile_add_card_success) in Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // The section shows the bound card's number in groups of four, its hidden digits masked.
        val bound = openSettingsSection(main, Screens.app.getString(R.string.profile_credit_card))
        assertTrue("4276 38** **** 5678" in Screens.texts(bound))

        bound.requireViewById<View>(R.id.deleteCardButton).performClick()
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, Screens.app.getString(R.string.yes))
        assertEquals(0, Screens.record(server, "couriers", "id", "501")["masked_bank_card_numbers"].asJsonArray.size())
    }

    /** A card page that was recreated (the screen turned) takes the bank's answer itself and closes with it. */
    @Test
    fun aRecreatedCardPageTakesTheResult() {
        Screens.signIn(server)
        val section = openSettingsSection(openProfileSettings().get(), Screens.app.getString(R.string.profile_credit_card))
        section.requireViewById<View>(R.id.addCardButton).performClick()
        Screens.pump()
        val intent = shadowOf(section).nextStartedActivity
        val turned = Bundle()
        Screens.launch<AddBankCardActivity>(intent).saveInstanceState(turned).pause().stop().destroy()
        val page = Robolectric.buildActivity(AddBankCardActivity::class.java, intent).setup(turned)
        Screens.pump()

        val browser = page.get().requireViewById<ViewGroup>(R.id.root).getChildAt(0) as WebView
        // The bank sends the page on to the success address (left unbound here, so the other cases keep their card).
        val success = intent.getStringExtra("SUCCESS_URL_EXTRA")!!
        shadowOf(browser).webViewClient.shouldOverrideUrlLoading(browser, success)
        shadowOf(browser).webViewClient.onPageFinished(browser, success)
        Screens.pump()
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, Screens.app.getString(R.string.ok))

        assertTrue(page.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).resultCode)
    }

    /**
     * The bank info section's account view takes the bank's BIC and the account, which are saved. The server
     * checks the account's control digit against the BIC: a wrong account is refused, the right one taken.
     */
    @Test
    fun theBankInfoSectionSavesTheAccount() {
        Screens.signIn(server)
        val section = openSettingsSection(openProfileSettings().get(), Screens.app.getString(R.string.bank_info))
        val account = section.requireViewById<EditText>(R.id.bankAccountField)
        val refused = Screens.app.getString(R.string.error_invalid_parameters_account_number)
        section.requireViewById<EditText>(R.id.bankIdField).setText("044525225")
        account.setText("40817810099910004312")
        assertTrue(Screens.pumpUntil { refused in Screens.texts(section) })
        account.setText("40817810899910004312")
        // Checked (the field takes input again) and taken.
        assertTrue(Screens.pumpUntil { account.isEnabled && refused !in Screens.texts(section) })
        section.requireViewById<View>(R.id.action).performClick()
        Screens.pump()

        val courier = Screens.record(server, "couriers", "id", "501")
        assertEquals("044525225", courier["bank_id"].asString)
        assertEquals("40817810899910004312", courier["bank_account"].asString)
    }

    /** Each field of the passport section (the courier's passport requisites and birth date) says what it takes. */
    @Test
    fun thePassportSectionNamesItsFields() {
        Screens.signIn(server)
        val section = openSettingsSection(openProfileSettings().get(), Screens.app.getString(R.string.profile_passport))
        Screens.texts(section)
        val fields = descendants(section.window.decorView).filterIsInstance<EditText>().filter { it.isShown }
        assertEquals(
            listOf(R.string.requisite_date_of_birth, R.string.requisite_passport_issue_date, R.string.requisite_passport_issuer,
                R.string.requisite_passport_number).map { Screens.app.getString(it) },
            fields.map { it.hint?.toString() }
        )
    }
}
