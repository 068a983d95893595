/*
 * Draws a full-screen announcement from an AnnouncementViewState and sends user actions back
 * through three callbacks, keeping no state of its own. A ConstraintLayout places a text column
 * above a buttons column that is pinned to the bottom. The text column stretches to fill the space
 * between the top and the buttons, so the HTML body scrolls inside it while the checkbox and
 * button stay visible. Links in both HTML texts are passed to linkClick. A preview renders the
 * layout with sample state inside the design theme.
 */
package ru.mibetec.ui.announcement.announcement.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.talledor.base.ui.compose.components.Button
import com.talledor.base.ui.compose.components.ButtonStyle
import com.talledor.base.ui.compose.components.Icon
import com.talledor.base.ui.compose.components.IconTint
import com.talledor.base.ui.compose.components.LinkableText
import com.talledor.base.ui.compose.theme.DesignTheme

import ui.design.Design

import my.delivery.R

import ru.mibetec.ui.announcement.announcement.AnnouncementViewState

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AnnouncementLayout(
    state: AnnouncementViewState,
    linkClick: (url: String) -> Unit,
    checkBoxCheckedChanged: (isChecked: Boolean) -> Unit,
    agreeClick: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Design.colors.background)
    ) {
        // Both references are created in one call so that each block can anchor to the other: the
        // text column's bottom links to the top of the buttons column.
        val (text, buttons) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(text) {
                    top.linkTo(parent.top)
                    bottom.linkTo(buttons.top)
                    // fillToConstraints makes the column exactly as tall as the gap between the
                    // parent top and the buttons top; with wrapped height, a long body could run
                    // under the buttons.
                    height = Dimension.fillToConstraints
                }
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 16.dp),
                text = state.title,
                style = Design.typography.headline.regular
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Design.colors.warningLight)
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Design.Icon(
                    R.drawable.ic_order_abandon_warning,
                    tint = IconTint.ON_WARNING
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = state.attentionWarning,
                    style = Design.typography.body.regular.copy(
                        color = Design.colors.textOnWarning
                    )
                )
            }
            // The Column gives this last child only the height left after the title and warning
            // row, so verticalScroll scrolls a long body inside that bounded area instead of
            // pushing the buttons off screen.
            Design.LinkableText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .verticalScroll(state = rememberScrollState()),
                html = state.text,
                style = Design.typography.text.regular,
                linkColor = Design.colors.primary,
                onLinkClicked = { linkClick(it) }
            )
        }
        // Only the bottom is constrained, so this column wraps its content and grows upward from
        // the screen edge; its height sets how much room the text column gets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .constrainAs(ref = buttons) {
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // Top alignment keeps the checkbox level with the first line of a checkbox text that
            // wraps onto several lines.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Lets the checkbox sit without the minimum touch-target padding
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentEnforcement provides false
                ) {
                    // The checkbox is controlled: it shows state.isCheckBoxChecked and only
                    // reports toggles, so it changes visually only when the caller supplies a new
                    // state.
                    Checkbox(
                        checked = state.isCheckBoxChecked,
                        onCheckedChange = { isChecked ->
                            checkBoxCheckedChanged(isChecked)
                        },
                        colors = CheckboxDefaults.colors(
                            checkedColor = Design.colors.primary,
                            uncheckedColor = Design.colors.textSecondary
                        )
                    )
                }
                Spacer(modifier = Modifier.size(10.dp))
                // includeFontPadding is turned off so the first text line starts at the top edge
                // of the row, lining up with the top-aligned checkbox.
                Design.LinkableText(
                    modifier = Modifier,
                    html = state.checkboxText,
                    style = Design.typography.text.regular.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    linkColor = Design.colors.primary,
                    onLinkClicked = { linkClick(it) }
                )
            }
            // Enablement comes only from state.isButtonEnabled; nothing here ties it to the
            // checkbox, so the caller decides when agreeing is allowed.
            Design.Button(
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.PRIMARY,
                onClick = { agreeClick() },
                enabled = state.isButtonEnabled,
                text = state.buttonText
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
internal fun AnnouncementLayoutPreview() {
    // Wrapping in DesignTheme lets the Design colors and typography used above resolve in the
    // preview; all callbacks are no-ops.
    Design.DesignTheme {
        AnnouncementLayout(
            state = AnnouncementLayoutContent,
            linkClick = {},
            checkBoxCheckedChanged = {},
            agreeClick = {}
        )
    }
}

/** Sample state of the preview. */
private val AnnouncementLayoutContent = AnnouncementViewState(
    title = "Announcement",
    attentionWarning = "Please read to the end",
    text = "Terms with a <a href=\"https://example.com\">link</a>",
    checkboxText = "I have read the terms",
    isCheckBoxChecked = false,
    buttonText = "Agree",
    isButtonEnabled = false
)
