/*
 * Self-employed step 4 event, with the skipped flag taken from isSkipped.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class SelfEmployedStep4(@AnalyticsParam("skipped") val isSkipped: Boolean) : Event("self_employed_step_4")
