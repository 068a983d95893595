/*
 * Renders the selfie profile screen from a SelfieViewState and reports user actions only by
 * passing SelfieStore.Message values to the dispatch callback, so these composables keep no state
 * of their own. The top bar sends HelpClicked and BackClicked, and the photo card sends
 * SelfieClicked. The body shown depends on the state's body variant: a prompt with a tappable card
 * when there is no selfie, the picture loaded from its URL when there is one, or a centred spinner
 * while uploading. Three previews render each variant with fixed sample data and a no-op dispatch.
 */
package com.zenberel.delivery.ui.profile.selfie.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talledor.base.ui.compose.components.IconButton
import com.talledor.base.ui.compose.components.Icon
import com.talledor.base.ui.compose.components.IconTint
import com.talledor.base.ui.compose.components.Image
import com.talledor.base.ui.compose.components.TopAppBar
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore
import com.zenberel.delivery.ui.profile.selfie.store.SelfieViewState
import com.zenberel.utils.NetworkImage
import ui.design.Design
import my.delivery.R

/**
 * The column fills the full height, so the body branches below can use fillMaxSize to take
 * whatever space is left under the top bar.
 */
@Composable
fun SelfieLayout(
    state: SelfieViewState,
    dispatch: (SelfieStore.Message) -> Unit
) = Column(
    modifier = Modifier.fillMaxHeight()
) {
    Design.TopAppBar(
        title = state.title,
        action = {
            Design.IconButton(iconResId = R.drawable.ic_help, onClick = { dispatch(SelfieStore.Message.HelpClicked)} )
        },
        onBackClick = { dispatch(SelfieStore.Message.BackClicked) }
    )

    // Each branch receives state.body already smart-cast to its own variant, so each body
    // composable accepts only the type it draws.
    when (state.body) {
        is SelfieViewState.SelfieBody.NoSelfie -> NoSelfieBody(body = state.body, dispatch = dispatch)
        is SelfieViewState.SelfieBody.Selfie -> SelfieBody(body = state.body)
        is SelfieViewState.SelfieBody.UploadingBody -> {
            // Because the Box fills only the space left under the top bar, the spinner is centred
            // in that area rather than on the whole screen.
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Stacks a 200 dp photo card above a Box that takes the remaining height for the hint bubble and
 * the decorative pictures.
 */
@Composable
private fun NoSelfieBody(body: SelfieViewState.SelfieBody.NoSelfie, dispatch: (SelfieStore.Message) -> Unit) = Column {
    Surface(
        modifier = Modifier
            .padding(vertical = 24.dp)
            .align(Alignment.CenterHorizontally)
            .size(200.dp),
        shape = RoundedCornerShape(8.dp),
        color = Color.White
    ) {
        // The click handler sits on a Box that fills the card, so a tap anywhere in the 200 dp
        // square, including on the image or the label, dispatches SelfieClicked.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { dispatch(SelfieStore.Message.SelfieClicked) }
        ) {
            Design.Image(
                imageRes = R.drawable.bg_selfie_button,
                modifier = Modifier.fillMaxSize()
            )
            // Declared after the background image, so it is drawn on top of it in the centre of
            // the card.
            Surface(
                modifier = Modifier.align(Alignment.Center),
                shape = RoundedCornerShape(16.dp),
                color = Design.colors.materialColors.onPrimary,
            ) {
                // A width of 104 dp with 18 dp padding on each side leaves 68 dp for the icon and
                // label, so longer button text wraps onto several centred lines.
                Column(
                    modifier = Modifier
                        .width(104.dp)
                        .padding(horizontal = 18.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Design.Icon(
                        R.drawable.ic_camera_outlined,
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .size(40.dp),
                        IconTint.INVERSE
                    )

                    Text(
                        text = body.selfieButtonText,
                        textAlign = TextAlign.Center,
                        style = Design.typography.label.base.copy(color = Design.colors.textInverse)
                    )
                }
            }
        }

    }


    // Children are drawn in declaration order: the bubble group first, then the bottom strip, then
    // the courier picture, which overlaps the strip.
    Box(modifier = Modifier.fillMaxSize()) {
        // The 114 dp bottom padding lifts the bubble group above the 52 dp strip and the courier
        // picture.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, bottom = 114.dp)
        ) {
            // The arrow sits at the bottom start of the group, in the 66 dp gap that the bubble's
            // bottom padding leaves below it.
            Design.Image(
                imageRes = R.drawable.bg_selfie_arrow,
                modifier = Modifier.align(Alignment.BottomStart)
            )

            // The bubble is declared after the arrow, so it is drawn over any part of the arrow
            // that reaches into it; the 50 dp radius rounds its ends.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 66.dp),
                shape = RoundedCornerShape(50.dp),
                color = Design.colors.materialColors.secondary
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 32.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = body.title,
                        modifier = Modifier.fillMaxWidth(),
                        style = Design.typography.headline.base
                    )

                    Text(
                        text = body.value,
                        modifier = Modifier.fillMaxWidth(),
                        style = Design.typography.text.base
                    )
                }
            }
        }

        // Strip along the bottom edge behind the courier picture
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(52.dp),
            color = Design.colors.materialColors.secondary
        ) {
        }

        // Drawn last and pinned to the bottom end with 16 dp of inset, so it sits over the strip
        // and the right side of the box.
        Design.Image(
            imageRes = R.drawable.bg_selfie_courier,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp)
        )
    }
}

/**
 * The two padding calls combine into insets of 24 dp on each side, 56 dp at the top and 88 dp at
 * the bottom; ContentScale.Crop fills that frame and cuts off any overflow instead of
 * letterboxing.
 */
@Composable
fun SelfieBody(body: SelfieViewState.SelfieBody.Selfie) = Box(
    modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 24.dp)
        .padding(top = 56.dp, bottom = 88.dp)
) {
    Design.NetworkImage(
        url = body.url,
        scale = ContentScale.Crop,
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * Previews the no-selfie prompt using sample button, title and hint texts.
 */
@Preview(
    showSystemUi = true
)
@Composable
fun SelfieLayoutPreview1() {

    SelfieLayout(
        state = SelfieViewState(
            title = "Your selfie",
            body = SelfieViewState.SelfieBody.NoSelfie(
                selfieButtonText = "Take photo",
                title = "Загрузите своё фото \uD83D\uDCF7\uFE0F",
                value = "Если вы работаете с термосумкой, её должно быть видно."
            ),
        ),
        dispatch = { }
    )
}

/**
 * Previews the photo variant, loading the image from a sample URL.
 */
@Preview(
    showSystemUi = true
)
@Composable
fun SelfieLayoutPreview2() {

    SelfieLayout(
        state = SelfieViewState(
            title = "Your selfie",
            body = SelfieViewState.SelfieBody.Selfie(
                url = "https://upload.wikimedia.org/wikipedia/commons/thumb/5/52/Macaca_nigra_self-portrait.jpg/800px-Macaca_nigra_self-portrait.jpg"
            )
        ),
        dispatch = { }
    )
}

/**
 * Previews the uploading spinner; UploadingBody is passed as a value with no fields.
 */
@Preview(
    showSystemUi = true
)
@Composable
fun SelfieLayoutPreview3() {

    SelfieLayout(
        state = SelfieViewState(
            title = "Your selfie",
            body = SelfieViewState.SelfieBody.UploadingBody
        ),
        dispatch = { }
    )
}
