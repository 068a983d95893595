/*
 * Computes the screen's next model state and the actions to run from an incoming store message and
 * the current state. The code delegates each message type to an on-prefixed handler inherited from
 * CourierInfoReducer. The resulting actions go to the command executor, and the new state goes to
 * the model mapper for display. No state is kept between calls, so every result depends only on
 * the message and the state passed in.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import kotlin.Pair

/**
 * This is a singleton object with no fields, so one instance can serve every store without sharing
 * data between them.
 */
object CourierInfoMessageReducer : CourierInfoReducer() {

    /**
     * The actions come back as a Set, so equal actions produced by one message are kept only once,
     * and the Set carries no order in which they must run.
     */
    override fun reduce(
        msg: CourierInfoStore.Msg,
        state: CourierInfoModelState
    ): Pair<CourierInfoModelState, Set<CourierInfoStore.Action>> {
        // Each message goes to exactly one handler, which returns the next state and the
        // set of actions for the command executor. This when has no else branch, so a new message
        // type needs a branch here.
        return when (msg) {
            is CourierInfoStore.Msg.Attached -> onAttached(msg, state)
            is CourierInfoStore.Msg.Closed -> onClosed(msg, state)
            is CourierInfoStore.Msg.Detached -> onDetached(msg, state)
            is CourierInfoStore.Msg.Cancelled -> onCancelled(msg, state)
            is CourierInfoStore.Msg.SelfEmployedClicked -> onSelfEmployedClicked(msg, state)
            is CourierInfoStore.Msg.ClientConfigUpdated -> onClientConfigUpdated(msg, state)
            is CourierInfoStore.Msg.CourierUpdated -> onCourierUpdated(msg, state)
            is CourierInfoStore.Msg.Loaded -> onLoaded(msg, state)
            is CourierInfoStore.Msg.Refreshing -> onRefreshing(msg, state)
            is CourierInfoStore.Msg.Reset -> onReset(msg, state)
            is CourierInfoStore.Msg.ServerConfigUpdated -> onServerConfigUpdated(msg, state)
            is CourierInfoStore.Msg.Started -> onStarted(msg, state)
            is CourierInfoStore.Msg.SelfEmployedStatusUpdated -> onSelfEmployedStatusUpdated(msg, state)
            is CourierInfoStore.Msg.UnreadNotificationCountUpdated -> onUnreadNotificationCountUpdated(msg, state)
            is CourierInfoStore.Msg.QuickLinkClicked -> onQuickLinkClicked(msg, state)
            is CourierInfoStore.Msg.UpdateEnded -> onUpdateEnded(msg, state)
            is CourierInfoStore.Msg.UpdateStarted -> onUpdateStarted(msg, state)
            is CourierInfoStore.Msg.StatisticsUpdated -> onStatisticsUpdated(msg, state)
            is CourierInfoStore.Msg.QuickLinksUpdated -> onQuickLinksUpdated(msg, state)
            is CourierInfoStore.Msg.BannerDismissed -> onBannerDismissed(msg, state)
            is CourierInfoStore.Msg.RefreshFailed -> onRefreshFailed(msg, state)
            is CourierInfoStore.Msg.LinkClicked -> onLinkClicked(msg, state)
        }
    }
}
