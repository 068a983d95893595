/*
 * Finds the pair holding the given marker in the fragment's list, removes its overlay from the map
 * and drops the pair; with no match it does nothing.
 */
package ru.mibetec.map.osm

import ru.mibetec.map.base.BaseMarker

internal class RemoveMarkerAction(
    private val fragment: OsmMapWrapperFragment,
    private val marker: BaseMarker
) : () -> Unit {

    override fun invoke() {
        fragment.markers.find { it.first == marker }?.let { pair ->
            pair.second.apply {
                remove(fragment.binding.map)
            }
            fragment.markers = fragment.markers - pair
        }
    }
}
