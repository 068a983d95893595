package ru.mibetec.map.base

import ru.mibetec.base.utils.GeoDistance
import ru.mibetec.base.utils.measure
import ru.mibetec.model.shared.ClusterableMarker

/**
 * Groups markers into clusters by repeatedly merging two groups whose centers
 * are closer than 20dp to each other, until no more groups can be merged.
 */
object ClusterCalculation {

    fun <T : ClusterableMarker> calculateClustersOrDefault(
        markers: List<T>,
        metersPerDp: Double?
    ): List<List<T>> {
        // With no scale, 1 meter counts as 1 dp, so groups merge when their centers are under 20
        // meters apart.
        return calculateClusters(markers, metersPerDp ?: 1.0)
    }

    fun <T : ClusterableMarker> calculateClusters(
        markers: List<T>,
        metersPerDp: Double
    ): List<List<T>> {
        return measure("calculating cluster groups") {
            // Find a center point to the cluster groups
            val findCenter = { markerList: List<T> ->
                val lat = markerList.fold(0.0) { acc, marker -> acc + marker.lat } / markerList.size
                val lon = markerList.fold(0.0) { acc, marker -> acc + marker.lon } / markerList.size
                lat to lon
            }
            // Check if the markers locations are close to each other
            val canBeClustered = { markerList: List<T>, otherMarkerList: List<T> ->
                val (baseLat, baseLon) = findCenter(markerList)
                val (comparisonLat, comparisonLon) = findCenter(otherMarkerList)

                val distanceInMeters = GeoDistance.distance(baseLat, baseLon, comparisonLat, comparisonLon)
                val distanceInDp = distanceInMeters / metersPerDp

                distanceInDp < 20.0
            }

            // Initial list, containing single marker clusters
            val clusterGroups = markers.map { mutableListOf(it) }.toMutableList()

            // Build cluster groups, starting over after every merge
            var shouldContinue = clusterGroups.isNotEmpty()
            // Scanning restarts after every merge because removeAt shifts later indices and the
            // merged group has a new center. In the worst case this is cubic in the number of
            // markers.
            loop@ while (shouldContinue) {
                val groupCount = clusterGroups.size
                for (clusterGroupIndex in 0 until groupCount) {
                    for (comparisonClusterGroupIndex in clusterGroupIndex + 1 until clusterGroups.size) {
                        val base = clusterGroups[clusterGroupIndex]
                        val comparison = clusterGroups[comparisonClusterGroupIndex]

                        val shouldCluster = canBeClustered(base, comparison)
                        if (shouldCluster) {
                            base.addAll(comparison)
                            clusterGroups.removeAt(comparisonClusterGroupIndex)

                            continue@loop
                        }
                    }

                    // This is reached only after the last index finishes without a merge, meaning
                    // no pair can merge. A single group stops here at once.
                    if (clusterGroupIndex == clusterGroups.size - 1) {
                        // Nothing to cluster
                        shouldContinue = false
                    }
                }
            }

            clusterGroups
        }
    }
}
