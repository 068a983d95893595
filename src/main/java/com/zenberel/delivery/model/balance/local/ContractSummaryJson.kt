/*
 * Converts a contract summary to and from a Gson JSON string through ContractDto. Null passes
 * through in both directions.
 */
package com.zenberel.delivery.model.balance.local

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import contractapi.ContractDto
import ru.mibetec.model.shared.contracts.ContractSummary
import ru.mibetec.model.shared.contracts.toDomainModel

class ContractSummaryJson {
    private val gson: Gson = GsonBuilder().create()

    fun parseContract(contract: String?): ContractSummary? {
        if (contract != null) {
            // Malformed JSON makes Gson throw here. It is not turned into null.
            val dto = gson.fromJson(contract, ContractDto::class.java)
            return dto?.toDomainModel()
        }
        return null
    }

    fun serializeContract(summary: ContractSummary?): String? {
        // The inner return leaves the function directly. A null summary skips the let block and
        // returns null.
        return summary?.let { return gson.toJson(ContractDto(it)) }
    }
}
