/*
 * Holds push analytics data as a Serializable data class in which only analyticsId is non-null.
 */
package ru.mibetec.model.analytics.events

import java.io.Serializable

class PushEvents {

    data class PushAnalyticsData(
        val type: String?,
        val analyticsId: String,
        val templateCode: String?
    ) : Serializable
}
