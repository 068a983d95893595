/*
 * Holds a composable lambda that renders NotificationDetailsView with a fixed state containing one
 * item with id 0, plus two empty lambdas for the remaining parameters.
 */
package com.zenberel.delivery.ui.notification_details.view

import androidx.compose.runtime.Composable
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsViewState

internal object NotificationDetailsLayoutComposableSingletons {
  // Sample state for previewing the details layout
  val previewContent: @Composable () -> Unit = {
    NotificationDetailsView(
      NotificationDetailsViewState("Notifications",
        NotificationDetailsViewState.NotificationItem(0, "February, 18", "Hello an welcome to courier.example!",
        )
      ),
      {}, {}
    )
  }
}
