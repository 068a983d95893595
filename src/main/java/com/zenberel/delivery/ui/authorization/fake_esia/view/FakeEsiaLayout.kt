/*
 * Shows a screen with a top bar, whose title comes from the state and whose back button calls
 * onBackPressed, above a scrolling, full-width, cropped image. A transparent strip lies over part
 * of that image and reports taps through onLoginAreaClicked, so the image itself serves as the
 * screen's content. The screen has no other controls. Both previews render only placeholder text
 * inside the theme, not FakeEsiaView.
 */
package com.zenberel.delivery.ui.authorization.fake_esia.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.talledor.base.ui.compose.components.TopAppBar
import com.talledor.base.ui.compose.theme.DesignTheme
import com.zenberel.delivery.ui.authorization.fake_esia.viewmodel.FakeEsiaState

import ui.design.Design

import my.delivery.R

@Composable
fun FakeEsiaView(
    state: FakeEsiaState,
    onBackPressed: () -> Unit,
    onLoginAreaClicked: () -> Unit
) {
    // The column fills the screen so the top bar stays fixed while the scroll area below takes
    // what is left.
    Column(modifier = Modifier.fillMaxSize()) {

        Design.TopAppBar(
            title = state.title,
            onBackClick = onBackPressed
        )

        // weight(1f) gives this Box all height remaining under the top bar, and verticalScroll
        // lets a taller image scroll inside it; Box children stack, so the later tap area is drawn
        // over the image.
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .verticalScroll(rememberScrollState())) {
            // The tap area is placed by fixed dp offsets (150 down, 350 tall), not relative to the
            // image, so swapping this drawable means rechecking those offsets.
            Image(
                painterResource(R.drawable.fake_esia),
                modifier = Modifier
                    .fillMaxWidth(),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // Invisible tap area over the login part of the image
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 150.dp)
                    .height(350.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null) {
                        // With indication set to null no ripple is drawn, so the area stays
                        // invisible while each tap still reaches onLoginAreaClicked.
                        onLoginAreaClicked.invoke()
                    }
            )
        }
    }
}

@Preview(name = "small screen", device = Devices.NEXUS_5, group = "small")
@Composable
fun PreviewSmallScreen() {
    // Wraps only a Text, so this preview shows the theme but not the fake screen layout.
    Design.DesignTheme {
        Text("Title")
    }
}

@Preview(name = "large screen", device = Devices.PIXEL_XL, group = "large")
@Composable
fun PreviewLargeScreen() {
    Design.DesignTheme {
        Text("Title")
    }
}
