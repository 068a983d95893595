package com.zenberel.delivery.ui.main.store

/**
 * Every Message2 is turned into a new MainModelState plus the commands to run. Each handler owns
 * one message type.
 */
internal object MainStoreReducer : MainReducer() {
    /**
     * Reduction stays pure. The state is replaced by the returned copy, and side effects are
     * carried only as the returned Command set.
     */
    override fun reduce(
        msg: MainStore.Message2,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        // This when is returned without an else branch, so it must cover every Message2 subtype.
        // Adding a message breaks compilation until a branch is added here.
        return when (msg) {
            is MainStore.Message2.Started -> onStarted(msg, state)
            is MainStore.Message2.Resumed -> onOnboardingPointReached(msg, state)
            is MainStore.Message2.Refreshed -> onBonusesLoaded(msg, state)
            is MainStore.Message2.PopupDisplayed -> onPopupDisplayed(msg, state)
            is MainStore.Message2.PopupClosed -> onPopupClosed(msg, state)
            is MainStore.Message2.UserLoggedIn -> onWorkingHintRequested(msg, state)
            is MainStore.Message2.AppForegrounded -> onAnnouncementPointReached(msg, state)
            is MainStore.Message2.WorkingChangeComplete -> onWorkingChangeComplete(msg, state)
            is MainStore.Message2.WorkingChangeCancelled -> onWorkingChangeCancelled(msg, state)
            is MainStore.Message2.WorkingChangeFailed -> onWorkingChangeFailed(msg, state)
            is MainStore.Message2.WorkingChangeStalled -> onWorkingChangeStalled(msg, state)
            is MainStore.Message2.OnboardingStarted -> onOnboardingStarted(msg, state)
            is MainStore.Message2.RetryLoad -> onRetryLoad(msg, state)
            is MainStore.Message2.RatingChangedNotification -> onRatingChangedNotification(msg, state)
            is MainStore.Message2.ActiveContractUpdated -> onActiveContractUpdated(msg, state)
            is MainStore.Message2.CourierUpdated -> onCourierUpdated(msg, state)
            is MainStore.Message2.ActiveItemsChanged -> onActiveItemsChanged(msg, state)
            is MainStore.Message2.AppLaunched -> onWorkingHintDismissed(msg, state)
            is MainStore.Message2.ScreenLoaded -> onWaitingPageBecameRequired(msg, state)
            is MainStore.Message2.ScreenHidden -> onWorkingClicked(msg, state)
            is MainStore.Message2.StoreRestored -> onStoreRestored(msg, state)
            is MainStore.Message2.TabClicked -> onTabClicked(msg, state)
            is MainStore.Message2.ClientConfigUpdated -> onClientConfigUpdated(msg, state)
            is MainStore.Message2.ServerConfigUpdated -> onServerConfigUpdated(msg, state)
            is MainStore.Message2.PromoPopupReady -> onPromoPopupReady(msg, state)
            is MainStore.Message2.OnboardingDisplayed -> onOnboardingDisplayed(msg, state)
            is MainStore.Message2.OnboardingClosed -> onOnboardingClosed(msg, state)
            is MainStore.Message2.ChatClicked -> onChatClicked(msg, state)
            is MainStore.Message2.BackClicked -> onBackClicked(msg, state)
            is MainStore.Message2.PromoPopupClickedOutside -> onPromoPopupClickedOutside(msg, state)
            is MainStore.Message2.PromoPopupPositiveButtonClicked -> onPromoPopupPositiveButtonClicked(
                msg,
                state
            )
            is MainStore.Message2.PromoPopupNegativeButtonClicked -> onPromoPopupNegativeButtonClicked(
                msg,
                state
            )
        }
    }
}
