/*
 * Checks which steps of a five-step registration form stay visible for a Russian courier. The
 * form's first step holds the citizenship field; the other steps are empty and carry only a
 * control group. refreshForCountry gets Country.RU, an AbTestProvider that throws on any call (so
 * the refresh must not call it in these cases), and an AppConfigSource whose server config carries
 * the should_ask_for_bank_requisites feature. The tests then read the visible control groups,
 * their count, and the links between visible steps.
 */
package com.zenberel.delivery.model.registration.form.structure

import android.app.Application
import app.abtest.AbTestProvider
import com.zenberel.delivery.model.registration.form.items.fields.Citizenship
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.server.local.AppConfigServerItem
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.appconfig.server.local.WeekStart

/** A Russian courier's registration steps follow the citizenship answered on the form and the server's bank switch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationFormVisibilityTest {

    /**
     * The positional arguments fill the config with zeros, false and nulls. Only the features list
     * is set to something tested, with the bank switch as the feature item's value.
     */
    private fun serverConfig(askForBank: Boolean) = AppServerConfig(
        1, 0, 0, 0, 0, 0, 0, null, 0, false, false, 0, 0, 0, 0, 0, false, null, null, null, false, false, false,
        null, null, "", "", false, null, WeekStart.MONDAY, false, "", 0
    ).apply { features = listOf(AppConfigServerItem("should_ask_for_bank_requisites", 1, askForBank)) }

    /**
     * Builds a dynamic proxy for interface T whose every method throws and names itself; reified T
     * gives the interface class at the call site.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("${m.name} is not used here") } as T

    private fun appConfig(askForBank: Boolean): AppConfigSource {
        val config = serverConfig(askForBank)
        // Only getServerConfig answers, with the same config on each call; any other method of the
        // source throws.
        return Proxy.newProxyInstance(AppConfigSource::class.java.classLoader, arrayOf(AppConfigSource::class.java)) { _, m, _ ->
            if (m.name == "getServerConfig") config else error("${m.name} is not used here")
        } as AppConfigSource
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own field and form and the
     * two tests do not share citizenship answers.
     */
    private val citizenship = CitizenshipField()
    /**
     * The steps are declared in this order. The first has no control group, so it appears as null
     * among the visible groups.
     */
    private val form = RegistrationForm.create(
        RegistrationStepSpec(blocks = listOf(citizenship)),
        RegistrationStepSpec(controlGroup = "citizenship_domestic", blocks = emptyList()),
        RegistrationStepSpec(controlGroup = "citizenship_foreign", blocks = emptyList()),
        RegistrationStepSpec(controlGroup = "citizenship_domestic_bank_details", blocks = emptyList()),
        RegistrationStepSpec(controlGroup = "finish", blocks = emptyList()),
    )

    private fun visibleGroups() = form.visibleSteps.map { it.controlGroup }

    @Test
    fun aForeignerSkipsTheDomesticStepsAndTheVisibleStepsAreRenumbered() {
        citizenship.citizenship = Citizenship.FOREIGN
        form.refreshForCountry(Country.RU, unused<AbTestProvider>(), appConfig(askForBank = true))

        // A foreigner sees only the foreign step and the finish step; the domestic and bank steps
        // are hidden.
        assertEquals(listOf(null, "citizenship_foreign", "finish"), visibleGroups())
        // getStepAt counts visible steps only, from 0. Index 2 is finish although it is the fifth
        // declared step, and its previous is the visible step before it.
        assertEquals("finish", form.getStepAt(2)!!.controlGroup)
        assertEquals(form.getStepAt(1), form.getStepAt(2)!!.previous)
        // Past the last visible step, getStepAt gives null.
        assertNull(form.getStepAt(3))
    }

    @Test
    fun aCitizenIsAskedForBankDetailsOnlyWhenTheServerSaysSo() {
        citizenship.citizenship = Citizenship.DOMESTIC
        // With the server's switch off, the bank step stays hidden for a citizen.
        form.refreshForCountry(Country.RU, unused<AbTestProvider>(), appConfig(askForBank = false))
        assertEquals(listOf(null, "citizenship_domestic", "finish"), visibleGroups())

        // Refreshing the same form again with the switch on shows the bank step, so each refresh
        // works out visibility anew.
        form.refreshForCountry(Country.RU, unused<AbTestProvider>(), appConfig(askForBank = true))
        assertEquals(listOf(null, "citizenship_domestic", "citizenship_domestic_bank_details", "finish"), visibleGroups())
        assertEquals(4, form.visibleStepCount)
    }
}
