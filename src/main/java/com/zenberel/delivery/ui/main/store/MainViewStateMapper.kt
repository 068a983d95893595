/*
 * Converts the MainModelState into the MainViewState the main screen renders. map builds, in turn,
 * the bottom tabs in the order of state.visibleTabs, the always-present chat tab, the
 * working-switch state, the optional working hint and the optional promo popup. It then assembles
 * them into one object. Labels come from Strings, and icons are drawable resource ids. Each call
 * builds a fresh view state from the given model state.
 */
package com.zenberel.delivery.ui.main.store

import com.talledor.base.tea.Component
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.main.store.MainViewState.ChatTab
import com.zenberel.delivery.ui.main.store.MainViewState.Tab
import com.zenberel.delivery.ui.main.store.MainViewState.WorkingState
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings

/**
 * strings is the only dependency. Apart from it, the result is decided by the passed state alone.
 */
class MainViewStateMapper(private val strings: Strings) : Component<MainModelState, MainViewState> {

    override fun map(state: MainModelState): MainViewState {
        // The result keeps the count and order of state.visibleTabs, and a duplicate entry yields
        // a duplicate Tab. The when is the lambda's value, so it must cover every MainTab value,
        // and a new tab fails compilation until a branch is added.
        val visibleTabs = state.visibleTabs.map { tab ->
            when (tab) {
                // isSelected is true only when the tab equals state.selectedTab. If selectedTab is
                // not in visibleTabs, no tab is shown as selected.
                MainTab.TAKING -> Tab(
                    tab = tab,
                    iconSelected = R.drawable.ic_tab_orders_selected,
                    iconUnselected = R.drawable.ic_tab_orders_unselected,
                    label = strings.getString(R.string.tab_orders),
                    isSelected = tab == state.selectedTab,
                    isUnread = false
                )
                // A null courier counts as 0 unread and gives false, while a count of 3 gives
                // true. Only this tab derives isUnread from state; the others are always false.
                MainTab.TIMESLOTS -> Tab(
                    tab = tab,
                    iconSelected = R.drawable.ic_tab_timeslots_selected,
                    iconUnselected = R.drawable.ic_tab_timeslots_unselected,
                    label = strings.getString(R.string.tab_slots),
                    isSelected = tab == state.selectedTab,
                    isUnread = (state.courier?.unreadTimeslotsCount() ?: 0) > 0
                )
                MainTab.CONTRACT_ROUTE -> Tab(
                    tab = tab,
                    iconSelected = R.drawable.ic_tab_route_selected,
                    iconUnselected = R.drawable.ic_tab_route_unselected,
                    label = strings.getString(R.string.tab_route),
                    isSelected = tab == state.selectedTab,
                    isUnread = false
                )
                MainTab.TAXI_MODE_HOME -> Tab(
                    tab = tab,
                    iconSelected = R.drawable.ic_tab_home_selected,
                    iconUnselected = R.drawable.ic_tab_home_unselected,
                    label = strings.getString(R.string.tab_home),
                    isSelected = tab == state.selectedTab,
                    isUnread = false
                )
                // This branch uses the same icons and label as TAKING, so the two tabs look
                // identical.
                MainTab.TAXI_MODE_ORDERS -> Tab(
                    tab = tab,
                    iconSelected = R.drawable.ic_tab_orders_selected,
                    iconUnselected = R.drawable.ic_tab_orders_unselected,
                    label = strings.getString(R.string.tab_orders),
                    isSelected = tab == state.selectedTab,
                    isUnread = false
                )
                MainTab.PROFILE -> Tab(
                    tab = tab,
                    iconSelected = R.drawable.ic_tab_profile_selected,
                    iconUnselected = R.drawable.ic_tab_profile_unselected,
                    label = strings.getString(R.string.tab_profile),
                    isSelected = tab == state.selectedTab,
                    isUnread = false
                )
            }
        }

        // The chat tab is built apart from visibleTabs and only ever uses the unselected icon. For
        // example, an unread count of 0 gives false and 2 gives true.
        val chatTab = ChatTab(
            icon = R.drawable.ic_tab_chat_unselected,
            label = strings.getString(R.string.tab_support),
            isUnread = state.unreadMessagesCount > 0
        )

        // The order of checks matters. A hidden switch gives null even while a change is stalled.
        // Only a visible switch whose change is stalled gives HiddenWorkingState (a progress
        // indicator).
        val workingState =
            when {
                !state.workingState.isWorkingVisible -> null
                // Idle takes targetIsWorking from the model as isWorking and uses the tab_status
                // string as its caption.
                !state.workingState.isWorkingChangeStalled ->
                    WorkingState.Idle(
                        isWorking = state.workingState.targetIsWorking,
                        caption = strings.getString(R.string.tab_status)
                    )
                else -> WorkingState.HiddenWorkingState
            }

        // Only the presence of the hint state is used. Its title is always the same string and its
        // description is always null.
        val workingHintState = state.workingHintState?.let {
            MainViewState.WorkingHintViewState(
                title = strings.getString(R.string.contract_is_working_hint_title),
                description = null,
                tabTitle = strings.getString(R.string.tab_status)
            )
        }
        // A null promoPopup gives a null view state. Otherwise its title, message and button texts
        // are copied as they are.
        val promoPopupState = state.promoPopup?.let {
            MainViewState.PromoPopupViewState(
                title = it.title,
                message = it.message,
                positiveButtonText = it.positiveButtonText,
                negativeButtonText = it.negativeButtonText
            )
        }

        return MainViewState(
            visibleTabs = visibleTabs,
            chatTab = chatTab,
            workingState = workingState,
            workingHintState = workingHintState,
            promoPopupState = promoPopupState
        )
    }
}
