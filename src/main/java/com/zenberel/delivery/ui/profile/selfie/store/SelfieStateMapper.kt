/*
 * Turns SelfieState into the screen's SelfieViewState: a localized title plus a body chosen by
 * upload status and by whether the courier has a selfie URL.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import com.talledor.base.tea.Component
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.local.models.Photo

/**
 * Convert current [SelfieState] to [SelfieViewState]
 */
class SelfieStateMapper(
    private val strings: Strings,
) : Component<SelfieState, SelfieViewState> {

    override fun map(state: SelfieState): SelfieViewState {
        // An upload in progress takes precedence, so the stored selfie or hint stays hidden until
        // fileUploadingState leaves Uploading.
        val body = if (state.fileUploadingState is SelfieState.UploadState.Uploading) SelfieViewState.SelfieBody.UploadingBody else createBody(state.model.getPhotoUrl(Photo.Type.SELFIE))

        return SelfieViewState(
           title = strings.getString(R.string.profile_selfie_title),
            body = body
        )
    }

    private fun createBody(url: String?): SelfieViewState.SelfieBody {
        // Null, empty and whitespace-only URLs all count as no selfie; for example, "  " yields
        // the NoSelfie hint with the take-photo button.
        return if (url.isNullOrBlank()) {
            SelfieViewState.SelfieBody.NoSelfie(
                selfieButtonText = strings.getString(R.string.profile_selfie_take_photo_button),
                title = strings.getString(R.string.profile_selfie_hint_title),
                value = strings.getString(R.string.profile_selfie_hint_value)
            )
        } else {
            SelfieViewState.SelfieBody.Selfie(
                url = url
            )
        }
    }
}
