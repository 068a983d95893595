/*
 * Holds the courier shown on the selfie screen and the photo upload status, which starts Idle.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import java.io.File
import ru.mibetec.model.courier.local.models.Courier

data class SelfieState(
    val fileUploadingState: UploadState = UploadState.Idle,
    val model: Courier
) {
    sealed interface UploadState {
        object Idle : UploadState
        data class Uploading(val file: File, val isProgressVisible: Boolean = false) : UploadState
    }
}
