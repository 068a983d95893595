package com.zenberel.delivery.ui.profile.bonuses.view

/**
 * Color scheme of a bonus milestone, derived from its status.
 */
enum class MilestoneColorScheme {
    /**
     * One value per milestone status, mapped from both BonusStatus and referral participation
     * status.
     */
    ACTIVE,
    RECEIVED,
    EXPIRED;
}
