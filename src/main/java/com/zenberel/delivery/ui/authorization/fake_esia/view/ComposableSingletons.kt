package com.zenberel.delivery.ui.authorization.fake_esia.view

import androidx.compose.runtime.Composable
import com.zenberel.delivery.ui.authorization.fake_esia.viewmodel.FakeEsiaState

// Preview contents of the fake ESIA layout with a sample title and no-op callbacks.
object FakeEsiaLayoutPreviews {
    /**
     * Both previews render the same sample state; the empty callbacks mean taps do nothing.
     */
    val firstPreview: @Composable () -> Unit = {
        FakeEsiaView(
            FakeEsiaState("Title"),
            onBackPressed = {},
            onLoginAreaClicked = {},
            )
    }

    val secondPreview: @Composable () -> Unit = {
        FakeEsiaView(
            FakeEsiaState("Title"),
            onBackPressed = {},
            onLoginAreaClicked = {},
            )
    }
}
