/*
 * Carries the per-field error lists found for one address draft, matched to it by addressDraftId.
 */
package ru.mibetec.model.edit_order.local

class EditAddressValidation(
    val addressDraftId: String,
    val dateStartErrors: List<Error>,
    val dateEndErrors: List<Error>,
    val nameErrors: List<Error>,
    val contactPhoneErrors: List<Error>,
) {
    /**
     * Computed once at construction; true only when all four lists are empty.
     */
    val noErrors = dateStartErrors.isEmpty() &&
            dateEndErrors.isEmpty() &&
            nameErrors.isEmpty() &&
            contactPhoneErrors.isEmpty()

    enum class Error {
        UNKNOWN_ERROR,
        REQUIRED,
        EARLIER_THAN_PREVIOUS_POINT,
        START_AFTER_END,
        MIN_DATE,
        INVALID_REGION,
        ADDRESS_NOT_FOUND,
        INVALID_PHONE
    }
}
