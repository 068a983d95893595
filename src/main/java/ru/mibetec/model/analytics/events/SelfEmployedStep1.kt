/*
 * Self-employed step 1 event, with the skipped flag taken from isSkipped.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class SelfEmployedStep1(@AnalyticsParam("skipped") val isSkipped: Boolean) : Event("self_employed_step_1")
