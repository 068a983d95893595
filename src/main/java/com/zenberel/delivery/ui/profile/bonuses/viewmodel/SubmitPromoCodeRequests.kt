package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import ru.mibetec.model.bonus.local.BonusState

private class SubmitPromoCodeRequests(
    private val model: BonusesViewModel,
) {
    // Submits the entered promo code, then reloads the bonus state.
    suspend operator fun invoke(scope: CoroutineScope): BonusState {
        // If submission fails, await() rethrows the error and the bonus state is not reloaded.
        model.promoCodeProvider.submitPromoCode(model.promoCodeInput).await()
        return model.bonusProvider.updateBonusState().await()
    }
}
