package com.zenberel.delivery.ui.taking.home

import androidx.fragment.app.n_2
import k5.d_2

class OrderPageScreen(private val page: OrderPage) : d_2 {

    /**
     * Each call creates a new fragment opening on this page. The factory argument is not used.
     */
    override fun a(factory: n_2): TakingHomeFragment {
        return TakingHomeFragment.newInstance(page)
    }
}
