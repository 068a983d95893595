package com.zenberel.delivery.model.on_demand_popup.local

import com.google.gson.annotations.SerializedName

/** How an order popup reached the courier: in time, or after its offer had already run out. */
enum class OnDemandPushStatus {
    @SerializedName("received") RECEIVED,
    @SerializedName("received_too_late") RECEIVED_TOO_LATE,
}
