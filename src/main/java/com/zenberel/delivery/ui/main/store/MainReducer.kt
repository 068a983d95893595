/*
 * Turns main-screen messages into a new MainModelState plus a set of MainStore commands, with one
 * handler per message that returns both. Handlers that receive courier or contract data rebuild
 * the visible tab list and the working-state block from the courier. Navigation goes through
 * resolveRoute, which picks a tab, pushes it onto a duplicate-free back stack and adds sub-page
 * commands. visiblePopup acts as a single slot: popup chains are started or continued with
 * OpenNextPopup only while that slot is empty or being freed. The working toggle is tracked as
 * current and target values; the change results set the target, and current is taken only from the
 * latest courier.
 */
package com.zenberel.delivery.ui.main.store

import com.talledor.base.tea.Reducer
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import ru.mibetec.model.courier.local.models.MainScreen

/**
 * Each public handler takes its message and the current state. The block given to perform yields
 * the state and commands together, the one given to mutate yields only a state, and the ones given
 * to withCommand and withCommands yield one command or a set of commands alongside the given
 * state.
 */
abstract class MainReducer : Reducer<MainModelState, MainStore.Message, MainStore.Command> {

    /**
     * Builds the visible tabs from the courier and drops hidden tabs from the back stack.
     * Does nothing while there is no courier.
     */
    private fun MainModelState.buildTabs(): MainModelState {
        // Without a courier, both visibleTabs and backStack stay untouched.
        val courier = courier ?: return this

        val result = mutableListOf<MainTab>()

        // The three modes are exclusive and checked in order, so a courier flagged both contract
        // route and taxi mode gets only CONTRACT_ROUTE. Example: a taxi-mode courier with
        // timeslots yields [TAXI_MODE_HOME, TAXI_MODE_ORDERS, TIMESLOTS, PROFILE].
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
        // PROFILE is always appended last, so visibleTabs is never empty once a courier is
        // present.
        result += MainTab.PROFILE

        // Filtering keeps the back stack's order but removes tabs that disappeared, so
        // onBackClicked cannot reopen a hidden tab. selectedTab is not touched here; callers such
        // as onCourierUpdated re-route when it became hidden.
        val newBackStack = backStack.filter { it in result }
        return copy(visibleTabs = result, backStack = newBackStack)
    }

    /**
     * Builds [MainModelState.WorkingState] from the courier. Does nothing while there is no courier.
     */
    private fun MainModelState.buildCourierState(): MainModelState {
        val courier = courier ?: return this

        // These are the previous working values. A pending change shows as current differing from
        // target.
        val currentIsWorking = workingState.currentIsWorking
        val altTargetIsWorking = workingState.targetIsWorking
        val altIsStalled = workingState.isWorkingChangeStalled

        // For a contract route courier with a known contract, the toggle appears only once the
        // route has started. A contract route courier without an active contract falls through to
        // the taxi check instead.
        val isWorkingVisible = if (courier.isContractRoute && activeContract != null) {
            activeContract.isRouteStarted
        } else {
            !courier.isTaxiMode && !courier.isTaxiModeWithOrders
        }

        // Keep the old target while a change is pending (old current differs from old target);
        // otherwise follow the courier. Example: old current false, target true, courier still
        // false gives target true, so the change stays pending.
        val targetIsWorking = if (currentIsWorking != altTargetIsWorking) {
            altTargetIsWorking
        } else {
            courier.isWorking
        }

        // The stalled flag survives only while the courier has not reached the target. Example:
        // target true and courier now true give stalled false and current true, so the change is
        // complete.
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

        // Example: [TAKING, PROFILE, TIMESLOTS] with PROFILE pushed gives [TAKING, TIMESLOTS,
        // PROFILE]. Pushing TIMESLOTS returns the list unchanged, and an empty list just gains the
        // tab.
        return if (lastTab == newTab) {
            this
        } else {
            // Keep backstack elements unique
            this.filterNot { it == newTab } + newTab
        }
    }

    /**
     * Setting the target equal to current, as cancel and failure do, ends any pending change as
     * buildCourierState sees it. Clearing the stalled flag drops a stall left by the earlier
     * attempt.
     */
    private fun MainModelState.setWorkingFlag(changedTo: Boolean) =
        copy(workingState = workingState.copy(targetIsWorking = changedTo, isWorkingChangeStalled = false))

    /**
     * Marks the promo popup as shown: V1 by its popup, V2 by its id.
     */
    private fun MainModelState.PromoPopupState?.shownCommands(): Set<MainStore.Command> =
        when (val spec = this?.spec) {
            is MainModelState.PromoPopupState.PromoPopupSpec.V1 -> setOf(MainStore.Command.ShowPopup.V1(spec.popup))
            is MainModelState.PromoPopupState.PromoPopupSpec.V2 -> setOf(MainStore.Command.ShowPopup.V2(spec.id))
            else -> emptySet()
        }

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
        // This is an insertion-ordered set, so OpenTab, when added, comes before any sub-page
        // command.
        val mutableResult = mutableSetOf<MainStore.Command>()
        val visibleTabs = state.visibleTabs

        // The preferred tab is the fallback for Root and for paths whose tab is hidden. Contract
        // route comes first, then taxi home, then the courier's main screen, with TAKING when
        // there is no courier or the screen is another one.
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
        // Example for the fallback above: mainScreen TIMESLOTS without hasTimeslots gives
        // visibleTabs [TAKING, PROFILE], so preferredTab becomes TAKING. visibleTabs must be
        // non-empty there, since indexing an empty list throws IndexOutOfBoundsException. Each
        // path then maps to its tab, and null means the path has no tab of its own.
        var newTab: MainTab? = when (path) {
            MainPath.Root -> preferredTab
            MainPath.Orders.Root,
            MainPath.Orders.Available,
            MainPath.Orders.Active,
            MainPath.Orders.Completed -> {
                // Orders open on TAKING first, then taxi orders, then contract route; if none is
                // visible the result is null.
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
            // Chat has no tab; it only adds Refresh below.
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

        // A tab the courier cannot see is discarded here, so a Timeslots link without a TIMESLOTS
        // tab falls back like a path that has no tab.
        newTab = if (newTab != null && newTab in visibleTabs) newTab else null
        val prevTab = state.selectedTab

        // Without a tab for the path keep the current tab if it is still visible
        val resultTab = newTab ?: prevTab?.takeIf { it in visibleTabs } ?: preferredTab

        // Only a real tab change selects the tab, pushes it onto the back stack and emits OpenTab;
        // routing to the already selected tab leaves the state as it is. Example: on PROFILE, path
        // Chat keeps PROFILE and emits only Refresh.
        val stateAfterNavigation = if (resultTab != prevTab) {
            val newState = state.copy(selectedTab = resultTab, backStack = state.backStack.pushTab(resultTab))
            mutableResult.add(MainStore.Command.OpenTab(resultTab))
            newState
        } else {
            state
        }

        // Sub-page commands are added from the path alone, whether or not the tab switched or the
        // path's own tab was visible.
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
                // Only this branch passes the incoming notification on; Profile paths send null.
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
        msg: MainStore.Message.TabClicked,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return perform {
            // Clicking the selected tab keeps the state and asks that tab to pop to its root. Any
            // other tab is selected and moved to the top of the back stack.
            if (msg.tab == state.selectedTab) {
                state to setOf(MainStore.Command.PopToRootOnTab(msg.tab))
            } else {
                val newBackStack = state.backStack.pushTab(msg.tab)
                state.copy(selectedTab = msg.tab, backStack = newBackStack) to setOf(MainStore.Command.OpenTab(msg.tab))
            }
        }
    }

    fun onOpenLink(
        msg: MainStore.Message.OpenLink,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return perform {
            val path = MainPath.fromLink(msg.link)
            // Tabs are rebuilt before routing so that visibleTabs and the back stack match the
            // current courier. The working state is not rebuilt here.
            val newState = state.buildTabs()
            resolveRoute(path, newState, msg.notification)
        }
    }

    fun onServerConfigUpdated(
        msg: MainStore.Message.ServerConfigUpdated,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        // Config updates only store the value and emit no commands.
        return mutate {
            state.copy(serverConfig = msg.serverConfig)
        }
    }

    fun onClientConfigUpdated(
        msg: MainStore.Message.ClientConfigUpdated,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            state.copy(clientConfig = msg.clientConfig)
        }
    }

    fun onStarted(
        msg: MainStore.Message.Started,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return perform {
            // Courier and contract are stored before building, since both builders read them.
            // buildCourierState compares against the workingState already held in state.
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

            // The selected tab carried in the incoming state decides the path. An initial link is
            // routed first; otherwise Root is used only when no tab is selected or the selected
            // tab became hidden. A null path leaves navigation as it is.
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

            // With no path, no navigation commands are produced.
            val preResult = if (path != null) {
                resolveRoute(path, newState, msg.notification)
            } else {
                newState to emptySet<MainStore.Command>()
            }

            val result = preResult.first to
                    preResult.second.toMutableSet()
                        .apply {
                            // Restart is added on every start. OpenNextPopup is added only when no
                            // popup is visible after routing, and its promo flag is read from the
                            // routed state, so landing on PROFILE passes false.
                            add(MainStore.Command.Restart)
                            if (preResult.first.visiblePopup == null) {
                                add(MainStore.Command.OpenNextPopup(true, preResult.first.canShowPromotionalPopup()))
                            }
                        }

            result
        }
    }

    fun onOnboardingClosed(
        msg: MainStore.Message.OnboardingClosed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            state.copy(visibleOnboarding = null)
        }
    }

    fun onOnboardingDisplayed(
        msg: MainStore.Message.OnboardingDisplayed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            state.copy(visibleOnboarding = msg.onboarding)
        }
    }

    fun onOnboardingPointReached(
        msg: MainStore.Message.Resumed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        // The state is returned unchanged in both branches.
        return withCommands(state) {
            // The onboarding is loaded only while no popup is visible.
            if (state.visiblePopup == null) {
                setOf(MainStore.Command.Retry)
            } else {
                emptySet()
            }
        }
    }

    fun onAnnouncementPointReached(
        msg: MainStore.Message.AppForegrounded,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return withCommand(state) {
            MainStore.Command.Reset
        }
    }

    fun onBackClicked(
        msg: MainStore.Message.AppBackgrounded,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return perform {
            // Example: [TAKING, PROFILE] becomes [TAKING], selects TAKING and emits
            // OpenTab(TAKING). With one entry or none there is nothing to go back to, so the
            // state, including that last entry, is kept and no command is emitted.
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
        msg: MainStore.Message.Refreshed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return withCommands(state) {
            // Loaded bonuses start a chain of their own (the promo popup may open it), unless a popup is on screen.
            if (state.visiblePopup == null) {
                // The first argument is true here and in onStarted, and false where a closed popup
                // continues the chain.
                setOf(MainStore.Command.OpenNextPopup(true, state.canShowPromotionalPopup()))
            } else {
                emptySet()
            }
        }
    }

    fun onChatClicked(
        msg: MainStore.Message.LogoutRequested,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return withCommand(state) {
            MainStore.Command.Refresh
        }
    }

    fun onNotificationPermissionDenied(
        msg: MainStore.Message.NotificationPermissionDenied,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return withCommand(state) {
            MainStore.Command.Close
        }
    }

    fun onWaitingPageBecameRequired(
        msg: MainStore.Message.ScreenLoaded,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return withCommand(state) {
            MainStore.Command.Exit
        }
    }

    fun onWorkingClicked(
        msg: MainStore.Message.ScreenHidden,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return perform {
            // This requests the opposite of the courier's current flag without changing the state.
            // The target is set only when WorkingChangeComplete, WorkingChangeCancelled or
            // WorkingChangeFailed arrives.
            state to setOf(MainStore.Command.ChangeWorkingState(!state.workingState.currentIsWorking))
        }
    }

    fun onWorkingChangeStalled(
        msg: MainStore.Message.WorkingChangeStalled,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            // Stalled stays set until a change result clears it through setWorkingFlag, or until a
            // courier update shows that the target was reached.
            state.copy(workingState = state.workingState.copy(isWorkingChangeStalled = true))
        }
    }

    fun onWorkingHintRequested(
        msg: MainStore.Message.UserLoggedIn,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            // WorkingHintState is assigned as an object, so the hint holds either this value or
            // null.
            state.copy(workingHintState = MainModelState.WorkingHintState)
        }
    }

    fun onWorkingHintDismissed(
        msg: MainStore.Message.AppLaunched,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            state.copy(workingHintState = null)
        }
    }

    fun onActiveItemsChanged(
        msg: MainStore.Message.ActiveItemsChanged,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        // Refresh opens the support chat (the chat tab and link send it); a change of the active orders opens nothing.
        return perform {
            state to emptySet()
        }
    }

    fun onRatingChangedNotification(
        msg: MainStore.Message.RatingChangedNotification,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return withCommand(state) {
            MainStore.Command.ShowRatingChangedNotification(msg.message)
        }
    }

    fun onCourierUpdated(
        msg: MainStore.Message.CourierUpdated,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return perform {
            // The old selection is checked against the rebuilt tabs. buildTabs leaves selectedTab
            // untouched, so state and newState agree on it, and a null selection also goes to
            // Root.
            val newState = state.copy(courier = msg.courier).buildTabs().buildCourierState()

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
        msg: MainStore.Message.ActiveContractUpdated,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            // buildTabs reads only the courier, so the tab set does not change here and no routing
            // is done. The contract only affects isWorkingVisible.
            state.copy(activeContract = msg.activeContract).buildTabs().buildCourierState()
        }
    }

    fun onPopupDisplayed(
        msg: MainStore.Message.PopupDisplayed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            state.copy(visiblePopup = msg.popup)
        }
    }

    fun onPopupClosed(
        msg: MainStore.Message.PopupClosed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return perform {
            // A close for a popup other than the visible one is ignored, so a stale close cannot
            // clear a newer popup. Otherwise the slot is freed and the chain continues with
            // OpenNextPopup(false, ...).
            if (state.visiblePopup != msg.popup) {
                state to emptySet()
            } else {
                state.copy(visiblePopup = null) to
                        setOf(MainStore.Command.OpenNextPopup(false, state.canShowPromotionalPopup()))
            }
        }
    }

    fun onUnreadMessagesCountUpdated(
        msg: MainStore.Message.UnreadMessagesCountUpdated,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            state.copy(unreadMessagesCount = msg.unreadMessagesCount)
        }
    }

    fun onPromoPopupReady(
        msg: MainStore.Message.PromoPopupReady,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            // A popup already on screen is not replaced; the ready popup is shown as INFO_POPUP.
            if (state.visiblePopup == null) {
                // The promo state is stored only in this branch, so a promo that becomes ready
                // while another popup is visible is dropped.
                state.copy(visiblePopup = MainModelState.PopupOnStart.INFO_POPUP, promoPopup = msg.state)
            } else {
                state
            }
        }
    }

    fun onPromoPopupNegativeButtonClicked(
        msg: MainStore.Message.StoreRestored,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return perform {
            // The ShowPopup command is built from the promo popup held before clearing, and a null
            // promoPopup yields no command. Unlike the positive button, no next popup is
            // requested.
            state.copy(visiblePopup = null, promoPopup = null) to state.promoPopup.shownCommands()
        }
    }

    fun onPromoPopupClickedOutside(
        msg: MainStore.Message.OnboardingStarted,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return perform {
            // Same outcome as the negative button: both slots are cleared and only the promo's
            // ShowPopup command is sent.
            state.copy(visiblePopup = null, promoPopup = null) to state.promoPopup.shownCommands()
        }
    }

    fun onPromoPopupPositiveButtonClicked(
        msg: MainStore.Message.RetryLoad,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return perform {
            // Both slots are cleared, the promo's ShowPopup command is sent and the chain
            // continues. The promo flag uses the new state, whose selectedTab is unchanged.
            val newState = state.copy(visiblePopup = null, promoPopup = null)
            newState to state.promoPopup.shownCommands() + setOf(MainStore.Command.OpenNextPopup(false, newState.canShowPromotionalPopup()))
        }
    }

    fun onWorkingChangeCancelled(
        msg: MainStore.Message.WorkingChangeCancelled,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            // The target is reset to current, which ends the pending change.
            state.setWorkingFlag(state.workingState.currentIsWorking)
        }
    }

    fun onWorkingChangeComplete(
        msg: MainStore.Message.WorkingChangeComplete,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            // Only the target moves to toState. currentIsWorking changes when the next courier
            // update arrives, and buildCourierState keeps this target while the two differ.
            state.setWorkingFlag(msg.toState)
        }
    }

    fun onWorkingChangeFailed(
        msg: MainStore.Message.WorkingChangeFailed,
        state: MainModelState
    ): Pair<MainModelState, Set<MainStore.Command>> {
        return mutate {
            // Same as cancellation: after the failed request the target equals current again.
            state.setWorkingFlag(state.workingState.currentIsWorking)
        }
    }
}
