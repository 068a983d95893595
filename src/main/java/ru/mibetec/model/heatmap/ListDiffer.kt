/*
 * Computes which items to add and which to remove between two list snapshots, using equals.
 */
package ru.mibetec.model.heatmap

object ListDiffer {
    fun <T : Any> diff(oldItems: List<T>, newItems: List<T>): Diff<T> {
        // Each membership check is a linear scan, so the cost grows with old size times new size;
        // duplicates in the scanned list are kept.
        val itemsToAdd = newItems.filterNot { it in oldItems }
        val itemsToRemove = oldItems.filterNot { it in newItems }
        return Diff(itemsToAdd, itemsToRemove)
    }

    data class Diff<T>(
        val itemsToAdd: List<T>,
        val itemsToRemove: List<T>,
    )
}
