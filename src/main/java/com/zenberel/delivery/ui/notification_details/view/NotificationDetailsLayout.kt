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
    // Each emission of stateFlow recomposes the screen, so title and item always reflect the view
    // model's latest state.
    val state by viewModel.stateFlow.collectAsState()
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
                notificationItem = NotificationItem("4eghqre7hhe", "Дроп2", Date().time, "Заказ ...38160 принял example", "https://link.example/4eghqre7hhe", "drop")
            ),
            onBackPressed = {},
            onLinkClicked = {}
        )
    }
}

@Composable
private fun NotificationDetailsView(
    state: NotificationDetailsViewState,
    onBackPressed: () -> Unit,
    onLinkClicked: (link: String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
       Design.TopAppBar(title = state.title, isBackButton = true, backClick = onBackPressed)
        // Only this inner column scrolls, so the app bar above it stays in place while a long
        // message is read.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(vertical = 8.dp)
        ) {
            // The cell gets only title, message and date from the item. Links inside it still
            // reach the view model.
            NotificationCell(
                title = state.notificationItem.title,
                message = state.notificationItem.message,
                createDate = state.notificationItem.createDate,
                // Clicks on the cell itself are ignored on the details screen
                onClick = {},
                onLinkClicked = onLinkClicked
            )
        }
    }

}
