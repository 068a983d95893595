/*
 * Turns selfie-screen commands into side effects: router navigation, one-off view events, and
 * messages fed back to the store. The upload path decodes the chosen file, saves it as a selfie
 * photo, reports a slow upload with ProgressDelayed, then sends UploadFinished and a success or
 * error snackbar.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import android.annotation.SuppressLint
import com.talledor.base.coroutines.deferredResult
import com.talledor.base.coroutines.delayedProgress
import com.talledor.base.tea.Executor
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.Command
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.Event
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.Message
import com.zenberel.utils.BitmapLoader
import navigation.Router
import kotlinx.coroutines.coroutineScope
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.model.courier.local.models.Photo

/**
 * An executor for selfie screen.
 */
abstract class SelfieExecutor(
    private val factory: SelfieRouterProvider,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val router: Router,
    private val strings: Strings
) : Executor<Message, Command, Event>() {
    fun goBack(cmd: Command.Dismiss) {
        router.exit()
    }

    fun openHelp(cmd: Command.OpenHelp) {
        router.navigateTo(factory.getRouter())
    }

    fun openSelfieCamera(cmd: Command.OpenCamera) {
        // The camera is opened by the view reacting to this event, not through the router.
        publishEffect.invoke(Event.ShowCamera)
    }

    @SuppressLint("CheckResult")
    suspend fun onUploadFile(cmd: Command.UploadFile) = coroutineScope {
        // If the upload stalls, ProgressDelayed reaches the reducer, which sets isProgressVisible
        // on the Uploading state.
        delayedProgress(
            onStalled = { publishMessage.invoke(Message.ProgressDelayed) }
        ) {
            // toSingleDefault(Unit) turns the save's completion into a Unit value, so a successful
            // save can come back as non-null data.
            val result = profileSettingsProvider
                .savePhoto(Photo.Type.SELFIE, BitmapLoader.decodePhotoFile(cmd.file))
                .toSingleDefault(Unit)
                .deferredResult(this)
                .await()
            // Sent before the result is checked, so the reducer goes back to Idle after both
            // success and error, and the selfie button works again.
            publishMessage.invoke(Message.UploadFinished)
            // An error wins over data; if both are null, no snackbar is shown.
            if (result.error != null) {
                publishEffect.invoke(Event.ShowSnack(strings.getString(R.string.profile_cannot_upload), SnackbarPlus.Style.ERROR))
            } else if (result.data != null) {
                publishEffect.invoke(Event.ShowSnack(strings.getString(R.string.profile_upload_complete), SnackbarPlus.Style.SUCCESS))
            }
        }
    }
}
