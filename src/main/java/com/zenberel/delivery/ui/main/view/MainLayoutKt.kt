/*
 * Builds the main screen's bottom tab bar in Jetpack Compose, plus two overlays drawn over it, all
 * driven by the MainStore's view state. MainLayout collects store.viewStates and pushes the bar to
 * the bottom. It records the bar's bounds in root coordinates and shows the working hint or the
 * promo popup whenever their state is non-null. User actions reach the store only through dispatch
 * messages. Both overlays line up with bar slots by dividing a width by a tab count plus two, so
 * the slot count they assume must match what TabBarLayout draws.
 */
package com.zenberel.delivery.ui.main.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

import com.talledor.base.ui.compose.components.Icon
import com.talledor.base.ui.compose.components.IconButton
import com.talledor.base.ui.compose.components.IconTint
import com.talledor.base.ui.compose.components.Image
import com.talledor.base.ui.compose.components.Tooltip
import com.talledor.base.ui.compose.components.TooltipPosition
import com.talledor.base.ui.compose.theme.DesignTheme
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.main.store.MainStore
import com.zenberel.delivery.ui.main.store.MainViewState

import ui.design.Design

/**
 * Used for the bar's own height, the hint card's bottom padding, the promo scrim's bottom padding
 * and the hint's copy of the working button, so changing it moves all four together.
 */
private val tabBarHeight = 64.dp

@Composable
fun MainLayout(store: MainStore) {
    // Reading .value here makes MainLayout recompose on each new view state emitted by the store.
    val state = store.viewStates.collectAsState().value
    // Bounds of the tab bar inside the root, used to anchor the promo tooltip
    val tabBarRect = remember { mutableStateOf(Rect.Zero) }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The weighted spacer takes all free height, which pins the tab bar to the bottom of
            // the screen.
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f, true))
            TabBarLayout(
                store,
                Modifier
                    .fillMaxWidth()
                    .height(tabBarHeight)
                    .background(Design.colors.background)
                    .onGloballyPositioned {
                        // The two callbacks may arrive in either order, so each keeps what the
                        // other wrote: this one moves the rect's top-left corner to the root
                        // position and keeps its size. For example, Rect.Zero and position (0,
                        // 736) give Rect(0, 736, 0, 736).
                        val position = it.positionInRoot()
                        tabBarRect.value = tabBarRect.value.translate(
                            -tabBarRect.value.left + position.x,
                            -tabBarRect.value.top + position.y
                        )
                    }
                    .onSizeChanged {
                        // Sets the right and bottom edges from the current left and top plus the
                        // measured size. For example, a size of 1080x168 turns Rect(0, 736, 0,
                        // 736) into Rect(0, 736, 1080, 904).
                        tabBarRect.value = tabBarRect.value.copy(
                            right = it.width + tabBarRect.value.left,
                            bottom = tabBarRect.value.top + it.height
                        )
                    }
            )
        }
        // Drawn after the Column inside the Box, so the hint covers the whole screen, tab bar
        // included.
        if (state.workingHintState != null) {
            WorkingHint(
                modifier = Modifier.fillMaxSize(),
                hintState = state.workingHintState,
                visibleTabs = state.visibleTabs.size,
                onChangeStateClicked = {
                    store.dispatch(MainStore.Message.ScreenHidden)
                },
                onCloseClicked = { store.dispatch(MainStore.Message.AppLaunched) }
            )
        }
        if (state.promoPopupState != null) {
            // If no PROFILE tab is visible, indexOfFirst gives -1, and the popup's target rect
            // then starts one slot width to the left of the bar's origin.
            val profileButtonIndex = state.visibleTabs.indexOfFirst { it.tab == MainTab.PROFILE }
            PromoPopup(
                state = state.promoPopupState,
                profileButtonIndex = profileButtonIndex,
                // One slot less when the bar has no working-state button.
                visibleTabs = state.visibleTabs.size - (if (state.workingState == null) 1 else 0),
                tabBarRect = tabBarRect.value,
                onNegativeButtonClicked = { store.dispatch(MainStore.Message.StoreRestored) },
                onPositiveButtonClicked = { store.dispatch(MainStore.Message.RetryLoad) },
                onClickedOutside = { store.dispatch(MainStore.Message.OnboardingStarted) }
            )
        }
    }
}

/**
 * Lays out one equal-width slot per visible tab, then a chat slot that is always present, then a
 * working-state slot only when workingState is non-null. That makes visibleTabs.size + 2 slots
 * when a working state exists and one fewer without it.
 */
@Composable
private fun TabBarLayout(
    store: MainStore,
    modifier: Modifier = Modifier
) {
    // Collects the same store flow again, so the bar recomposes on its own when the state changes.
    val state = store.viewStates.collectAsState().value
    val dividerColor = Design.colors.divider
    Row(
        modifier = modifier.drawBehind {
            // Draws a 1dp divider along the bar's top edge. The color is read outside drawBehind
            // because the draw scope cannot read composable theme values.
            drawLine(
                dividerColor,
                Offset(0f, 0f),
                Offset(size.width, 0f),
                1.dp.toPx()
            )
        }
    ) {
        state.visibleTabs.forEach { tab ->
            Tab(
                modifier = Modifier.fillMaxHeight().weight(1f),
                iconSelected = tab.iconSelected,
                iconUnselected = tab.iconUnselected,
                label = tab.label,
                isSelected = tab.isSelected,
                isUnread = tab.isUnread,
                onClicked = { store.dispatch(MainStore.Message.TabClicked(tab.tab)) }
            )
        }
        // The chat slot takes the same icon for both selection states, is never drawn as selected,
        // and dispatches LogoutRequested when tapped.
        Tab(
            modifier = Modifier.fillMaxHeight().weight(1f),
            iconSelected = state.chatTab.icon,
            iconUnselected = state.chatTab.icon,
            label = state.chatTab.label,
            isSelected = false,
            isUnread = state.chatTab.isUnread,
            onClicked = { store.dispatch(MainStore.Message.LogoutRequested) }
        )
        if (state.workingState != null) {
            WorkingStateButton(
                modifier = Modifier.fillMaxHeight().weight(1f),
                state = state.workingState,
                onClicked = { store.dispatch(MainStore.Message.ScreenHidden) }
            )
        }
    }
}

/**
 * Dims the whole screen and shows a centred card with a close button, image, title and optional
 * description. In the bottom-right corner it draws an arrow over a copy of the working button,
 * placed over the bar's last slot. Tapping anywhere on the scrim, or the close icon, calls
 * onCloseClicked.
 */
@Composable
private fun WorkingHint(
    modifier: Modifier = Modifier,
    hintState: MainViewState.WorkingHintViewState,
    visibleTabs: Int,
    onChangeStateClicked: () -> Unit,
    onCloseClicked: () -> Unit
) {
    Box(
        modifier = modifier
            .background(Design.colors.backgroundAlwaysDark.copy(alpha = 0.6f))
            .clickable { onCloseClicked() }
    ) {
        // Padding before the background insets the card 16dp from the sides and one bar height
        // from the bottom, so the centred card sits above the tab bar. The second padding only
        // adds space inside the card under its content.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 16.dp, end = 16.dp, bottom = tabBarHeight)
                .align(Alignment.Center)
                .background(Design.colors.background, Design.shapes.dialogShape)
                .padding(bottom = 16.dp)
        ) {
            Design.IconButton(
                onClick = { onCloseClicked() },
                modifier = Modifier.align(Alignment.End),
                iconResId = my.delivery.R.drawable.ic_close,
                tint = IconTint.SECONDARY
            )
            Design.Image(
                my.delivery.R.drawable.ic_working_hint,
                Modifier.align(Alignment.CenterHorizontally)
            )
            Text(
                text = hintState.title,
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Center,
                style = Design.typography.title.bold
            )
            // The description is skipped when it is null, empty or whitespace only, so the title
            // then ends the card.
            if (!hintState.description.isNullOrBlank()) {
                Text(
                    text = hintState.description,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                    textAlign = TextAlign.Center,
                    style = Design.typography.body.regular
                )
            }
        }
        // Arrow and button sit over the last tab bar slot
        Column(
            modifier = Modifier
                .width(LocalConfiguration.current.screenWidthDp.dp / (visibleTabs + 2))
                .wrapContentHeight()
                .align(Alignment.BottomEnd)
        ) {
            Design.Icon(
                my.delivery.R.drawable.ic_working_hint_arrow,
                Modifier.align(Alignment.CenterHorizontally),
                IconTint.INVERSE
            )
            CompositionLocalProvider {}
            // The copy always shows an unchecked Idle switch captioned with the hint's tabTitle.
            // Tapping it calls both callbacks, so MainLayout dispatches ScreenHidden and then
            // AppLaunched.
            WorkingStateButton(
                modifier = Modifier
                    .height(tabBarHeight)
                    .align(Alignment.CenterHorizontally),
                state = MainViewState.WorkingState.Idle(false, hintState.tabTitle),
                captionColor = Design.colors.primary,
                onClicked = {
                    onChangeStateClicked()
                    onCloseClicked()
                }
            )
        }
    }
}

/**
 * Dims everything above the tab bar and shows a tooltip, pointing at the profile slot, with a
 * title and two buttons. Each button and any tap outside the tooltip go to a separate callback.
 */
@Composable
private fun PromoPopup(
    modifier: Modifier = Modifier,
    state: MainViewState.PromoPopupViewState,
    profileButtonIndex: Int,
    visibleTabs: Int,
    tabBarRect: Rect,
    onNegativeButtonClicked: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
    onClickedOutside: () -> Unit
) {
    // Keyed on the inputs, so the target follows the bar whenever its measured rect changes. For
    // example, a bar 400px wide with visibleTabs 3 gives slots of 400 / 5 = 80px, so profile index
    // 2 targets x = 160.
    val targetRect = remember(profileButtonIndex, visibleTabs, tabBarRect) {
        val buttonWidth = tabBarRect.width / (visibleTabs + 2)
        Rect(
            Offset(profileButtonIndex * buttonWidth, tabBarRect.top),
            Size(buttonWidth, tabBarRect.height)
        )
    }
    // Padding comes before background and clickable, so the scrim and its tap handler leave the
    // bottom tabBarHeight uncovered, and the tab bar stays visible and tappable.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = tabBarHeight)
            .background(Design.colors.backgroundAlwaysDark.copy(alpha = 0.6f))
            .clickable { onClickedOutside() }
    ) {
        Design.Tooltip(
            targetRect,
            TooltipPosition.ABOVE_TARGET_RECT,
            Design.colors.background,
            { onClickedOutside() }
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .padding(16.dp)
                    .wrapContentSize()
            ) {
                // The title is pinned top-start. Both buttons sit under it, with the positive one
                // at the end and the negative one just to its left.
                val (titleRef, negativeButtonRef, positiveButtonRef) = createRefs()
                Text(
                    text = state.title.toString(),
                    modifier = Modifier.constrainAs(titleRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                    style = Design.typography.title.bold
                )
                TextButton(
                    onClick = { onNegativeButtonClicked() },
                    modifier = Modifier.constrainAs(negativeButtonRef) {
                        top.linkTo(titleRef.bottom)
                        end.linkTo(positiveButtonRef.start)
                    }
                ) {
                    Text(text = state.negativeButtonText)
                }
                TextButton(
                    onClick = { onPositiveButtonClicked() },
                    modifier = Modifier.constrainAs(positiveButtonRef) {
                        top.linkTo(titleRef.bottom)
                        end.linkTo(parent.end)
                    }
                ) {
                    Text(text = state.positiveButtonText)
                }
            }
        }
    }
}

/**
 * One bar slot: an icon above a label of up to two lines, centred as a group, with an optional
 * unread badge. Selection only switches the icon resource, the icon tint and the label color.
 */
@Composable
private fun Tab(
    modifier: Modifier = Modifier,
    iconSelected: Int,
    iconUnselected: Int,
    label: String,
    isSelected: Boolean,
    isUnread: Boolean,
    onClicked: () -> Unit
) {
    // Remembered per slot and passed together with a null indication, so taps show no ripple.
    // Role.Tab lets accessibility services announce the slot as a tab.
    val interactionSource = remember { MutableInteractionSource() }
    ConstraintLayout(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Tab,
                onClick = { onClicked() }
            )
            .padding(top = 4.dp)
    ) {
        val (iconRef, labelRef, unreadRef) = createRefs()
        // A packed vertical chain keeps icon and label together and centres the pair vertically in
        // the slot, whatever the label's line count.
        constrain(createVerticalChain(iconRef, labelRef, chainStyle = ChainStyle.Packed)) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        Design.Icon(
            if (isSelected) iconSelected else iconUnselected,
            Modifier
                .size(24.dp, 24.dp)
                .constrainAs(iconRef) { centerHorizontallyTo(parent) },
            if (isSelected) IconTint.PRIMARY else IconTint.SECONDARY
        )
        Text(
            text = label,
            modifier = Modifier.constrainAs(labelRef) {
                top.linkTo(iconRef.bottom)
                centerHorizontallyTo(parent)
            },
            color = if (isSelected) Design.colors.textPrimary else Design.colors.textSecondary,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = Design.typography.label.regular
        )
        // The badge is anchored to the icon's top-end corner, so it follows the icon rather than
        // the slot edge.
        if (isUnread) {
            Design.Image(
                my.delivery.R.drawable.ic_tab_bar_unread_indicator,
                Modifier.constrainAs(unreadRef) {
                    top.linkTo(iconRef.top)
                    start.linkTo(iconRef.end)
                }
            )
        }
    }
}

/**
 * Renders by working-state variant: HiddenWorkingState shows a centred spinner, Idle shows a
 * switch over a caption, and any other variant draws nothing while still taking the space its
 * modifier gives it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun WorkingStateButton(
    modifier: Modifier = Modifier,
    state: MainViewState.WorkingState,
    captionColor: Color = Design.colors.textSecondary,
    onClicked: () -> Unit
) {
    when (state) {
        is MainViewState.WorkingState.HiddenWorkingState -> {
            Box(modifier = modifier) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp)
                )
            }
        }
        is MainViewState.WorkingState.Idle -> {
            // Taps on the whole slot and on the switch both end in onClicked, so the slot reacts
            // the same wherever it is touched.
            val interactionSource = remember { MutableInteractionSource() }
            ConstraintLayout(
                modifier = modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        role = Role.Switch,
                        onClick = { onClicked() }
                    )
                    .padding(top = 4.dp)
            ) {
                val (switchRef, captionRef) = createRefs()
                constrain(createVerticalChain(switchRef, captionRef, chainStyle = ChainStyle.Packed)) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                // Switching off minimum touch-target enforcement keeps the Switch from being
                // padded to the larger minimum size, so it and its caption fit inside the bar
                // height.
                CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                    // The checked value always comes from state.isWorking. The new value passed to
                    // onCheckedChange is ignored, so the switch only moves once the store emits a
                    // new state.
                    Switch(
                        checked = state.isWorking,
                        onCheckedChange = { onClicked() },
                        modifier = Modifier.constrainAs(switchRef) { centerHorizontallyTo(parent) }
                    )
                }
                Text(
                    text = state.caption,
                    modifier = Modifier.constrainAs(captionRef) {
                        top.linkTo(switchRef.bottom)
                        centerHorizontallyTo(parent)
                    },
                    color = captionColor,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = Design.typography.label.regular
                )
            }
        }
        else -> {}
    }
}

@Preview
@Composable
private fun PreviewTab() {
    Design.DesignTheme {
        // Previews a selected, unread slot with a label long enough to wrap onto the second line.
        Tab(
            iconSelected = my.delivery.R.drawable.ic_working_hint,
            iconUnselected = my.delivery.R.drawable.ic_working_hint,
            label = "Tell Me Please You Really Love Me",
            isSelected = true,
            isUnread = true,
            onClicked = {}
        )
    }
}

@Preview
@Composable
private fun PreviewTabLongLabel() {
    Design.DesignTheme {
        // Same preview with a shorter label, for comparing wrapping.
        Tab(
            iconSelected = my.delivery.R.drawable.ic_working_hint,
            iconUnselected = my.delivery.R.drawable.ic_working_hint,
            label = "Tale As Old As Time",
            isSelected = true,
            isUnread = true,
            onClicked = {}
        )
    }
}

@Preview
@Composable
private fun PreviewWorkingButton() {
    Design.DesignTheme {
        // Shows the Idle button unchecked, with the primary caption color that the working hint
        // uses.
        WorkingStateButton(
            state = MainViewState.WorkingState.Idle(false, "Change State"),
            captionColor = Design.colors.primary,
            onClicked = {}
        )
    }
}

@Preview
@Composable
private fun PreviewSomeButtons() {
    Design.DesignTheme {
        // Places the spinner variant and the Idle variant side by side to compare their sizes.
        Row {
            WorkingStateButton(
                state = MainViewState.WorkingState.HiddenWorkingState,
                onClicked = {}
            )
            WorkingStateButton(
                state = MainViewState.WorkingState.Idle(false, "Change State"),
                onClicked = {}
            )
        }
    }
}

@Preview
@Composable
private fun PreviewWorkingHint() {
    Design.DesignTheme {
        // With visibleTabs 3, the arrow column is one fifth of the preview's screen width.
        WorkingHint(
            modifier = Modifier.fillMaxSize(),
            hintState = MainViewState.WorkingHintViewState(
                title = "Working hint title",
                description = "Working hint description",
                tabTitle = "Change State"
            ),
            visibleTabs = 3,
            onChangeStateClicked = {},
            onCloseClicked = {}
        )
    }
}
