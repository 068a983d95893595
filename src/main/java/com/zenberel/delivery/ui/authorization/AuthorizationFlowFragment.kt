/*
 * Hosts the authorization flow as a Moxy flow fragment. The presenter drives it through
 * showProgress and hideProgress, which toggle the progress bar. The layout is inflated through a
 * view-binding delegate and returned as the root view. newInstance puts the root navigation flag
 * into the arguments, and isRootNavigationAllowed reads it back.
 */
package com.zenberel.delivery.ui.authorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AuthorizationFlowBinding as AuthorizationFlowFragmentBinding
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.getBooleanArgument
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withArgument
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen

class AuthorizationFlowFragment : BaseMoxyFlowFragment<AuthorizationFlowPresenter>(),
    AuthorizationFlowView {

    companion object {
        private const val ARG_ROOT_NAVIGATION_ALLOWED = "args.root_navigation_allowed"

        fun newInstance(isRootNavigationAllowed: Boolean) =
            AuthorizationFlowFragment().withArgument(ARG_ROOT_NAVIGATION_ALLOWED, isRootNavigationAllowed)
    }

    private val binding by viewBinding(AuthorizationFlowFragmentBinding::inflate)
    override val rootViewId = R.id.rootView
    override val presenter by moxyPresenter { presenterProvider.get() }
    override val screen: Screen
        get() = AnalyticsScreens.authorizationFlow

    /**
     * Defaults to false when the argument is missing, for example if the fragment was created
     * without newInstance.
     */
    val isRootNavigationAllowed: Boolean
        get() = getBooleanArgument(ARG_ROOT_NAVIGATION_ALLOWED, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // GONE, not INVISIBLE, so the hidden bar takes no layout space.
        binding.progressBar.visibility = View.GONE
    }
}
