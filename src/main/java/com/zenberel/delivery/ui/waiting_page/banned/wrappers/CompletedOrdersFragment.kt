/*
 * Wraps the completed-orders list in a screen with a titled bar. onCreate places the list fragment
 * into the container slot through the child fragment manager, and the view lifecycle inflates the
 * wrapper layout and sets the bar title.
 */
package com.zenberel.delivery.ui.waiting_page.banned.wrappers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment
import app.ui.binding.BannedFragmentWrapperBinding
import my.delivery.R
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding

class CompletedOrdersFragment : BaseFragment() {
    private val binding by viewBinding(BannedFragmentWrapperBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs only on a fresh start, because after recreation the child fragment manager
        // restores the list itself and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.container,
                    CompletedOrdersListFragment.create(),
                    "CompletedOrdersListFragment"
                )
                .commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.activityBar.setTitle(R.string.ban_screen_action_completed_orders)
    }
}
