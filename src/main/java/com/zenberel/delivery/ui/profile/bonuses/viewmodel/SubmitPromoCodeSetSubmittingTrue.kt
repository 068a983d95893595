/*
 * Sets the view model's isSubmitting flag to true, and the body never suspends.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

private class SubmitPromoCodeSetSubmittingTrue(
    private val model: BonusesViewModel,
) {
    suspend operator fun invoke() {
        model.isSubmitting = true
    }
}
