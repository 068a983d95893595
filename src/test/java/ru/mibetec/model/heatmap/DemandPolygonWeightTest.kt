/*
 * Parses server demand levels with DemandPolygonType.fromString and checks the heatmap weight that
 * DemandPolygon.toWeight gives for each.
 */
package ru.mibetec.model.heatmap

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DemandPolygonWeightTest {

    private fun weightOf(serverType: String?) = DemandPolygon(emptyList(), DemandPolygonType.fromString(serverType)).toWeight()

    @Test
    fun theServerDemandLevelSetsTheHeatmapWeight() {
        assertEquals(0.75f, weightOf("high_demand"))
        // The upper-case string still matches, so the parse does not depend on case.
        assertEquals(0.25f, weightOf("LOW_DEMAND"))
        assertEquals(0.0f, weightOf("no_demand"))
    }

    @Test
    fun anUnknownLevelDrawsNoDemand() {
        assertEquals(0.0f, weightOf("surge"))
        // A null level and an unknown string both give weight 0, the same as no demand.
        assertEquals(0.0f, weightOf(null))
    }
}
