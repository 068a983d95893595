package com.zenberel.delivery.ui.contract.add_contract_point

import androidx.fragment.app.FragmentFactory
import k5.d_2

class AddContractPointFlowScreen : d_2 {
    /**
     * The given FragmentFactory is not used; a new flow fragment is built on every call.
     */
    override fun a(factory: FragmentFactory): AddContractPointFlowFragment =
        AddContractPointFlowFragment.newInstance()
}
