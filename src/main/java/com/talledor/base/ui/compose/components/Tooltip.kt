/*
 * Shows a bubble while the user holds a pointer on wrapped content, and places a popup bubble
 * beside a rectangle given in window coordinates. BoxWithTooltip tracks its own window bounds
 * through two layout callbacks and tracks a press flag through a pointer-input loop. While the
 * flag is set, it passes those bounds to Tooltip. Tooltip places a Popup through a position
 * provider that picks above or below, centers on the target and clamps to the screen margins. The
 * provider then writes the chosen side and arrow offset into a shape state that the popup's
 * background draws with.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import my.delivery.R
import ui.design.Design
import kotlin.math.roundToInt

private val ArrowHeight = 12.dp
private val VerticalPadding = 6.dp
private val VerticalOffset = 8.dp
private val ScreenMargin = 12.dp

@Composable
fun Design.BoxWithTooltip(
    modifier: Modifier = Modifier,
    preferredPosition: TooltipPosition = TooltipPosition.ABOVE_TARGET_RECT,
    tooltipContent: @Composable BoxScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // Starts as Rect.Zero, which Tooltip treats as empty and skips, so nothing shows until the box
    // has been measured.
    var tooltipTargetRect by remember { mutableStateOf(Rect.Zero) }
    var isPressed by remember { mutableStateOf(false) }

    // The tooltip exists only while isPressed, so it disappears as soon as the press ends.
    if (isPressed) {
        Design.Tooltip(
            targetRectInWindow = tooltipTargetRect,
            preferredPosition = preferredPosition,
            content = { tooltipContent() },
        )
    }

    Box(
        modifier
            .onGloballyPositioned {
                val positionInWindow = it.positionInWindow()
                // Moves the stored rect's top-left to the window position and keeps the size from
                // onSizeChanged. E.g. rect (0, 0, 100, 40) at window position (20, 300) becomes
                // (20, 300, 120, 340).
                tooltipTargetRect = tooltipTargetRect.translate(-tooltipTargetRect.left + positionInWindow.x, -tooltipTargetRect.top + positionInWindow.y)
            }
            .onSizeChanged {
                // Keeps the top-left and rebuilds right and bottom from the new size, while the
                // translate above keeps the size, so the rect comes out right whichever callback
                // runs first.
                tooltipTargetRect = tooltipTargetRect.copy(right = it.width + tooltipTargetRect.left, bottom = tooltipTargetRect.top + it.height)
            }
            .pointerInput(Unit) {
                forEachGesture {
                    awaitPointerEventScope {
                        // Waits for the first down of each gesture, and forEachGesture restarts
                        // the block after each release.
                        awaitFirstDown()
                        isPressed = true
                        // Reads events until one has no pointer still pressed, so with several
                        // fingers down the tooltip stays until the last one lifts.
                        do {
                            val event = awaitPointerEvent()
                        } while (event.changes.any { it.pressed })
                        isPressed = false
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) { content() }
}

@Composable
fun Design.Tooltip(
    targetRectInWindow: Rect,
    preferredPosition: TooltipPosition = TooltipPosition.ABOVE_TARGET_RECT,
    backgroundColor: Color = Color.Unspecified,
    onDismissRequest: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // True when width or height is not positive, which covers the Rect.Zero start value.
    if (targetRectInWindow.isEmpty) return

    // Held in state so calculatePosition, which runs outside composition, can hand the final side
    // and arrow offset to the background drawn inside the Popup.
    val bubbleShape = remember {
        mutableStateOf(
            TooltipArrowShape(
                position = preferredPosition,
                arrowOffset = 0,
                cornerRadius = 8.dp
            )
        )
    }

    val density = LocalDensity.current
    // Pixel values, since the position provider works in window pixels.
    val margin = with(density) { ScreenMargin.toPx() }
    val arrowHeight = with(density) { ArrowHeight.toPx() }
    val verticalOffset = with(density) { VerticalOffset.toPx() }

    // Keyed on target and side, so a moved target gets a new provider and the popup is placed
    // again.
    val positionProvider = remember(targetRectInWindow, preferredPosition) {
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize
            ): IntOffset {
                var position = preferredPosition

                // Auto-flip if doesn't fit
                val fitsAbove = targetRectInWindow.top - popupContentSize.height > 0
                val fitsBelow = targetRectInWindow.bottom + popupContentSize.height < windowSize.height
                // The other side is taken without checking that it fits. E.g. preferred above,
                // target top 50, popup height 80: 50 - 80 > 0 is false, so below is used.
                position = if (
                    when (position) {
                        TooltipPosition.ABOVE_TARGET_RECT -> fitsAbove
                        TooltipPosition.BELOW_TARGET_RECT -> fitsBelow
                    }
                ) {
                    position
                } else {
                    when (position) {
                        TooltipPosition.ABOVE_TARGET_RECT -> TooltipPosition.BELOW_TARGET_RECT
                        TooltipPosition.BELOW_TARGET_RECT -> TooltipPosition.ABOVE_TARGET_RECT
                    }
                }

                val alignment = when (position) {
                    TooltipPosition.ABOVE_TARGET_RECT -> Alignment.TopCenter
                    TooltipPosition.BELOW_TARGET_RECT -> Alignment.BottomCenter
                }

                // Only x is used, and center alignment gives (targetWidth - popupWidth)/2. E.g.
                // target left 100, width 40 and popup width 120 give x = 100 + (40 - 120)/2 = 60.
                val contentOffset = alignment.align(
                    popupContentSize,
                    IntSize(targetRectInWindow.width.roundToInt(), targetRectInWindow.height.roundToInt()),
                    layoutDirection
                )
                val x = targetRectInWindow.left + contentOffset.x
                val y = when (position) {
                    // Above leaves verticalOffset pixels between the popup's bottom and the
                    // target's top, and below leaves the same gap under the target's bottom.
                    TooltipPosition.ABOVE_TARGET_RECT -> targetRectInWindow.top - popupContentSize.height - verticalOffset
                    TooltipPosition.BELOW_TARGET_RECT -> targetRectInWindow.bottom + verticalOffset
                }
                var popupRect = Rect(Offset(x, y), popupContentSize.toSize())

                // Clamp horizontally
                if (popupRect.left < margin) popupRect = popupRect.translate(margin - popupRect.left, 0f)
                // Runs after the left clamp, so a popup wider than the window less both margins
                // ends at the right margin and past the left one.
                if (popupRect.right > windowSize.width - margin) popupRect = popupRect.translate(windowSize.width - margin - popupRect.right, 0f)

                // Update arrow to point to target
                val targetCenterX = targetRectInWindow.center.x
                val popupCenterX = popupRect.center.x
                // Half the width, plus the target center's distance from the popup center, plus
                // half the arrow height. E.g. width 200, arrowHeight 36 and a popup shifted 50
                // right of the target give 100 - 50 + 18 = 68. maxOf keeps the upper bound from
                // dropping below the lower one, which coerceIn rejects with an exception, when the
                // popup is narrower than two arrow heights.
                val arrowOffsetX = (popupRect.width / 2 + (targetCenterX - popupCenterX) + arrowHeight / 2)
                    .coerceIn(arrowHeight, maxOf(arrowHeight, popupRect.width - arrowHeight))
                    .roundToInt()
                // Writing this state from the position pass makes the background redraw with the
                // flipped side and the new arrow offset.
                bubbleShape.value = bubbleShape.value.copy(position = position, arrowOffset = arrowOffsetX)

                val topLeft = popupRect.topLeft
                return IntOffset(topLeft.x.roundToInt(), topLeft.y.roundToInt())
            }
        }
    }

    // With clipping off, the popup keeps the computed offset even past the window edge, so the
    // horizontal clamp above is the only limit. Outside clicks call onDismissRequest, and back
    // presses are ignored.
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = true,
            clippingEnabled = false
        )
    ) {
        // Color.Unspecified means the caller gave no color, so the resource color is used.
        val bgColor = if (backgroundColor == Color.Unspecified) {
            colorResource(R.color.tooltipBackground)
        } else backgroundColor
        // The width cap of screen width less a margin on each side keeps the bubble within the
        // span the horizontal clamps allow.
        Box(
            Modifier
                .background(bgColor, bubbleShape.value)
                .padding(vertical = VerticalPadding)
                .widthIn(max = LocalConfiguration.current.screenWidthDp.dp - 2 * ScreenMargin),
        ) { content() }

    }
}
