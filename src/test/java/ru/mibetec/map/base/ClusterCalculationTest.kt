package ru.mibetec.map.base

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.model.shared.ClusterableMarker

/**
 * Available orders on a map: markers closer than 20 dp on screen are drawn as one cluster.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClusterCalculationTest {

    private data class Point(override val lat: Double, override val lon: Double) : ClusterableMarker

    // About 11 m north of a, and about 1.1 km north of a.
    private val a = Point(3.1390, 101.6869)
    private val near = Point(3.1391, 101.6869)
    private val far = Point(3.1490, 101.6869)

    @Test
    fun closeMarkersMergeAndTheScaleDecidesWhatIsClose() {
        // 1 m per dp: 11 m is 11 dp (merged), 1.1 km is far apart.
        val clusters = ClusterCalculation.calculateClusters(listOf(a, far, near), 1.0)
        assertEquals(listOf(listOf(a, near), listOf(far)), clusters)

        // Zoomed out to 100 m per dp, the 1.1 km marker is 11 dp away and joins too.
        assertEquals(1, ClusterCalculation.calculateClusters(listOf(a, far, near), 100.0).size)
    }

    @Test
    fun withoutAScaleOneMeterCountsAsOneDp() {
        assertEquals(
            ClusterCalculation.calculateClusters(listOf(a, near, far), 1.0),
            ClusterCalculation.calculateClustersOrDefault(listOf(a, near, far), null)
        )
    }
}
