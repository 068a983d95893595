/*
 * Flow fragment that hosts the language-change screens and acts as the view for
 * ChangeLanguageFlowPresenter. The presenter calls showProgress and lockBack once a new language
 * is chosen, and the lock makes back presses return early.
 */
package com.zenberel.delivery.ui.country.change_language_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.ChangeLanguageFlowBinding as ChangeLanguageFlowFragmentBinding
import moxy.ktx.MoxyKtxDelegate
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class ChangeLanguageFlowFragment :
    BaseMoxyFlowFragment<ChangeLanguageFlowPresenter>(),
    ChangeLanguageFlowView {

    override val rootViewId: Int = R.id.rootView

    /**
     * Moxy stores the presenter under this class-name key and obtains a new instance from
     * presenterProvider only when none is stored.
     */
    override val presenter: ChangeLanguageFlowPresenter by MoxyKtxDelegate(mvpDelegate, ChangeLanguageFlowPresenter::class.java.name + ".presenter") {
        presenterProvider.get()
    }

    val binding by viewBinding(ChangeLanguageFlowFragmentBinding::inflate)

    /**
     * Starts true and is cleared by lockBack. Nothing in this class sets it back to true.
     */
    private var active = true

    override val screen: Screen
        get() = OtherScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return binding.rootView
    }

    override fun lockBack() {
        active = false
    }

    override fun showProgress(show: Boolean) {
        binding.progressBar.setVisibleOrGone(show)
    }

    override fun onBackPressed(): Boolean {
        // Once locked, it returns true without calling super, so back presses do not navigate
        // while the restart is pending.
        if (!active) return true
        return super.onBackPressed()
    }

    companion object Factory {
        fun createFragment(): ChangeLanguageFlowFragment {
            return ChangeLanguageFlowFragment()
        }
    }
}
