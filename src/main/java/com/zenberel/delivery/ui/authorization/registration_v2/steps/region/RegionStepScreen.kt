package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import androidx.fragment.app.FragmentFactory
import k5.d_2

class RegionStepScreen(private val index: Int): d_2 {

    override fun d(): String {
        // The string includes the index, so each step's screen is distinct.
        return "registration_step_${index}"
    }

    /**
     * The factory is unused. The fragment is built directly so it carries the index.
     */
    override fun a(factory: FragmentFactory): RegistrationV2RegionStepFragment {
        return RegistrationV2RegionStepFragment.newInstance(index)
    }
}
