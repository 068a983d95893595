package com.zenberel.delivery.ui.main.store

import com.talledor.base.tea.Reducer
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import ru.mibetec.model.courier.local.models.MainScreen

abstract class MainReducer : Reducer<MainModelState, MainStore.Message2, MainStore.Command> {

    /**
     * Builds the visible tabs from the courier and drops hidden tabs from the back stack.
     * Does nothing while there is no courier.
     */
    private fun MainModelState.buildTabs(): MainModelState {
        val courier = courier ?: return this

        val result = mutableListOf<MainTab>()

        // Branch order decides the first tab, and contract route wins over taxi mode. resolveRoute
        // falls back to visibleTabs[0], so the first entry is the default tab.
        when {
            courier.isContractRoute -> {
                result += MainTab.CONTRACT_ROUTE
            }
            courier.isTaxiMode -> {
                result += MainTab.TAXI_MODE_HOME
                result += MainTab.TAXI_MODE_ORDERS
            }
            else -> {
                result += MainTab.TAKING
            }
        }
        if (courier.hasTimeslots) {
            result += MainTab.TIMESLOTS
        }
        // PROFILE is always added last, so the list is never empty once a courier is present.
        result += MainTab.PROFILE

        // Hidden tabs are dropped from history so Back cannot select a tab that is no longer
        // shown. The relative order of the rest is kept.
        val newBackStack = backStack.filter { it in result }
        return copy(visibleTabs = result, backStack = newBackStack)
    }

    /**
     * Builds [MainModelState.WorkingState] from the courier. Does nothing while there is no courier.
     */
    private fun MainModelState.buildCourierState(): MainModelState {
        val courier = courier ?: return this

        // These are read before the working state is replaced. In this reducer currentIsWorking is
        // set only here, from courier.isWorking.
        val currentIsWorking = workingState.currentIsWorking
        val altTargetIsWorking = workingState.targetIsWorking
        val altIsStalled = workingState.isWorkingChangeStalled

        // With an active contract on a contract route, the switch shows only after the route is
        // started. Otherwise it is hidden in either taxi mode.
        val isWorkingVisible = if (courier.isContractRoute && activeContract != null) {
            activeContract.isRouteStarted
        } else {
            !courier.isTaxiMode && !courier.isTaxiModeWithOrders
        }

        // A differing pair means a change the courier has not confirmed yet, so that target is
        // kept instead of being overwritten by courier.isWorking. For example, current=false,
        // target=true and courier.isWorking=false keeps target=true.
        val targetIsWorking = if (currentIsWorking != altTargetIsWorking) {
            altTargetIsWorking
        } else {
            courier.isWorking
        }

        // The stalled flag survives only while the courier still differs from the pending target.
        // Once courier.isWorking equals it, the flag clears: target=true with
        // courier.isWorking=true gives isStalled=false.
        val isStalled = if (courier.isWorking != altTargetIsWorking) {
            altIsStalled
        } else {
            false
        }

        val newWorkingState = MainModelState.WorkingState(
            isWorkingVisible = isWorkingVisible,
            currentIsWorking = courier.isWorking,
            targetIsWorking = targetIsWorking,
            isWorkingChangeStalled = isStalled
        )

        return copy(workingState = newWorkingState)
    }

    /**
     * Pushes a tab to the navigation stack.
     */
    private fun List<MainTab>.pushTab(newTab: MainTab): List<MainTab> {
        val lastTab = lastOrNull()

        // Pushing the tab already on top leaves the stack unchanged. Otherwise the tab moves to
        // the top, so [TAKING, PROFILE, TIMESLOTS] plus PROFILE gives [TAKING, TIMESLOTS,
        // PROFILE].
        return if (lastTab == newTab) {
            this
        } else {
            // Keep backstack elements unique
            this.filterNot { it == newTab } + newTab
        }
    }

    /**
     * Setting any target through here resets the stalled flag.
     */
    private fun MainModelState.setWorkingFlag(changedTo: Boolean) =
        copy(workingState = workingState.copy(targetIsWorking = changedTo, isWorkingChangeStalled = false))

    /**
     * Promotional popups are not shown while the profile tab is selected.
     */
    private fun MainModelState.canShowPromotionalPopup(): Boolean =
        this.selectedTab != MainTab.PROFILE

    /**
     * Resolves [MainModelState] and the navigation commands according to [MainPath].
     */
    private fun resolveRoute(
        path: MainPath,
        state: MainModelState,
        notification: Notification?
    ): Pair<MainModelState, Set<MainStore.Command>> {
        val mutableResult = mutableSetOf<MainStore.Command>()
        val visibleTabs = state.visibleTabs

        // Contract route and taxi home take precedence over the courier's main screen. A null
        // courier or any other screen value falls to TAKING.
        var preferredTab: MainTab = when {
            MainTab.CONTRACT_ROUTE in visibleTabs -> MainTab.CONTRACT_ROUTE
            MainTab.TAXI_MODE_HOME in visibleTabs -> MainTab.TAXI_MODE_HOME
            else -> when (state.courier?.mainScreen) {
                MainScreen.ORDERS_ENABLED -> MainTab.TAKING
                MainScreen.TIMESLOTS -> MainTab.TIMESLOTS
                else -> MainTab.TAKING
            }
        }
        // First check preferred tab
        if (preferredTab !in visibleTabs) {
            // Fallback to tab #0
            preferredTab = visibleTabs[0]
        }
        // Null means the path names no tab. That is Chat, or an orders path while none of the
        // order tabs are visible.
        var newTab: MainTab? = when (path) {
            MainPath.Root -> preferredTab
            MainPath.Orders.Root,
            MainPath.Orders.Available,
            MainPath.Orders.Active,
            MainPath.Orders.Completed -> {
                when {
                    MainTab.TAKING in visibleTabs -> {
                        MainTab.TAKING
                    }
                    MainTab.TAXI_MODE_ORDERS in visibleTabs -> {
                        MainTab.TAXI_MODE_ORDERS
                    }
                    MainTab.CONTRACT_ROUTE in visibleTabs -> {
                        MainTab.CONTRACT_ROUTE
                    }
                    else -> {
                        null
                    }
                }
            }
            MainPath.ContractRoute -> {
                MainTab.CONTRACT_ROUTE
            }
            is MainPath.Timeslots -> {
                MainTab.TIMESLOTS
            }
            MainPath.Chat -> {
                null
            }
            is MainPath.Profile,
            is MainPath.Notifications -> {
                MainTab.PROFILE
            }
            MainPath.TaxiModeHome -> {
                MainTab.TAXI_MODE_HOME
            }
        }

        // A path tab that is not visible counts as no tab, so a timeslots link without the
        // TIMESLOTS tab does not select it.
        newTab = if (newTab != null && newTab in visibleTabs) newTab else null
        val prevTab = state.selectedTab

        // Without a tab for the path keep the current tab if it is still visible
        val resultTab = newTab ?: prevTab?.takeIf { it in visibleTabs } ?: preferredTab

        // Only an actual tab change pushes to the back stack and emits OpenTab. Staying on the
        // same tab keeps both unchanged.
        val stateAfterNavigation = if (resultTab != prevTab) {
            val newState = state.copy(selectedTab = resultTab, backStack = state.backStack.pushTab(resultTab))
            mutableResult.add(MainStore.Command.OpenTab(resultTab))
            newState
        } else {
            state
        }

        // Sub-path commands are added even when the tab did not change. Root sub-paths add
        // nothing, since opening the tab already shows its root.
        when (path) {
            is MainPath.Profile -> {
                if (path.profilePath != ProfilePath.Root) {
                    mutableResult.add(
                        MainStore.Command.OpenProfilePath(
                            path.profilePath,
                            null
                        )
                    )
                }
            }
            is MainPath.Timeslots -> {
                if (path.timeslotsPath != TimeslotsPath.Root) {
                    mutableResult.add(MainStore.Command.OpenTimeslotsPath(path.timeslotsPath))
                }
            }
            is MainPath.Notifications -> {
                // Notifications always opens the profile notifications page and passes the
                // notification along, which may be null.
                mutableResult.add(
                    MainStore.Command.OpenProfilePath(
                        ProfilePath.Notifications,
                        notification
                    )
                )
            }
            is MainPath.Chat -> {
                mutableResult.add(MainStore.Command.Refresh)
            }
            is MainPath.Orders.Active -> {
                mutableResult.add(MainStore.Command.OpenOrderPage(OrderPage.ACTIVE))
            }
            is MainPath.Orders.Completed -> {
                mutableResult.add(MainStore.Command.OpenOrderPage(OrderPage.COMPLETED))
            }
            else -> Unit
        }

        return stateAfterNavigation to mutableResult
    }

    fun onTabClicked(
        msg: MainStore.Message2.TabClicked,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceWithEffects {
            // Tapping the selected tab pops it to its root instead of pushing it again.
            if (msg.tab == state.selectedTab) {
                state to setOf(MainStore.Command.PopToRootOnTab(msg.tab))
            } else {
                val newBackStack = state.backStack.pushTab(msg.tab)
                state.copy(selectedTab = msg.tab, backStack = newBackStack) to setOf(MainStore.Command.OpenTab(msg.tab))
            }
        }
    }

    fun onOpenLink(
        msg: MainStore.Message2.OpenLink,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceWithEffects {
            val path = MainPath.fromLink(msg.link)
            // Tabs are rebuilt first so the route is resolved against the courier's current tabs.
            val newState = state.buildTabs()
            resolveRoute(path, newState, msg.notification)
        }
    }

    fun onServerConfigUpdated(
        msg: MainStore.Message2.ServerConfigUpdated,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            state.copy(serverConfig = msg.serverConfig)
        }
    }

    fun onClientConfigUpdated(
        msg: MainStore.Message2.ClientConfigUpdated,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            state.copy(clientConfig = msg.clientConfig)
        }
    }

    fun onStarted(
        msg: MainStore.Message2.Started,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceWithEffects {
            val newState = state
                .copy(
                    courier = msg.courier,
                    activeContract = msg.activeContract,
                    enterForegroundTime = msg.enterForegroundTime,
                    serverConfig = msg.serverConfig,
                    clientConfig = msg.clientConfig
                )
                .buildTabs()
                .buildCourierState()

            val selectedTab = newState.selectedTab

            // Restore current path
            val path =
                msg.initialPath?.let {
                    MainPath.fromLink(it)
                } ?: if (selectedTab == null || selectedTab !in newState.visibleTabs) {
                    MainPath.Root
                } else {
                    null
                }

            val preResult = if (path != null) {
                resolveRoute(path, newState, msg.notification)
            } else {
                newState to emptySet<MainStore.Command>()
            }

            val result = preResult.first to
                    preResult.second.toMutableSet()
                        .apply {
                            // Restart is always issued on start, whatever the route produced. A
                            // next popup is requested only if routing left no popup visible.
                            add(MainStore.Command.Restart)
                            if (preResult.first.visiblePopup == null) {
                                add(MainStore.Command.OpenNextPopup(true, state.canShowPromotionalPopup()))
                            }
                        }

            result
        }
    }

    fun onOnboardingClosed(
        msg: MainStore.Message2.OnboardingClosed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            state.copy(visiblePopup = null)
        }
    }

    fun onOnboardingDisplayed(
        msg: MainStore.Message2.OnboardingDisplayed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            state.copy(visiblePopup = msg.popup)
        }
    }

    fun onOnboardingPointReached(
        msg: MainStore.Message2.OnboardingPointReached,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceAnyWithActions(state) {
            // No popup is requested while one is already visible.
            if (state.visiblePopup == null) {
                setOf(MainStore.Command.OpenNextPopup(false, false))
            } else {
                emptySet()
            }
        }
    }

    fun onAnnouncementPointReached(
        msg: MainStore.Message2.AnnouncementPointReached,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceAny(state) {
            MainStore.Command.OpenNextAnnouncementPopup
        }
    }

    fun onBackClicked(
        msg: MainStore.Message2.BackClicked,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceWithEffects {
            // This drops the current tab; with one entry or none in history there is nothing to go
            // back to and the state is unchanged. For example, [TAKING, PROFILE] selects TAKING
            // and leaves the stack as [TAKING].
            val newBackStack = state.backStack.dropLast(1)
            val previousTab = newBackStack.lastOrNull()

            if (previousTab == null) {
                state to emptySet()
            } else {
                state.copy(selectedTab = previousTab, backStack = newBackStack) to
                        setOf(MainStore.Command.OpenTab(previousTab))
            }
        }
    }

    fun onBonusesLoaded(
        msg: MainStore.Message2.BonusesLoaded,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceAnyWithActions(state) {
            setOf(MainStore.Command.OpenNextPopup(false, state.canShowPromotionalPopup()))
        }
    }

    fun onChatClicked(
        msg: MainStore.Message2.ChatClicked,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceAny(state) {
            MainStore.Command.Refresh
        }
    }

    fun onNotificationPermissionDenied(
        msg: MainStore.Message2.NotificationPermissionDenied,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceAny(state) {
            MainStore.Command.OpenNotificationSettings
        }
    }

    fun onWaitingPageBecameRequired(
        msg: MainStore.Message2.WaitingPageBecameRequired,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceAny(state) {
            MainStore.Command.OpenWaitingPage
        }
    }

    fun onWorkingClicked(
        msg: MainStore.Message2.WorkingClicked,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceWithEffects {
            // The request is the opposite of the confirmed state, not of a pending target. The
            // state itself is left unchanged here.
            state to setOf(MainStore.Command.UpdateWorking(!state.workingState.currentIsWorking))
        }
    }

    fun onWorkingChangeStalled(
        msg: MainStore.Message2.WorkingChangeStalled,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            state.copy(workingState = state.workingState.copy(isWorkingChangeStalled = true))
        }
    }

    fun onWorkingHintRequested(
        msg: MainStore.Message2.WorkingHintRequested,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            state.copy(isWorkingHintVisible = true)
        }
    }

    fun onWorkingHintDismissed(
        msg: MainStore.Message2.WorkingHintDismissed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            state.copy(isWorkingHintVisible = false)
        }
    }

    fun onActiveItemsChanged(
        msg: MainStore.Message2.ActiveItemsChanged,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceWithEffects {
            state to setOf(MainStore.Command.Refresh)
        }
    }

    fun onRatingChangedNotification(
        msg: MainStore.Message2.RatingChangedNotification,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceAny(state) {
            MainStore.Command.ShowRatingChangedNotification(msg.notification)
        }
    }

    fun onCourierUpdated(
        msg: MainStore.Message2.CourierUpdated,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceWithEffects {
            val newState = state.copy(courier = msg.courier).buildTabs().buildCourierState()

            // The previous selection is checked against the rebuilt tabs. If it is still visible,
            // nothing is navigated.
            val selectedTab = state.selectedTab

            if (selectedTab != null && selectedTab in newState.visibleTabs) {
                newState to emptySet<MainStore.Command>()
            } else {
                // Navigate to root when the current tab is not in the list of available tabs
                resolveRoute(MainPath.Root, newState, null)
            }
        }
    }

    fun onActiveContractUpdated(
        msg: MainStore.Message2.ActiveContractUpdated,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            // Tabs and working state are rebuilt without any navigation, unlike onCourierUpdated.
            state.copy(activeContract = msg.activeContract).buildTabs().buildCourierState()
        }
    }

    fun onPopupDisplayed(
        msg: MainStore.Message2.PopupDisplayed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            state.copy(visiblePopup = msg.popup)
        }
    }

    fun onPopupClosed(
        msg: MainStore.Message2.PopupClosed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceWithEffects {
            // A close for a popup other than the visible one is ignored, so it cannot clear a
            // different popup.
            if (state.visiblePopup != msg.popup) {
                state to emptySet()
            } else {
                state.copy(visiblePopup = null) to
                        setOf(MainStore.Command.OpenNextPopup(false, state.canShowPromotionalPopup()))
            }
        }
    }

    fun onUnreadMessagesCountUpdated(
        msg: MainStore.Message2.UnreadMessagesCountUpdated,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            state.copy(unreadMessagesCount = msg.count)
        }
    }

    fun onPromoPopupReady(
        msg: MainStore.Message2.PromoPopupReady,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            // A popup already on screen is not replaced, and the ready popup is not stored.
            if (state.visiblePopup == null) {
                state.copy(visiblePopup = msg.popup)
            } else {
                state
            }
        }
    }

    fun onPromoPopupNegativeButtonClicked(
        msg: MainStore.Message2.PromoPopupNegativeButtonClicked,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceWithEffects {
            // Dismissing logs the click and opens no further popup, unlike the positive button.
            state.copy(visiblePopup = null) to setOf(MainStore.Command.LogPromoPopupClicked)
        }
    }

    fun onPromoPopupClickedOutside(
        msg: MainStore.Message2.PromoPopupClickedOutside,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceWithEffects {
            state.copy(visiblePopup = null) to setOf(MainStore.Command.LogPromoPopupClicked)
        }
    }

    fun onPromoPopupPositiveButtonClicked(
        msg: MainStore.Message2.PromoPopupPositiveButtonClicked,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceWithEffects {
            val newState = state.copy(visiblePopup = null)
            newState to setOf(MainStore.Command.OpenNextPopup(false, newState.canShowPromotionalPopup()))
        }
    }

    fun onWorkingChangeCancelled(
        msg: MainStore.Message2.WorkingChangeCancelled,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            // Cancel and failure reset the target to the confirmed value, so buildCourierState
            // sees no pending change. setWorkingFlag also clears the stall flag.
            state.setWorkingFlag(state.workingState.currentIsWorking)
        }
    }

    fun onWorkingChangeComplete(
        msg: MainStore.Message2.WorkingChangeComplete,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            // The target takes the reported value. currentIsWorking changes only when
            // buildCourierState next runs.
            state.setWorkingFlag(msg.toState)
        }
    }

    fun onWorkingChangeFailed(
        msg: MainStore.Message2.WorkingChangeFailed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return reduceState {
            state.setWorkingFlag(state.workingState.currentIsWorking)
        }
    }
}
