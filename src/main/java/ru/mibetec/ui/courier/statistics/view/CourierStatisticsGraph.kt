/*
 * Draws a bar chart of amounts per period. It has a header showing the maximum amount's text, a
 * dashed divider, and then one clickable bar per graph column, scaled against graph.maxAmount.
 * CourierStatisticsGraph gives the columns equal widths and passes each amount, together with the
 * shared maximum, to ColumnGraphics, which draws either a flat line or a filled bar. A click
 * reports the column's periodStart through onColumnClicked. Highlighting comes only from each
 * column's isSelected flag, so the caller must pass updated state back in.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talledor.base.ui.compose.theme.DesignTheme
import ui.design.Design
import java.math.BigDecimal
import org.joda.time.LocalDate
import ru.mibetec.base.utils.isZero
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState.ContentState.LoadedState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CourierStatisticsGraph(
    graph: LoadedState.Graph,
    onColumnClicked: (LocalDate) -> Unit,
) {
    // The whole chart has a fixed height of 180dp, so the bars get only the space left after the
    // header text, the dashed line and the two caption rows.
    Column(modifier = Modifier.fillMaxWidth().height(180.dp)) {
        Text(
            text = graph.maxAmountText,
            style = Design.typography.body.bold,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        DashedLine(Modifier.fillMaxWidth().height(1.dp))
        Row(modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
            // Every column has weight 1f, so the columns split the row width equally; four columns
            // each get a quarter of the width inside the 8dp side padding.
            graph.columns.forEach { column ->
                Surface(
                    onClick = { onColumnClicked(column.periodStart) },
                    modifier = Modifier.fillMaxHeight().weight(1f),
                    shape = Design.shapes.materialShapes.small,
                    color = if (column.isSelected) Design.colors.primary else Color.Transparent
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Inside the column, weight(1f) gives the bar area only the height left
                        // after both captions are measured, so the captions stay visible at the
                        // bottom.
                        ColumnGraphics(
                            maxAmount = graph.maxAmount,
                            amount = column.amount,
                            modifier = Modifier.padding(horizontal = 8.dp).fillMaxWidth().weight(1f)
                        )
                        Text(
                            text = column.captionLine1,
                            style = Design.typography.caption.bold,
                            maxLines = 1
                        )
                        Text(
                            text = column.captionLine2,
                            style = Design.typography.caption.regular,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Aligns its content to the bottom, so bars rise from a common baseline.
 */
@Composable
private fun ColumnGraphics(
    modifier: Modifier = Modifier,
    maxAmount: BigDecimal,
    amount: BigDecimal,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom
    ) {
        // A zero amount is drawn as a 1dp divider-coloured line rather than an empty space, so the
        // column still shows a baseline.
        if (amount.isZero()) {
            Spacer(
                Modifier.fillMaxWidth().height(1.dp).background(color = Design.colors.divider)
            )
        } else {
            // Non-empty columns are never drawn lower than 10% of the maximum height
            val fraction = (amount.toDouble() / maxAmount.toDouble()).coerceAtLeast(0.1)
            Box(
                (Modifier.fillMaxWidth().fillMaxHeight(fraction.toFloat()).background(
                    color = Design.colors.primary,
                    shape = Design.shapes.materialShapes.small
                ))
            )
        }
    }
}

@Composable
private fun DashedLine(
    modifier: Modifier = Modifier,
) {
    // The colour and the pixel size are read here in composable scope, because the Canvas draw
    // lambda is not a composable context.
    val color = Design.colors.divider
    // Despite its name, this value is used only as the dash length and the gap length, so the
    // pattern repeats every 10dp.
    val strokeWidth = with(LocalDensity.current) { 5.dp.toPx() }
    val dashPathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(strokeWidth, strokeWidth),
        phase = 0f
    )
    Canvas(modifier) {
        // The line is drawn along the top edge with drawLine's default stroke width.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            pathEffect = dashPathEffect
        )
    }
}

/**
 * The sample amounts cover zero, a value below the 10% floor, the full maximum and a mid value,
 * with the second column selected.
 */
@Composable
@Preview(showBackground = true)
@Suppress("Unused")
fun PreviewGraphSmallScreen() {
    Design.DesignTheme {
        CourierStatisticsGraph(
            graph = LoadedState.Graph(
                maxAmountText = "85 000",
                maxAmount = BigDecimal.valueOf(85000),
                columns = listOf(
                    LoadedState.Graph.Column(captionLine1 = "01", captionLine2 = "kW", periodStart = LocalDate.now(), periodEnd = LocalDate.now(), amount = BigDecimal.ZERO, isSelected = false),
                    LoadedState.Graph.Column(captionLine1 = "08", captionLine2 = "kW", periodStart = LocalDate.now(), periodEnd = LocalDate.now(), amount = BigDecimal.valueOf(3836), isSelected = true),
                    LoadedState.Graph.Column(captionLine1 = "15", captionLine2 = "kW", periodStart = LocalDate.now(), periodEnd = LocalDate.now(), amount = BigDecimal.valueOf(85000), isSelected = false),
                    LoadedState.Graph.Column(captionLine1 = "22", captionLine2 = "kW", periodStart = LocalDate.now(), periodEnd = LocalDate.now(), amount = BigDecimal.valueOf(12492), isSelected = false),
                )
            ),
            onColumnClicked = {}
        )
    }
}
