/*
 * Holds the available batches screen as one shared Screen instance.
 */
package ru.mibetec.model.analytics.screens

object OrderBatchesScreens {
    val availableBatches: Screen = object : Screen(category = "orders", name = "available_batches") {}
}
