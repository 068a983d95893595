package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual

import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyPresenter

/**
 * A virtual field has no input of its own: its block shows nothing and sends no commands.
 */
class RegistrationV2VirtualFieldPresenter : BaseMoxyPresenter<MvpView>()
