/*
 * Base for fragments that render one block of a registration step. The step and block positions
 * travel in the fragment arguments and are read back lazily on first access.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks

import android.os.Bundle
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMoxyPresenter

abstract class RegistrationV2CompositeBlockFragment<P : BaseMoxyPresenter<*>> : BaseMoxyFragment<P>() {
    /**
     * requireArguments throws if the fragment was created without arguments, and a missing key
     * reads as 0.
     */
    val stepIndex by lazy { requireArguments().getInt("stepIndex") }
    val blockIndex by lazy { requireArguments().getInt("blockIndex") }

    companion object {
        fun createArgs(stepIndex: Int, blockIndex: Int): Bundle = Bundle().apply {
            putInt("stepIndex", stepIndex)
            putInt("blockIndex", blockIndex)
        }
    }
}
