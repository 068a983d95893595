/*
 * Keyboard action callback that ignores its KeyboardActionScope receiver and only runs the
 * promo-code submit handler.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.foundation.text.KeyboardActionScope

internal class PromoCodeSubmitAction(
    private val onSubmitPromoCodeClicked: () -> Unit,
) : Function1<KeyboardActionScope, Unit>
{
    override fun invoke(receiver: KeyboardActionScope)
    {
        onSubmitPromoCodeClicked()
    }
}
