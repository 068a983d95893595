/*
 * Parses one participation from JSON with Gson into its transfer object, then maps it to the local
 * model. One case has every field present and checks each mapped value; the other has only an
 * unrecognised status and checks the fallback for each field.
 */
package courier.bonus

import com.google.gson.Gson
import java.math.BigDecimal
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.model.bonus.local.ReferralBonusParticipation

/**
 * Referral bonuses screen: each participation in the server's courier-referral-bonuses answer becomes a
 * local participation; missing parts fall back instead of failing the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReferralBonusParticipationParsingTest {

    /**
     * Parsing and mapping run together, so the assertions check the pair, not the Gson step alone.
     */
    private fun parse(json: String): ReferralBonusParticipation =
        Gson().fromJson(json, ReferralBonusParticipationDto::class.java).toReferralBonusParticipation()

    @Test
    fun fullParticipationIsMapped() {
        val participation = parse(
            """{"participation_status":"received","update_datetime":"2024-03-01T10:00:00.000Z",
               "participation_till_datetime":"2024-04-01T00:00:00.000Z","bonus_amount":"150.50",
               "bonus_points":"20","target_orders_count":5}"""
        )
        assertEquals(ReferralBonusParticipation.Status.RECEIVED, participation.participationStatus)
        // Times are compared as millis, so the zone the parsed DateTime carries does not affect
        // the result.
        assertEquals(DateTime("2024-03-01T10:00:00.000Z").millis, participation.updateDatetime!!.millis)
        assertEquals(DateTime("2024-04-01T00:00:00.000Z").millis, participation.participationTillDatetime!!.millis)
        // BigDecimal equality counts scale, so the mapped amount must keep both fraction digits: a
        // value of 150.5 would fail here.
        assertEquals(BigDecimal("150.50"), participation.bonusAmount)
        assertEquals(BigDecimal("20"), participation.bonusPoints)
        assertEquals(5, participation.targetOrdersCount)
    }

    @Test
    fun missingOrUnknownFieldsFallBack() {
        val participation = parse("""{"participation_status":"paused"}""")
        // An unrecognised status maps to ACTIVE, absent times to null, and absent numbers to zero.
        assertEquals(ReferralBonusParticipation.Status.ACTIVE, participation.participationStatus)
        assertNull(participation.updateDatetime)
        assertNull(participation.participationTillDatetime)
        assertEquals(BigDecimal.ZERO, participation.bonusAmount)
        assertEquals(BigDecimal.ZERO, participation.bonusPoints)
        assertEquals(0, participation.targetOrdersCount)
    }
}
