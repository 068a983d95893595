/*
 * Room entity for one install attribution, keyed by source so each source holds at most one row.
 * Its helpers classify a row by media source when choosing and posting it.
 */
package ru.mibetec.model.attribution.local

import androidx.room.Entity
import org.joda.time.DateTime

@Entity(
    primaryKeys = ["attributionSource"],
    tableName = "Attribution"
)
data class Attribution(
    val attributionSource: AttributionSource,
    val mediaSource: String,
    val campaign: String?,
    val installTime: DateTime,
    val promo: String?
) {
    fun getReferralCampaign(): String? {
        return campaign.takeIf { mediaSource == "referral_program" }
    }

    fun isOrganic(): Boolean {
        return mediaSource == "organic"
    }
}
