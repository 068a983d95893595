/*
 * Builds the Compose notifications screen from the state held by NotificationsViewModel.
 * NotificationsLayout collects the view model's state flow and hands each state to
 * NotificationsView, with the back, refresh, load-more and link callbacks forwarded to the view
 * model. NotificationsView draws a top bar and an embedded view-binding layout, then picks a body
 * by the state's body type: a blank box, a swipe-refreshable list, a full-screen error with a
 * retry button, or a centered spinner. The list asks for the next page when its last notification
 * row is composed.
 */
package com.zenberel.delivery.ui.notifications.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.talledor.base.ui.compose.components.Button
import com.talledor.base.ui.compose.components.TopAppBar
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zenberel.delivery.ui.notification_details.view.NotificationCell
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsViewModel
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsViewState
import databinding.SurgePricingIndicatorFragmentWrappedBinding
import ui.design.Design

/**
 * Centers the error text and its button inside a padded full-size column; the button calls the
 * same refresh callback that swipe-to-refresh uses.
 */
@Composable
fun FullScreenError(
    body: NotificationsViewState.Body.FullScreenError,
    onRefreshRequested: () -> Unit,
) {
    // spacedBy with CenterVertically keeps 16dp between the text and the button and centers that
    // pair vertically on the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
    ) {
        Text(
            text = body.text,
            style = Design.typography.body.regular,
            textAlign = TextAlign.Center,
        )
        Design.Button(
            onClick = onRefreshRequested,
            text = body.button
        )
    }
}

/**
 * Draws a section title between groups of notifications; its top padding (24dp) is larger than its
 * bottom padding (4dp), so the title sits close to the rows it heads.
 */
@Composable
private fun Header(
    text: String,
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 4.dp
            ),
        text = text,
        color = Design.colors.textPrimary,
        style = Design.typography.heading3Styles.baseStyle,
    )
}

@Preview
@Composable
private fun HeaderPreview() {
    Header("YESTERDAY")
}

/**
 * Public entry point for the screen; every new value from stateFlow recomposes the whole view with
 * that state.
 */
@Composable
fun NotificationsLayout(viewModel: NotificationsViewModel) {
    // Because the source is a state flow, its current value is shown at once on the first
    // composition.
    val state by viewModel.stateFlow.collectAsState()
    NotificationsView(
        state = state,
        onBackPressed = { viewModel.goBack() },
        onRefreshRequested = { viewModel.refresh() },
        onEndOfListReached = { viewModel.loadMore() },
        onLinkClicked = { viewModel.openUrl(it) },
    )
}

/**
 * Wraps the rows in SwipeRefresh, so pulling down calls onRefreshRequested, and renders headers,
 * notification cells and progress rows from body.items in order.
 */
@Composable
private fun NotificationsList(
    body: NotificationsViewState.Body.Content,
    onRefreshRequested: () -> Unit,
    onEndOfListReached: () -> Unit,
    onLinkClicked: (String) -> Unit,
) {
    // The remembered state takes body.isRefreshingList on every recomposition, so the indicator
    // always follows the view state rather than tracking its own.
    SwipeRefresh(
        modifier = Modifier.fillMaxSize(),
        state = rememberSwipeRefreshState(body.isRefreshingList),
        onRefresh = onRefreshRequested,
    ) {
        // rememberLazyListState keeps the scroll position across recompositions, so a new page or
        // refresh does not jump back to the top.
        LazyColumn(
            state = rememberLazyListState(),
        ) {
            // Rows are keyed by item.key, so each row keeps its identity when the list changes.
            // The keys must be unique within body.items, because LazyColumn rejects duplicate
            // keys.
            items(
                items = body.items,
                key = { it.key },
            ) { notificationItem ->
                when (notificationItem) {
                    is NotificationsViewState.ListItem.Header -> Header(notificationItem.title)
                    is NotificationsViewState.ListItem.Notification -> Column {
                        NotificationCell(
                            text = notificationItem.text,
                            time = notificationItem.time,
                            id = notificationItem.id,
                            onClicked = {},
                            onLinkClicked = onLinkClicked,
                        )
                    }

                    is NotificationsViewState.ListItem.ProgressItem -> Progress(
                        Modifier
                            .fillMaxWidth()
                            .height(64.dp)
                    )
                }

                // Reaching the last notification asks for the next page
                if (notificationItem is NotificationsViewState.ListItem.Notification && body.items.last() == notificationItem)
                    // This runs while the row is being composed, and only when the last item is a
                    // notification. For example, [Header, N1, N2] calls loadMore when N2 is
                    // composed, but [Header, N1, N2, ProgressItem] does not. It can run again
                    // whenever that row recomposes.
                    onEndOfListReached.invoke()
            }
        }
    }
}

/**
 * Content preview with the refresh indicator on, one header and two notifications. The first
 * notification's text contains a line separator followed by a URL, so the preview shows a cell
 * with a link.
 */
@Preview
@Composable
private fun NotificationsListViewPreview1() {
    // The arguments are positional; the four empty lambdas fill onBackPressed, onRefreshRequested,
    // onEndOfListReached and onLinkClicked in that order.
    NotificationsView(
        NotificationsViewState(
            "Notifications",
            NotificationsViewState.Body.Content(
                isRefreshingList = true,
                listOf(
                    NotificationsViewState.ListItem.Header("header@TODAY", "TODAY"),
                    NotificationsViewState.ListItem.Notification(
                        "notification@001",
                        1,
                        "09:55",
                        "Иван Петров, добро пожаловать в команду! У вас есть опытный курьер-наставник, он поможет быстрее разобраться в приложении и ответит на все вопросы. Заходите в чат Telegram:\u2028https://links.example/chat"
                    ),
                    NotificationsViewState.ListItem.Notification(
                        "notification@002",
                        2,
                        "08:00",
                        "Старое сообщение"
                    ),
                )
            )
        ),
        {},
        {},
        {},
        {}
    )
}

/**
 * Preview of the full-screen error body with its message and retry label.
 */
@Preview
@Composable
private fun NotificationsListViewPreview2() {
    NotificationsView(
        NotificationsViewState(
            "Notifications",
            NotificationsViewState.Body.FullScreenError("Something went wrong!", "Retry")
        ),
        {},
        {},
        {},
        {}
    )
}

@Composable
private fun NotificationsView(
    state: NotificationsViewState,
    onBackPressed: () -> Unit,
    onRefreshRequested: () -> Unit,
    onEndOfListReached: () -> Unit,
    onLinkClicked: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Design.TopAppBar(
            title = state.title,
            onBackClick = onBackPressed
        )

        // Inflates the view-binding layout into Compose between the top bar and the body, so it
        // appears for every body state.
        AndroidViewBinding(SurgePricingIndicatorFragmentWrappedBinding::inflate)

        when (val body = state.body) {
            is NotificationsViewState.Body.Loading -> Box(modifier = Modifier.fillMaxSize())
            is NotificationsViewState.Body.Content -> NotificationsList(
                body = body,
                onRefreshRequested = onRefreshRequested,
                onEndOfListReached = onEndOfListReached,
                onLinkClicked = onLinkClicked,
            )

            is NotificationsViewState.Body.FullScreenError -> {
                FullScreenError(body, onRefreshRequested)
            }

            is NotificationsViewState.Body.Empty -> {
                // Empty fills the screen with a spinner, while Loading shows only a blank
                // full-size box.
                Progress(Modifier.fillMaxSize())
            }
        }
    }
}

/**
 * Centers a spinner inside a box sized by the caller: a 64dp-high row at the end of the list, or
 * the full screen for the Empty body.
 */
@Composable
private fun Progress(modifier: Modifier) {
    Box(
        modifier = modifier,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
