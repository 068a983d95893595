/*
 * Batch details screen, reported with the batch id under batch_id.
 */
package ru.mibetec.model.analytics.screens

import ru.mibetec.model.analytics.AnalyticsParam

data class OrderBatchDetails(
    @field:AnalyticsParam("batch_id")
    val batchId: Long,
) : Screen("batch_details", "batch_details")
