/*
 * Heat-map opening event, carrying a HeatMapLayer value under the layer key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderHeatMapOpened(@AnalyticsParam("layer") val layer: HeatMapLayer) : Event("order_heat_map_opened")
