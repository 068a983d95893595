/*
 * Callback through which a change of the map's displayed path is reported.
 */
package com.zenberel.delivery.ui.orders.available.map

interface AvailableOrdersMapPathListener {
    fun onPathChanged(path: AvailableOrdersMapPath)
}
