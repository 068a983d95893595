/*
 * Serializable pair holding a rejection count and a ban duration in hours.
 */
package com.zenberel.delivery.model.order_popup.local

import org.joda.time.Hours
import java.io.Serializable

data class ElmeRelRules(
        val rejectionsUntilBan: Int,
        val banDuration: Hours
) : Serializable
