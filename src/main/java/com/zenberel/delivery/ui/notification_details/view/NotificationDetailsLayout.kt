/*
 * Shows the details of one notification. NotificationDetailsLayout collects the view model's state
 * and passes it to the stateless NotificationDetailsView, routing back navigation to close and
 * link taps to openLink. NotificationDetailsView puts a top app bar above a scrollable column that
 * holds one NotificationCell. A private sample composable renders the view with fixed state inside
 * the design theme.
 */
package com.zenberel.delivery.ui.notification_details.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talledor.base.ui.compose.components.TopAppBar
import com.talledor.base.ui.compose.theme.DesignTheme
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsViewModel
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsViewState
import java.util.Date
import ui.design.Design

@Composable
fun NotificationDetailsLayout(viewModel: NotificationDetailsViewModel) {
    // collectAsState recomposes this layout whenever stateFlow emits, and the by delegate reads
    // its latest value.
    val state by viewModel.stateFlow.collectAsState()
    // The trailing lambda is onLinkClicked, so the tapped link string goes to openLink.
    NotificationDetailsView(state = state, onBackPressed = viewModel::close) {
        viewModel.openLink(it)
    }
}

@Composable
private fun NotificationDetailsPreview() {
    Design.DesignTheme {
        NotificationDetailsView(
            state = NotificationDetailsViewState(
                title = "Абвба ффы",
                notificationItem = NotificationDetailsViewState.NotificationItem(Date().time, "Дроп2", "Заказ ...38160 принял example")
            ),
            onBackPressed = {},
            onLinkClicked = {}
        )
    }
}

@Composable
internal fun NotificationDetailsView(
    state: NotificationDetailsViewState,
    onBackPressed: () -> Unit,
    onLinkClicked: (link: String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
       Design.TopAppBar(title = state.title, showBackButton = true, onBackClick = onBackPressed)
        // Padding comes after verticalScroll, so the 8dp vertical gap sits inside the scrolled
        // content and moves with it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(vertical = 8.dp)
        ) {
            NotificationCell(
                id = state.notificationItem.id,
                time = state.notificationItem.time,
                text = state.notificationItem.text,
                // Clicks on the cell itself are ignored on the details screen
                onClicked = {},
                onLinkClicked = onLinkClicked
            )
        }
    }

}
