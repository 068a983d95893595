package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks

import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.FormBlock
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyPresenter

/**
 * Presenter of a block that its fragment draws straight from the form block: it holds the block
 * of the V2 form at the fragment's step and block index and sends no commands.
 */
open class RegistrationV2BlockPresenter<T : FormBlock>(val block: T) : BaseMoxyPresenter<MvpView>()

/**
 * The block at [RegistrationV2CompositeBlockFragment.blockIndex] of the V2 form's step
 * [RegistrationV2CompositeBlockFragment.stepIndex]. Requires the saved V2 form; throws otherwise.
 */
@Suppress("UNCHECKED_CAST")
fun <T : FormBlock> RegistrationFormProviderContract.findV2Block(fragment: RegistrationV2CompositeBlockFragment<*>): T =
    getRegistrationForm(RegistrationForm.Version.V2)!!.getStepAt(fragment.stepIndex)!!.blocks[fragment.blockIndex] as T
