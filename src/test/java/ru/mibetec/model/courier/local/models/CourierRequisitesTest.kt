/*
 * One courier built from server JSON serves every test: inn is present and editable, snils is
 * hidden, and the only balance is a negative main balance. The second argument to fromServerJson
 * lists requisite keys. The tests show that a requisite must be listed and not hidden to be shown,
 * filled or edited.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import requisites.PassportRequisites

/** Profile settings show, fill in and lock requisites by what the server sent for the courier. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CourierRequisitesTest {

    /**
     * The list passed second names inn and snils. vkontakteId appears in neither that list nor the
     * JSON.
     */
    private val courier = Courier(
        CourierEntity.fromServerJson(
            JSONObject()
                .put("id", 7).put("status", "approved").put("phone", "+70000000000")
                .put("inn", "770700000000")
                .put("editable_fields", JSONArray().put("inn"))
                .put("hidden_fields", JSONArray().put("snils"))
                .put("balances", JSONArray().put(
                    JSONObject().put("type", "main").put("local_name", "Balance").put("is_visible", true).put("amount", "-150.25")
                )),
            listOf("inn", "snils")
        )
    )

    @Test
    fun aListedRequisiteIsShownFilledAndEditableAsTheServerSays() {
        assertTrue(courier.hasRequisite(PassportRequisites.inn()))
        assertEquals("770700000000", courier.getRequisiteValue(PassportRequisites.inn()))
        assertTrue(courier.isRequisiteFilled(PassportRequisites.inn()))
        assertTrue(courier.canEdit(PassportRequisites.inn()))
    }

    @Test
    fun hiddenOrUnlistedRequisitesAreNotShown() {
        // snils is listed but also appears in hidden_fields, so being hidden wins over being
        // listed.
        assertFalse(courier.hasRequisite(PassportRequisites.snils()))
        assertFalse(courier.isRequisiteFilled(PassportRequisites.snils()))
        assertFalse(courier.canEdit(PassportRequisites.snils()))
        assertFalse(courier.hasRequisite(PassportRequisites.vkontakteId()))
        assertNull(courier.getRequisiteValue(PassportRequisites.vkontakteId()))
    }

    @Test
    fun aNegativeMoneyBalanceIsTheDebtToPay() {
        // The debt is the main balance's amount as sent, -150.25, with its sign and scale kept.
        assertEquals(java.math.BigDecimal("-150.25"), courier.debt)
    }

    @Test
    fun theDebtIsReadFromTheMainBalanceWhereverItIsListed() {
        val balance = { type: String, amount: String ->
            JSONObject().put("type", type).put("local_name", type).put("is_visible", true).put("amount", amount)
        }
        // Here main comes second, after a zero deposit balance, so the debt is found by balance
        // type rather than by position.
        val twoBalances = Courier(CourierEntity.fromServerJson(
            JSONObject().put("id", 8).put("status", "approved").put("phone", "+70000000001")
                .put("balances", JSONArray().put(balance("deposit", "0.00")).put(balance("main", "-40.00"))),
            emptyList()
        ))
        assertEquals(java.math.BigDecimal("-40.00"), twoBalances.debt)
    }
}
