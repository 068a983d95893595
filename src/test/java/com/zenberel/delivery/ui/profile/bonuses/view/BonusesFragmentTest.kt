/*
 * Drives the bonuses screen end to end. The stub server's seed is edited to enable the promo_code
 * feature and set promo_screen_version to v2. The courier signs in, configs load, and MainActivity
 * is launched on the profile root and then sent a new intent for the promo codes path. Codes are
 * entered through the Compose semantics tree: SetText fills the field and OnImeAction submits it,
 * with the main looper pumped after each step. Results are read from the texts of the latest
 * dialog.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.profile.ProfilePath
import my.delivery.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.ClassServer
import screens.Screens
import screens.descendants

/**
 * With promo codes on and the bonuses screen (V2) chosen by the client config, the profile's promo link shows
 * the courier's active bonuses; a friend's promo code entered there is activated. An inactive code is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class BonusesFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonObject("config").add("features", JsonParser.parseString("""[{"code": "promo_code", "is_enabled": true}]"""))
            // Appended to the client config array, so the seed's other entries stay.
            data.getAsJsonArray("client_config").add(JsonParser.parseString("""{"key": "promo_screen_version", "value": "v2"}"""))
        }
        private val server get() = classServer.server
    }

    @Test
    fun showsTheActiveBonusesAndActivatesAFriendsCode() {
        val (app, screen) = openBonuses()

        val texts = Screens.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(R.string.bonuses_title),
            app.getString(R.string.bonuses_input_promo_code_title), "Complete 20 orders this week")))

        submitPromoCode(screen, "welcome")

        assertTrue(dialogTexts().contains(app.getString(R.string.bonuses_input_promo_code_activated_description)))
    }

    @Test
    fun anInactiveCodeIsRefusedAsInvalid() {
        val (app, screen) = openBonuses()

        submitPromoCode(screen, "old2025")

        assertTrue(dialogTexts().contains(app.getString(R.string.bonuses_input_promo_code_error_invalid)))
    }

    /** The signed-in courier follows the profile's promo link; the screen's root view. */
    private fun openBonuses(): Pair<DApplication, View> {
        Screens.signIn(server)
        Screens.loadConfigs()
        // Launched on Root first so that the promo path arrives as a new intent to a running
        // activity rather than as its start intent.
        val controller = Screens.launch<MainActivity>(MainActivity.buildIntent(Screens.app, MainPath.Profile(ProfilePath.Root)))
        controller.newIntent(MainActivity.buildIntent(Screens.app, MainPath.Profile(ProfilePath.PromoCodes)))
        // Lets the new intent's navigation run before the fragments are searched.
        Screens.pump()
        val bonuses = Screens.fragments(controller.get()).firstOrNull { it is BonusesFragment }
        assertNotNull(bonuses)
        // assertNotNull has already failed the test if the fragment is absent, so the !! cannot
        // throw here.
        return Screens.app to bonuses!!.requireView()
    }

    /** Types the code into the promo field and sends it with the keyboard's action. */
    private fun submitPromoCode(screen: View, code: String) {
        // The first node offering SetText in the tree is taken to be the promo field.
        composeNodes(screen).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        // Pumped so the typed text is applied before the keyboard action is sent.
        Screens.pump()
        composeNodes(screen).first { SemanticsActions.OnImeAction in it.config }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
        Screens.pump()
    }

    private fun composeNodes(view: View): List<SemanticsNode> {
        // If the screen has no Compose root, firstOrNull gives null and the cast throws.
        val composeView = descendants(view).firstOrNull { it is ViewRootForTest } as ViewRootForTest
        // Depth-first, parent before children, over the unmerged tree. That tree keeps nodes that
        // merging would fold into their parents, so actions on inner nodes can be found.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return walk(composeView.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * getLatestDialog() is dereferenced directly, so the test fails with an exception if
     * submitting showed no dialog.
     */
    private fun dialogTexts(): List<String> = Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView)
}
