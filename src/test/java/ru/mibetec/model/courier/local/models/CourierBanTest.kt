/*
 * Builds a Courier from server JSON through CourierEntity.fromServerJson, then checks isBanned
 * against the presence of a ban object and its end time.
 */
package ru.mibetec.model.courier.local.models

import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The waiting page and the ban screen keep the courier on the ban screen only while the ban is in effect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CourierBanTest {

    private fun courier(ban: Boolean, banEndTime: DateTime?): Courier {
        val json = JSONObject()
            .put("id", 7)
            .put("status", "approved")
            .put("phone", "+70000000000")
        // The ban object is added only when ban is true, always with the same reason and debt.
        if (ban) json.put("ban", JSONObject().put("reason", "cod_balance_debt").put("debt", "150"))
        // The end time is written as DateTime's ISO string. Callers pass one hour either side of
        // now, so the result depends on the current time.
        if (banEndTime != null) json.put("ban_end_time", banEndTime.toString())
        return Courier(CourierEntity.fromServerJson(json, emptyList()))
    }

    @Test
    fun banIsInEffectWithoutEndOrUntilItsEnd() {
        assertTrue(courier(ban = true, banEndTime = null).isBanned)
        assertTrue(courier(ban = true, banEndTime = DateTime.now().plusHours(1)).isBanned)
        // An end time already past means no ban, even though the ban object is present.
        assertFalse(courier(ban = true, banEndTime = DateTime.now().minusHours(1)).isBanned)
        assertFalse(courier(ban = false, banEndTime = null).isBanned)
    }
}
