/*
 * Builds the courier profile screen in Jetpack Compose from the single view state that
 * CourierInfoStore publishes, and turns each tap, link click and pull-to-refresh into a message
 * sent back through store.dispatch. CourierInfoLayout reads the current state, stacks a toolbar,
 * an inflated view binding and a swipe-refreshable scrolling column, and passes each slice of the
 * state to a private section composable. Those sections only render what they are given and report
 * clicks through lambdas, so the store is the one place that holds state. A new state from the
 * store recomposes the whole tree. The preview functions render single sections with hand-built
 * state inside DesignPreview.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.constraintlayout.compose.ConstraintLayout
import com.talledor.base.ui.compose.components.Button
import com.talledor.base.ui.compose.components.ButtonStyle
import com.talledor.base.ui.compose.components.Icon
import com.talledor.base.ui.compose.components.IconButton
import com.talledor.base.ui.compose.components.IconTint
import com.talledor.base.ui.compose.components.Image
import com.talledor.base.ui.compose.components.LinkableText
import com.talledor.base.ui.compose.components.TopAppBar
import com.talledor.base.ui.compose.theme.ColorTheme
import com.talledor.base.ui.compose.theme.DesignPreview
import com.talledor.base.ui.compose.theme.LocalColors
import com.talledor.base.ui.compose.theme.Palette
import com.talledor.base.ui.compose.theme.designColors
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zenberel.delivery.model.holiday.Holiday
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoState
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore
import ui.design.Design
import my.delivery.R
import my.delivery.databinding.ViewProfileCourierinfoPlaceViewBinding

/**
 * Root of the screen. Takes the store rather than a state so that it can both read viewStates and
 * dispatch messages. Each callback below sends exactly one fixed message, or a message carrying
 * the clicked url, link or banner model, and nothing is decided locally.
 */
@Composable
fun CourierInfoLayout(
    store: CourierInfoStore,
) {
    // collectAsState() with no initial value works only on a StateFlow, so its current value is
    // shown at once. Every new emission recomposes the layout with the fresh state.
    val state = store.viewStates.collectAsState().value

    Column {
        // The four toolbar callbacks send, in order, Msg.Started, Msg.UpdateStarted, Msg.Reset and
        // Msg.Detached. Whether a button is drawn at all is decided inside Toolbar from
        // toolbarState.
        Toolbar(
            toolbarState = state.toolbarState,
            onBackButtonPressed = { store.dispatch(CourierInfoStore.Msg.Started) },
            onSettingsClicked = { store.dispatch(CourierInfoStore.Msg.UpdateStarted) },
            onNotificationsClicked = { store.dispatch(CourierInfoStore.Msg.Reset) },
            onHelpClicked = { store.dispatch(CourierInfoStore.Msg.Detached) },
            modifier = Modifier.fillMaxWidth(),
        )
        // Inflates ViewProfileCourierinfoPlaceViewBinding as a classic Android view. It sits
        // between the toolbar and the refresh area, so it stays in place and does not scroll with
        // the content.
        AndroidViewBinding(ViewProfileCourierinfoPlaceViewBinding::inflate)
        // The spinner shows while state.updateInProgress is true. Pulling down sends
        // Msg.Refreshing, and the spinner only stops once the store emits a state with
        // updateInProgress set to false.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = state.updateInProgress),
            onRefresh = { store.dispatch(CourierInfoStore.Msg.Refreshing) },
            modifier = Modifier.fillMaxSize(),
        ) {
            // verticalScroll lets the sections grow past the screen height. SwipeRefresh picks up
            // the pull gesture from this scrollable child.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                // A Box draws its children in order, one on top of another. The 208dp decoration
                // is drawn first, so the following Column is painted over it and both start at the
                // top edge.
                Box {
                    // Holiday.NEW_YEAR is the only value that changes the layout here. It adds the
                    // decoration and raises the quick links' minimum height further down.
                    if (state.currentHoliday == Holiday.NEW_YEAR) {
                        NewYearDecoration(Modifier.fillMaxWidth())
                    }
                    Column {
                        // isNullOrBlank lets the compiler smart-cast reminderHtml to a non-null
                        // String inside this branch. A null, empty or whitespace-only reminder
                        // removes the reminder and its 16dp gap entirely.
                        if (!state.reminderHtml.isNullOrBlank()) {
                            Reminder(
                                html = state.reminderHtml,
                                onLinkClicked = { url -> store.dispatch(CourierInfoStore.Msg.LinkClicked(url)) },
                                modifier = Modifier.fillMaxWidth(),
                            )
                            // Together with the 8dp spacer that always follows, a visible reminder
                            // leaves 24dp above the personal info, and a hidden one leaves 8dp.
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        // Tapping the rating help sends Msg.Loaded.
                        PersonalInfo(
                            personalInfo = state.personalInfo,
                            onRatingHelpClicked = { store.dispatch(CourierInfoStore.Msg.Loaded) },
                            modifier = Modifier
                                .padding(horizontal = Design.dimens.spacingMedium)
                                .fillMaxWidth(),
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // The quick links get a 96dp minimum height in the New Year state instead
                        // of 64dp. The grid inside still keeps each row at least 64dp tall.
                        // Tapping a link sends Msg.QuickLinkClicked carrying that link.
                        QuickLinks(
                            links = state.quickLinksInfo,
                            onLinkClicked = { link -> store.dispatch(CourierInfoStore.Msg.QuickLinkClicked(link)) },
                            modifier = Modifier
                                .padding(horizontal = Design.dimens.spacingMedium)
                                .fillMaxWidth()
                                .heightIn(min = if (state.currentHoliday == Holiday.NEW_YEAR) 96.dp else 64.dp),
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // Tapping the earnings card inside the statistics section sends
                        // Msg.RefreshFailed. The secondary button below it sends Msg.Cancelled and
                        // always shows, labelled with state.secondaryButtonText.
                        StatisticsForToday(
                            statisticsForToday = state.statistics,
                            onStatisticsClicked = { store.dispatch(CourierInfoStore.Msg.RefreshFailed) },
                            modifier = Modifier
                                .padding(horizontal = Design.dimens.spacingMedium)
                                .fillMaxWidth(),
                        )
                        Design.Button(
                            onClick = { store.dispatch(CourierInfoStore.Msg.Cancelled) },
                            modifier = Modifier
                                .padding(horizontal = Design.dimens.spacingMedium)
                                .fillMaxWidth(),
                            style = ButtonStyle.SECONDARY,
                            text = state.secondaryButtonText,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        if (state.selfEmployedBanner != null) {
                            // The click lambda reads selfEmployedBanner from the state captured
                            // during this composition. It therefore sends the model that was on
                            // screen when the banner was drawn. The null check above smart-casts
                            // that property inside this lambda.
                            SelfEmployedBanner(
                                modifier = Modifier
                                    .padding(horizontal = Design.dimens.spacingMedium)
                                    .fillMaxWidth(),
                                selfEmployedBanner = state.selfEmployedBanner,
                                onClick = {
                                    store.dispatch(CourierInfoStore.Msg.SelfEmployedClicked(state.selfEmployedBanner.model))
                                },
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        // The outlined button and its 16dp gap appear only for a non-blank
                        // outlinedButtonText. Tapping it sends Msg.QuickLinksUpdated.
                        if (!state.outlinedButtonText.isNullOrBlank()) {
                            Design.Button(
                                onClick = { store.dispatch(CourierInfoStore.Msg.QuickLinksUpdated) },
                                modifier = Modifier
                                    .padding(horizontal = Design.dimens.spacingMedium)
                                    .fillMaxWidth(),
                                style = ButtonStyle.OUTLINED,
                                text = state.outlinedButtonText,
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Top bar whose settings and notifications icons are shown or hidden by flags in toolbarState. The
 * help icon is always drawn and always comes last. Every action is 48dp wide and fills the bar's
 * height.
 */
@Composable
private fun Toolbar(
    toolbarState: CourierInfoState.ToolbarState,
    onBackButtonPressed: () -> Unit,
    onSettingsClicked: () -> Unit,
    onNotificationsClicked: () -> Unit,
    onHelpClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Design.TopAppBar(
        modifier = modifier,
        showBackButton = toolbarState.backButton,
        onBackClick = onBackButtonPressed,
        title = toolbarState.title,
        action = {
            if (toolbarState.showSettings) {
                Design.IconButton(
                    onClick = onSettingsClicked,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(48.dp),
                    iconResId = R.drawable.ic_settings,
                    tint = IconTint.PRIMARY
                )
            }
            if (toolbarState.showNotifications) {
                // The Box takes the size of the notification button so that the unread dot can be
                // placed over the icon rather than beside it.
                Box {
                    Design.IconButton(
                        onClick = onNotificationsClicked,
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(48.dp),
                        iconResId = R.drawable.ic_notifications,
                        tint = IconTint.PRIMARY
                    )
                    // The dot is placed at the Box's top-start corner and then shifted 23dp right
                    // and 16dp down, which lands it inside the 48dp-wide button. It is drawn only
                    // while hasUnreadNotifications is true.
                    if (toolbarState.hasUnreadNotifications) {
                        Design.Image(
                            modifier = Modifier.offset(x = 23.dp, y = 16.dp),
                            imageRes = R.drawable.ic_tab_bar_unread_indicator,
                        )
                    }
                }
            }
            Design.IconButton(
                iconResId = R.drawable.ic_help,
                onClick = onHelpClicked,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(48.dp),
                tint = IconTint.PRIMARY
            )
        },
    )
}

/**
 * Fixed 208dp band filled with the theme's textPrimary color, with one ornament image pinned to
 * each side.
 */
@Composable
private fun NewYearDecoration(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(color = Design.colors.textPrimary)
            .height(208.dp)
    ) {
        // ContentScale.FillHeight scales the image to the band's full height while keeping its
        // aspect ratio. The width then follows from the height, and each image stays at its own
        // edge because of its alignment.
        Image(
            painter = painterResource(R.drawable.ic_profile_decoration_new_year_left),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterStart),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.FillHeight,
        )
        Image(
            painter = painterResource(R.drawable.ic_profile_decoration_new_year_right),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterEnd),
            alignment = Alignment.CenterEnd,
            contentScale = ContentScale.FillHeight,
        )
    }
}

/**
 * Clickable earnings card. The Surface overload that takes onClick needs ExperimentalMaterialApi,
 * and the whole card is a single tap target.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TotalEarning(
    earningsStatistics: CourierInfoState.EarningsStatistics,
    onStatisticsClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        onClick = { onStatisticsClicked() },
        modifier = modifier,
        shape = Design.shapes.materialShapes.medium,
        color = Design.colors.background
    ) {
        // Constraint layout: the title and its caption are stacked on the left, the money value
        // and the points line are right-aligned on the right, and the "»" arrow sits in the
        // bottom-right corner.
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            // Each reference names one Text, and the links inside constrainAs can point at any of
            // them. This is why value and change can attach to the arrow even though the arrow is
            // declared last.
            val title = createRef()
            val description = createRef()
            val value = createRef()
            val change = createRef()
            val arrow = createRef()
            Text(
                text = earningsStatistics.title,
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                style = Design.typography.body.bold
            )
            Text(
                text = earningsStatistics.moneyTitle,
                modifier = Modifier.constrainAs(description) {
                    top.linkTo(title.bottom, 8.dp)
                    start.linkTo(parent.start)
                },
                style = Design.typography.caption.regular,
            )
            // The money value ends 15dp before the arrow's start, not at the parent edge. This
            // keeps a fixed gap between the value and the arrow.
            Text(
                text = earningsStatistics.money,
                modifier = Modifier.constrainAs(value) {
                    end.linkTo(arrow.start, 15.dp)
                    top.linkTo(parent.top)
                },
                style = Design.typography.body.bold,
                textAlign = TextAlign.End
            )
            // The change line shows the points with their title under the money value.
            "${earningsStatistics.pointsTitle} ${earningsStatistics.points}".let {
                Text(
                    text = it,
                    modifier = Modifier.constrainAs(change) {
                        end.linkTo(arrow.start, 15.dp)
                        top.linkTo(value.bottom, 6.dp)
                    },
                    style = Design.typography.caption.regular,
                    textAlign = TextAlign.End
                )
            }
            // The arrow is anchored to the bottom-end corner. The right-hand texts position
            // themselves from the arrow's start, so any change in its width moves them too.
            Text(
                text = "»",
                modifier = Modifier.constrainAs(arrow) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            )
        }
    }
}

/**
 * One row per item, in list order. The title takes weight 1f, which pushes the value to the right
 * edge. Each row's 4dp vertical padding leaves 8dp between rows, and an empty list draws nothing.
 */
@Composable
private fun OrdersStatistics(
    ordersStatistics: CourierInfoState.OrdersStatistics,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        for (item in ordersStatistics.items) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
            ) {
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f),
                    style = Design.typography.body.medium,
                )
                Text(
                    text = item.value,
                    style = Design.typography.body.bold,
                )
            }
        }
    }
}

/**
 * Chooses the statistics block from the state's variant. Placeholder, Loading and Content place
 * their own children and do not use the modifier that is passed in.
 */
@Composable
private fun StatisticsForToday(
    statisticsForToday: CourierInfoState.StatisticsForToday,
    onStatisticsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (statisticsForToday) {
        // Placeholder reserves the same 200dp height as Loading but draws nothing inside it.
        CourierInfoState.StatisticsForToday.Placeholder ->
            Spacer(modifier = Modifier.height(200.dp))

        CourierInfoState.StatisticsForToday.Loading ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }

        is CourierInfoState.StatisticsForToday.Failure ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 200.dp)
                    .padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Failure keeps at least 200dp but can grow taller for a long message, with 16dp
                // of padding around the centered text.
                Text(
                    text = statisticsForToday.message,
                    textAlign = TextAlign.Center,
                    style = Design.typography.body.medium,
                )
            }

        is CourierInfoState.StatisticsForToday.Content -> {
            // Content shows the earnings card when earnings is non-null and the orders list when
            // it has items. Each one is followed by its own 20dp gap, so both missing leaves an
            // empty Column.
            Column {
                val earningsStatistics = statisticsForToday.earnings
                if (earningsStatistics != null) {
                    TotalEarning(
                        earningsStatistics = earningsStatistics,
                        onStatisticsClicked = onStatisticsClicked,
                        modifier = Modifier
                            .padding(horizontal = Design.dimens.spacingMedium)
                            .fillMaxWidth(),
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
                if (statisticsForToday.ordersStatistics.items.isNotEmpty()) {
                    OrdersStatistics(
                        ordersStatistics = statisticsForToday.ordersStatistics,
                        modifier = Modifier
                            .padding(horizontal = Design.dimens.spacingMedium)
                            .fillMaxWidth(),
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }

        else -> {}
    }
}

/**
 * Grid of clickable quick-link tiles. Every row shares the full width equally among its tiles, and
 * each tile reports its QuickLink through onLinkClicked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun QuickLinks(
    links: List<CourierInfoState.QuickLinkInfo>,
    onLinkClicked: (CourierInfoModelState.QuickLink) -> Unit,
    modifier: Modifier = Modifier
) {
    // Rows of three links; leftovers go into leading rows of two
    val linksGrid = remember(links) {
        // Builds the rows once per distinct links value, because remember is keyed on the list.
        // The rows are subList views over links, not copies.
        val result = ArrayList<List<CourierInfoState.QuickLinkInfo>>()
        // With fewer than three links, everything goes into one row. An empty list still produces
        // a single empty row, which renders as a blank row at least 64dp tall.
        if (links.size < 3) {
            result.add(links)
        } else {
            // Example with 7 links (7 % 3 = 1): rows [0,1] and [2,3], then the loop starts at 4
            // and adds [4,5,6]. Example with 4 links: two rows of two, and the loop from 4 until 4
            // adds nothing.
            val firstPosition = if (links.size % 3 == 0) {
                0
            } else if (links.size % 3 == 1) {
                result.add(links.subList(0, 2))
                result.add(links.subList(2, 4))
                4
            } else {
                // Example with 5 links (5 % 3 = 2): row [0,1], then the loop starts at 2 and adds
                // [2,3,4].
                result.add(links.subList(0, 2))
                2
            }
            // Once the leading rows of two are taken, the links left over always number a multiple
            // of three. This keeps index + 3 within links.size on every step.
            for (index in firstPosition until links.size step 3) {
                result.add(links.subList(index, index + 3))
            }
        }
        result
    }

    Column(modifier = modifier) {
        // Adds an 8dp gap before every row except the first.
        linksGrid.forEachIndexed { index, row ->
            if (index != 0) {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // height(IntrinsicSize.Min) measures the row at its tallest tile's minimum height.
            // Together with fillMaxHeight on each tile, this gives every tile in a row the same
            // height, and each row is never shorter than 64dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .heightIn(min = 64.dp),
            ) {
                row.forEachIndexed { rowIndex, linkInfo ->
                    if (rowIndex != 0) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // weight(1f) on each tile splits the width equally within its row. A row of
                    // two therefore has wider tiles than a row of three.
                    Surface(
                        onClick = { onLinkClicked(linkInfo.link) },
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        shape = Design.shapes.materialShapes.medium,
                        color = Design.colors.background,
                    ) {
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        ) {
                            // 32dp rounded square in selectedBackground, with the link's icon
                            // centered in it and the square centered above the title.
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .background(Design.colors.selectedBackground, Design.shapes.materialShapes.small)
                                    .align(Alignment.CenterHorizontally)
                            ) {
                                Design.Icon(
                                    iconRes = linkInfo.drawable,
                                    modifier = Modifier.align(Alignment.Center),
                                    tint = IconTint.PRIMARY,
                                )
                            }
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = linkInfo.title,
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                color = Design.colors.textPrimary,
                                textAlign = TextAlign.Center,
                                style = Design.typography.caption.regular,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Clickable banner with a bold title and a message below it. The text color depends on whether the
 * active color theme is light.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SelfEmployedBanner(
    modifier: Modifier = Modifier,
    selfEmployedBanner: CourierInfoState.SelfEmployedBannerInfo,
    onClick: () -> Unit,
) {
    // A light theme uses textPrimary and a dark theme uses textInverse. The Surface passes this on
    // as contentColor to the Texts, which set no color of their own.
    val contentColor = if (Design.colorTheme.isLight) {
        Design.colors.textPrimary
    } else {
        Design.colors.textInverse
    }
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = Design.shapes.materialShapes.medium,
        color = Design.colors.background,
        contentColor = contentColor,
    ) {
        // The layout has only vertical padding. The 16dp left inset comes from linking the title
        // to parent.start, and the message reuses it by aligning to the title's start.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
        ) {
            val title = createRef()
            val mainText = createRef()
            Text(
                text = selfEmployedBanner.title,
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start, 16.dp)
                },
                style = Design.typography.body.bold,
            )
            Text(
                text = selfEmployedBanner.message,
                modifier = Modifier.constrainAs(mainText) {
                    top.linkTo(title.bottom, 4.dp)
                    start.linkTo(title.start)
                },
                style = Design.typography.body.medium,
            )
        }
    }
}

/**
 * Interactive preview in which tapping the notifications icon toggles the unread dot.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewToolbar() {
    // Preview-only local state. Its value feeds hasUnreadNotifications, and the notifications
    // callback flips it, so each tap recomposes the toolbar with the dot shown or hidden.
    val hasUnreadNotifications = remember { mutableStateOf(true) }
    DesignPreview {
        Toolbar(
            toolbarState = CourierInfoState.ToolbarState(
                backButton = false,
                title = "Профиль",
                showSettings = true,
                showNotifications = true,
                hasUnreadNotifications = hasUnreadNotifications.value,
            ),
            onBackButtonPressed = {},
            onSettingsClicked = {},
            onNotificationsClicked = { hasUnreadNotifications.value = !hasUnreadNotifications.value },
            onHelpClicked = {},
        )
    }
}

/**
 * Renders the decoration band on its own at full width.
 */
@Composable
private fun PreviewNewYearDecoration() {
    DesignPreview {
        NewYearDecoration(
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Three links, so the grid code takes the size % 3 == 0 path and produces a single row of three
 * tiles.
 */
@Composable
private fun PreviewQuickLinks() {
    DesignPreview {
        QuickLinks(
            modifier = Modifier,
            links = listOf(
                CourierInfoState.QuickLinkInfo(
                    link = CourierInfoModelState.QuickLink.WALLET, title = "Сегодня",
                    drawable = R.drawable.ic_order
                ),
                CourierInfoState.QuickLinkInfo(
                    link = CourierInfoModelState.QuickLink.STATISTICS, title = "Апрель",
                    drawable = R.drawable.ic_chart_pie
                ),
                CourierInfoState.QuickLinkInfo(
                    link = CourierInfoModelState.QuickLink.SELFIE, title = "Помощь",
                    drawable = R.drawable.ic_help
                ),
            ),
            onLinkClicked = {},
        )
    }
}

/**
 * Sample earnings card. The points line reads pointsTitle and points joined by a space, and the
 * money value uses non-breaking spaces so it stays on one line.
 */
@Composable
private fun PreviewTotalEarning() {
    DesignPreview {
        TotalEarning(
            earningsStatistics = CourierInfoState.EarningsStatistics(
                title = "С начала года",
                moneyTitle = "Итого за 2022",
                money = "15\u00A0768\u00A0₽",
                pointsTitle = "Баллы",
                points = "220",
            ),
            onStatisticsClicked = {},
            modifier = Modifier,
        )
    }
}

/**
 * Four items give four stacked title/value rows.
 */
@Composable
private fun PreviewOrderStatistics() {
    DesignPreview {
        OrdersStatistics(
            ordersStatistics = CourierInfoState.OrdersStatistics(
                items = listOf(
                    CourierInfoState.OrdersStatistics.Item(
                        title = "Доставках",
                        value = "1",
                    ),
                    CourierInfoState.OrdersStatistics.Item(
                        title = "На сумму",
                        value = "500\u00A0₽",
                    ),
                    CourierInfoState.OrdersStatistics.Item(
                        title = "Вам выплатят",
                        value = "450\u00A0₽",
                    ),
                    CourierInfoState.OrdersStatistics.Item(
                        title = "Чаевые",
                        value = "50\u00A0₽",
                    ),
                )
            ),
            modifier = Modifier,
        )
    }
}

/**
 * Draws the banner twice, once with a forced light theme and once with a forced dark theme. This
 * covers both branches of the content-color choice.
 */
@Composable
private fun PreviewSelfEmployedBanner() {
    Column {
        DesignPreview(
            palette = Palette.GREEN,
            theme = ColorTheme.FORCE_LIGHT
        ) {
            SelfEmployedBanner(
                selfEmployedBanner = CourierInfoState.SelfEmployedBannerInfo(
                    title = "Для самозанятых:",
                    model = CourierInfoModelState.SelfEmployedBanner.NoBanner,
                    message = "Теперь Экспресс может пригласить вас стать самозанятым"
                ),
                modifier = Modifier.fillMaxWidth(),
                onClick = {},
            )
        }
        DesignPreview(
            palette = Palette.GREEN,
            theme = ColorTheme.FORCE_DARK
        ) {
            SelfEmployedBanner(
                selfEmployedBanner = CourierInfoState.SelfEmployedBannerInfo(
                    title = "Для самозанятых:",
                    model = CourierInfoModelState.SelfEmployedBanner.NoBanner,
                    message = "Теперь Экспресс может пригласить вас стать самозанятым"
                ),
                modifier = Modifier.fillMaxWidth(),
                onClick = {},
            )
        }
    }
}

/**
 * isNewYear is false, so PersonalInfo keeps the colors already provided rather than building a
 * dark set. The avatar is null.
 */
@Composable
private fun PreviewPersonalInfo() {
    DesignPreview {
        PersonalInfo(
            modifier = Modifier,
            personalInfo = CourierInfoState.CourierInfoPersonalInfo(
                isNewYear = false,
                avatar = null,
                name = "Иван Иванович",
                rating = CourierInfoState.CourierInfoPersonalInfo.Rating("4.98", "124"),
            ),
            onRatingHelpClicked = {},
        )
    }
}

/**
 * Reminder strip on the warningLight background: an icon followed by HTML text that can contain
 * links. The icon tint and text color switch together between the light and dark themes.
 */
@Composable
private fun Reminder(
    html: String,
    onLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(color = Design.colors.warningLight)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // The 4dp top padding moves the icon down relative to the first line of text, since the
        // Row aligns its children to the top.
        Design.Icon(
            iconRes = R.drawable.ic_reminder,
            modifier = Modifier.padding(top = 4.dp),
            tint = if (Design.colorTheme.isLight) IconTint.PRIMARY else IconTint.INVERSE
        )
        Spacer(modifier = Modifier.width(8.dp))
        // fillMaxWidth makes the text take all the space left after the icon and the 8dp gap. Each
        // link tap hands its url string to onLinkClicked, which the root turns into
        // Msg.LinkClicked.
        Design.LinkableText(
            modifier = Modifier.fillMaxWidth(),
            html = html,
            color = if (Design.colorTheme.isLight) {
                Design.colors.textPrimary
            } else {
                Design.colors.textInverse
            },
            style = Design.typography.footnote.regular,
            onLinkClicked = onLinkClicked,
        )
    }
}

/**
 * Shows the personal info block, using a forced-dark copy of the current palette's colors whenever
 * personalInfo.isNewYear is set.
 */
@Composable
private fun PersonalInfo(
    personalInfo: CourierInfoState.CourierInfoPersonalInfo,
    onRatingHelpClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Captures the colors in effect above this point so that the non-holiday branch can hand the
    // same set back unchanged.
    val currentColors = LocalColors.current
    // Dark colors replace the current ones while the state asks for them
    val colors = remember(personalInfo.isNewYear, currentColors, Design.palette) {
        if (personalInfo.isNewYear) {
            designColors(Design.palette, ColorTheme.FORCE_DARK)
        } else {
            currentColors
        }
    }
    // The override reaches only the content nested here. Anything inside that reads LocalColors
    // gets the chosen set, and sibling sections keep the outer colors.
    CompositionLocalProvider(LocalColors provides colors) {
        // The block is built with this ConstraintLayout scope, an empty lambda, the state and the
        // rating-help callback. The trailing () calls the result right away so that it emits its
        // content inside this layout.
        ConstraintLayout(modifier = modifier) {
            // The photo, the name and the rating row with its help button.
            PersonalInfoContentBlock(this, {}, personalInfo, onRatingHelpClicked)()
        }
    }
}
