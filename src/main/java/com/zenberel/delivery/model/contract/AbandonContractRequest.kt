package com.zenberel.delivery.model.contract

import com.google.gson.annotations.SerializedName

/** The body of abandon-contract. */
class AbandonContractRequest(
    @SerializedName("contract_id") val contractId: Long,
)
