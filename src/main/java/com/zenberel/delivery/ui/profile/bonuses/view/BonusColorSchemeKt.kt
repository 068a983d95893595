/*
 * Maps each domain bonus type to the UI color scheme of the same name, one to one, so every bonus
 * kind gets its own card colors.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import ru.mibetec.model.bonus.local.BonusType

fun BonusType.toBonusColorScheme(): BonusColorScheme {
    // The when has no else branch, so any new BonusType value stops compilation here until it is
    // given a scheme.
    return when (this) {
        BonusType.KICK_START -> BonusColorScheme.KICK_START
        BonusType.PERIOD -> BonusColorScheme.PERIOD
        BonusType.REFERRER -> BonusColorScheme.REFERRER
        BonusType.REGISTRATION -> BonusColorScheme.REGISTRATION
        BonusType.REPEATABLE -> BonusColorScheme.REPEATABLE
    }
}
