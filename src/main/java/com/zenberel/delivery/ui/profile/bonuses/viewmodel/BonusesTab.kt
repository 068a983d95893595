/*
 * Lists the two tab values, ACTIVE and FINISHED, for the bonuses view.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

enum class BonusesTab {
    ACTIVE,
    FINISHED,
}
