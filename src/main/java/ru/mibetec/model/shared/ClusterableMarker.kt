package ru.mibetec.model.shared

/**
 * A map marker that can be merged with the markers near it into a cluster.
 */
interface ClusterableMarker {
    val lat: Double
    val lon: Double
}
