package com.zenberel.delivery.ui.profile.selfie.store

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.SelfieCommand
import navigation.Router
import ru.mibetec.base.resource.strings.Strings

/**
 * Executor that performs [SelfieCommand]s
 */
class SelfieCommandExecutor(
    factory: SelfieRouterProvider,
    profileSettingsProvider: ProfileSettingsProvider,
    router: Router,
    strings: Strings
) : SelfieExecutor(factory, profileSettingsProvider, router, strings) {

    /**
     * The when is exhaustive over the sealed SelfieCommand, so adding a command fails compilation
     * until a handler is chosen here.
     */
    override suspend fun execute(cmd: SelfieCommand) {
        when(cmd) {
            is SelfieCommand.TakePhoto -> goBack(cmd)
            is SelfieCommand.PickFromGallery -> openHelp(cmd)
            is SelfieCommand.Dismiss -> openSelfieCamera(cmd)
            is SelfieCommand.UploadFile -> uploadFile(cmd)
        }
    }
}
