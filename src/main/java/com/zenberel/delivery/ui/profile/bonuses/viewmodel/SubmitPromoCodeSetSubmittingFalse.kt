/*
 * Sets the view model's isSubmitting flag to false. The body has no suspension point.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

private class SubmitPromoCodeSetSubmittingFalse(
    private val model: BonusesViewModel,
) {
    suspend operator fun invoke() {
        model.isSubmitting = false
    }
}
