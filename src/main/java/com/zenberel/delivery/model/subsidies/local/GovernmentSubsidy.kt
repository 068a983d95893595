/*
 * Room entity for one government subsidy, built directly or from its network DTO.
 */
package com.zenberel.delivery.model.subsidies.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import subsidyapi.GovernmentSubsidyDto

/**
 * Government subsidy
 */
@Entity
data class GovernmentSubsidy(
    @PrimaryKey val id: Long,
    val title: String,
    val isActive: Boolean
) {
    /**
     * Throws if the DTO has no id or title; a missing isActive becomes false.
     */
    constructor(dto: GovernmentSubsidyDto) :
        this(dto.id!!, dto.title!!, dto.isActive ?: false)

    override fun toString(): String {
        return "GovernmentSubsidy(id=$id, title=$title, isActive=$isActive)"
    }
}
