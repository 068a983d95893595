package com.zenberel.delivery.ui.main.store

import com.zenberel.delivery.ui.main.MainTab

/**
 * View State of [MainStore].
 *
 * @property visibleTabs Visible (but not necessary active) tabs.
 * @property chatTab View State of Chat Tab.
 * @property workingState Current working state of the Courier.
 */
data class MainViewState(
    val visibleTabs: List<Tab>,
    val chatTab: ChatTab,
    val workingState: WorkingState?,
    val workingHintState: WorkingHintViewState?,
    val promoPopupState: PromoPopupViewState?
) {

    /**
     * A null workingState means no working control at all. HiddenWorkingState means enabled but
     * not shown.
     */
    interface WorkingState {
        object HiddenWorkingState : WorkingState

        data class Idle(
            val isWorking: Boolean,
            val caption: String
        ) : WorkingState
    }

    /**
     * View State of individual tab.
     */
    data class Tab(
        val tab: MainTab,
        val iconSelected: Int,
        val iconUnselected: Int,
        val label: String,
        val isSelected: Boolean,
        val isUnread: Boolean
    )

    /**
     * View State of the Chat Tab.
     */
    data class ChatTab(
        val icon: Int,
        val label: String,
        val isUnread: Boolean
    )

    /**
     * The description may be null. MainViewStateMapper always sets it to null.
     */
    data class WorkingHintViewState(
        val title: String,
        val description: String?,
        val tabTitle: String
    )

    /**
     * Title and message are CharSequence so styled text can reach the popup. Button texts are
     * plain strings.
     */
    data class PromoPopupViewState(
        val title: CharSequence,
        val message: CharSequence,
        val positiveButtonText: String,
        val negativeButtonText: String
    )
}
