/*
 * Routes each MainStore message to one handler, which computes the next MainModelState together
 * with the set of commands to run. MainStoreReducer is a singleton object with no fields, so
 * reduce keeps nothing between calls. Every input passes through the same path: the message and
 * the current state go in, one handler is picked by message type, and its pair is returned. The
 * dispatch adds no logic of its own.
 */
package com.zenberel.delivery.ui.main.store

/**
 * Every Message is turned into a new MainModelState plus the commands to run. Each handler owns
 * one message type.
 */
internal object MainStoreReducer : MainReducer() {
    /**
     * The `is` checks smart-cast msg, so each handler receives the concrete message subtype rather
     * than the base Message. The handler's result is returned unchanged: reduce neither merges
     * commands nor alters the state. The branch to edit for a message is the one listed here,
     * whatever the handler's name says. If two branches pointed at the same handler, both message
     * types would share its result rules.
     */
    override fun reduce(
        msg: MainStore.Message,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        // This when is returned without an else branch, so it must cover every Message subtype.
        // Adding a message breaks compilation until a branch is added here.
        return when (msg) {
            is MainStore.Message.Started -> onStarted(msg, state)
            is MainStore.Message.Resumed -> onOnboardingPointReached(msg, state)
            is MainStore.Message.Refreshed -> onBonusesLoaded(msg, state)
            is MainStore.Message.PopupDisplayed -> onPopupDisplayed(msg, state)
            is MainStore.Message.PopupClosed -> onPopupClosed(msg, state)
            is MainStore.Message.UserLoggedIn -> onWorkingHintRequested(msg, state)
            is MainStore.Message.AppForegrounded -> onAnnouncementPointReached(msg, state)
            is MainStore.Message.WorkingChangeComplete -> onWorkingChangeComplete(msg, state)
            is MainStore.Message.WorkingChangeCancelled -> onWorkingChangeCancelled(msg, state)
            is MainStore.Message.WorkingChangeFailed -> onWorkingChangeFailed(msg, state)
            is MainStore.Message.WorkingChangeStalled -> onWorkingChangeStalled(msg, state)
            is MainStore.Message.OnboardingStarted -> onPromoPopupClickedOutside(msg, state)
            is MainStore.Message.RetryLoad -> onPromoPopupPositiveButtonClicked(msg, state)
            is MainStore.Message.RatingChangedNotification -> onRatingChangedNotification(msg, state)
            is MainStore.Message.ActiveContractUpdated -> onActiveContractUpdated(msg, state)
            is MainStore.Message.CourierUpdated -> onCourierUpdated(msg, state)
            is MainStore.Message.ActiveItemsChanged -> onActiveItemsChanged(msg, state)
            is MainStore.Message.AppLaunched -> onWorkingHintDismissed(msg, state)
            is MainStore.Message.ScreenLoaded -> onWaitingPageBecameRequired(msg, state)
            is MainStore.Message.ScreenHidden -> onWorkingClicked(msg, state)
            is MainStore.Message.StoreRestored -> onPromoPopupNegativeButtonClicked(msg, state)
            is MainStore.Message.TabClicked -> onTabClicked(msg, state)
            is MainStore.Message.ClientConfigUpdated -> onClientConfigUpdated(msg, state)
            is MainStore.Message.ServerConfigUpdated -> onServerConfigUpdated(msg, state)
            is MainStore.Message.PromoPopupReady -> onPromoPopupReady(msg, state)
            is MainStore.Message.OnboardingDisplayed -> onOnboardingDisplayed(msg, state)
            is MainStore.Message.OnboardingClosed -> onOnboardingClosed(msg, state)
            is MainStore.Message.LogoutRequested -> onChatClicked(msg, state)
            is MainStore.Message.AppBackgrounded -> onBackClicked(msg, state)
            is MainStore.Message.OpenLink -> onOpenLink(msg, state)
            is MainStore.Message.NotificationPermissionDenied -> onNotificationPermissionDenied(msg, state)
            is MainStore.Message.UnreadMessagesCountUpdated -> onUnreadMessagesCountUpdated(msg, state)
        }
    }
}
