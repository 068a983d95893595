/*
 * Bank account details held as one registration field with three parts: bank id, account number
 * and holder name. The last two parts can be switched off by flags fixed at construction. Writing
 * to a ParamsBuilder, reading from it, validation and formParams all follow the same flags, so
 * they always agree on which parts exist.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.FormParam
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

class BankAccountDetailsField(isRequired: Boolean,
                        var bankId: Int? = null,
                        val isBankAccountNumberUsed: Boolean = true,
                        var bankAccountNumber: String? = null,
                        val isBankAccountHolderNameUsed: Boolean = true,
                        var bankAccountHolderName: String? = null,
                        val maxLength: Int = 15
    )
    : RegistrationField(isRequired, RegistrationParam.BANK_ID, RegistrationParam.BANK_ACCOUNT_NUMBER, RegistrationParam.BANK_ACCOUNT_HOLDER_NAME) {

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        // The bank id is always written, as its decimal string, or as null when no bank is chosen.
        requestBuilder.setParam(RegistrationParam.BANK_ID, bankId?.toString())

        // Disabled parts are skipped, so no setParam call is made for their params.
        if (isBankAccountNumberUsed) {
            requestBuilder.setParam(RegistrationParam.BANK_ACCOUNT_NUMBER, bankAccountNumber)
        }
        if (isBankAccountHolderNameUsed) {
            requestBuilder.setParam(RegistrationParam.BANK_ACCOUNT_HOLDER_NAME, bankAccountHolderName)
        }
    }

    /**
     * Checks run only when the field is required and stop at the first gap. For example, bankId 3
     * with an enabled but empty account number returns REQUIRED_FIELD_EMPTY. Null and "" both
     * count as empty, and disabled parts are ignored.
     */
    override fun validate(): ValidationError? {
        if (isRequired) {
            if (bankId == null) {
                return ValidationError.REQUIRED_FIELD_EMPTY
            }
            if (isBankAccountNumberUsed && bankAccountNumber.isNullOrEmpty()) {
                return ValidationError.REQUIRED_FIELD_EMPTY
            }
            if (isBankAccountHolderNameUsed && bankAccountHolderName.isNullOrEmpty()) {
                return ValidationError.REQUIRED_FIELD_EMPTY
            }
        }
        return null
    }

    /**
     * Narrows the three params given to the superclass down to the enabled ones; with both flags
     * false, the array holds only BANK_ID.
     */
    override val formParams: Array<out FormParam>
        get() = listOf(
                RegistrationParam.BANK_ID,
                if (isBankAccountNumberUsed) RegistrationParam.BANK_ACCOUNT_NUMBER else null,
                if (isBankAccountHolderNameUsed) RegistrationParam.BANK_ACCOUNT_HOLDER_NAME else null
        )
                .filterNotNull()
                .toTypedArray()

    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        // The id is read back as a String and parsed; a missing or non-String value leaves bankId
        // null.
        bankId = (requestBuilder.getValue(RegistrationParam.BANK_ID) as? String)?.toInt()
        if (isBankAccountNumberUsed) {
            bankAccountNumber = requestBuilder.getValue(RegistrationParam.BANK_ACCOUNT_NUMBER) as? String
        }
        if (isBankAccountHolderNameUsed) {
            bankAccountHolderName = requestBuilder.getValue(RegistrationParam.BANK_ACCOUNT_HOLDER_NAME) as? String
        }
    }
}
