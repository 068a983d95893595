/*
 * Describes the screen as a title plus one body: the no-selfie hint, the selfie image URL, or an
 * upload placeholder.
 */
package com.zenberel.delivery.ui.profile.selfie.store

data class SelfieViewState(
    val title: String,
    val body: SelfieBody
) {
    sealed interface SelfieBody {
        data class NoSelfie(val selfieButtonText: String, val title: String, val value: String) : SelfieBody
        data class Selfie(val url: String) : SelfieBody
        object UploadingBody: SelfieBody
    }
}
