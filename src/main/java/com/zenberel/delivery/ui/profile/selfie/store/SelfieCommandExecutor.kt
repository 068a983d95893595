package com.zenberel.delivery.ui.profile.selfie.store

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.Command
import navigation.Router
import ru.mibetec.base.resource.strings.Strings

/**
 * Executor that performs [Command]s
 */
class SelfieCommandExecutor(
    factory: SelfieRouterProvider,
    profileSettingsProvider: ProfileSettingsProvider,
    router: Router,
    strings: Strings
) : SelfieExecutor(factory, profileSettingsProvider, router, strings) {

    /**
     * The when is exhaustive over the sealed Command, so adding a command fails compilation
     * until a handler is chosen here.
     */
    override suspend fun execute(cmd: Command) {
        when(cmd) {
            is Command.Dismiss -> goBack(cmd)
            is Command.OpenHelp -> openHelp(cmd)
            is Command.OpenCamera -> openSelfieCamera(cmd)
            is Command.UploadFile -> onUploadFile(cmd)
        }
    }
}
