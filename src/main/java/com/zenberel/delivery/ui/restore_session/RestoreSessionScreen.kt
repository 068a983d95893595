package com.zenberel.delivery.ui.restore_session

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import k5.d_2

class RestoreSessionScreen() : d_2 {

    /**
     * Ignores the factory argument and always returns a new fragment.
     */
    override fun a(factory: FragmentFactory): Fragment {
        return RestoreSessionFragment.newInstance()
    }
}
