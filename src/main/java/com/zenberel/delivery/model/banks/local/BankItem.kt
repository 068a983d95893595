/*
 * Room entity for one cached bank, built either from stored column values or from a network
 * BankDto.
 */
package com.zenberel.delivery.model.banks.local

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import bankapi.BankDto
import java.math.BigDecimal

/**
 * Locally cached bank.
 */
@Entity
class BankItem {
    /**
     * Primary key.
     */
    @PrimaryKey
    val bankId: Int

    /**
     * Bank name.
     */
    val localName: String

    /**
     * Courier withdrawal fee.
     */
    val courierWithdrawalFee: BigDecimal

    constructor(id: Int, localName: String, courierWithdrawalFee: BigDecimal) {
        this.bankId = id
        this.localName = localName
        this.courierWithdrawalFee = courierWithdrawalFee
    }

    /**
     * Marked with Ignore so Room uses the other constructor. A null dto id throws
     * NullPointerException, a null name becomes empty, and a missing fee becomes zero.
     */
    @Ignore
    constructor(dto: BankDto) {
        bankId = dto.id!!
        localName = dto.localName ?: ""
        courierWithdrawalFee = dto.courierWithdrawalFee?.let { BigDecimal(it) } ?: BigDecimal.ZERO
    }
}
