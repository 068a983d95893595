/*
 * Renders one notification row: the time as a secondary-colour caption above the body, which is
 * passed as HTML to Design.LinkableText. Tapping anywhere on the row reports the row's id through
 * onClicked. Tapping a link inside the body reports that link's string through onLinkClicked
 * instead.
 */
package com.zenberel.delivery.ui.notification_details.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talledor.base.ui.compose.components.LinkableText
import ui.design.Design

@Composable
fun NotificationCell(
    id: Long,
    time: String,
    text: String,
    onClicked: (Long) -> Unit,
    onLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and clickable precedes padding, so the padding lies inside
    // the touch area.
    Column(
        modifier = modifier
            .clickable { onClicked(id) }
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        Text(
            text = time,
            modifier = Modifier.fillMaxWidth(),
            color = Design.colors.textSecondary,
            style = Design.typography.caption.regular
        )

        Design.LinkableText(
            modifier = Modifier.fillMaxWidth(),
            html = text,
            linkColor = Design.colors.primary,
            style = Design.typography.body.medium,
            onLinkClicked = { link -> onLinkClicked(link) }
        )
    }
}
