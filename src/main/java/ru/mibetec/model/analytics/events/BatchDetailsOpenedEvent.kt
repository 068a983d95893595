/*
 * Event for an opened batch; the batch id is sent under key batch_id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class BatchDetailsOpenedEvent(
    @AnalyticsParam("batch_id")
    val batchId: Long
): Event("batch_details_opened")
