/*
 * Shows a card whose title row toggles content that animates in and out. The open state is saved,
 * so it survives recreation. The title takes the row's spare width beside an arrow that points up
 * while the card is open.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import ui.design.Design

/**
 * A card whose [title] row opens and closes its [content]; it starts open.
 */
@Composable
fun Design.CollapsibleBox(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // rememberSaveable keeps the state across configuration changes and process recreation, not
    // only across recomposition.
    var expanded by rememberSaveable { mutableStateOf(true) }
    // The background is drawn with the card shape before the padding, so the 16 dp inset lies
    // inside the card.
    Column(modifier = modifier.fillMaxWidth().background(colors.background, shapes.cardShape).padding(16.dp)) {
        // A tap anywhere on the row, arrow included, flips the state.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the arrow does not use, which keeps the
            // arrow at the end.
            Box(modifier = Modifier.weight(1f)) { title() }
            // With a null description, accessibility services do not announce the arrow.
            Icon(rememberVectorPainter(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown), null)
        }
        // Once its exit animation ends, AnimatedVisibility removes the content from composition.
        AnimatedVisibility(visible = expanded) { content() }
    }
}
