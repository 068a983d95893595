/*
 * Moxy flow fragment for language selection. Its presenter loads the available languages and
 * switches a progress bar through SelectLanguageFlowView.setLoading while they load.
 */
package com.zenberel.delivery.ui.country.select_language_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import appbinding.SelectLanguageFlowFragmentBinding
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class SelectLanguageFlowFragment : BaseMoxyFlowFragment<SelectLanguageFlowPresenter>(),
    SelectLanguageFlowView {
    override val presenter: SelectLanguageFlowPresenter by moxyPresenter { presenterProvider.get() }

    override val rootViewId = R.id.rootView

    /**
     * Unlike the country flow fragment, this binding is public.
     */
    val binding by viewBinding(SelectLanguageFlowFragmentBinding::inflate)

    override val screen: Screen
        get() = OtherScreen

    /**
     * Returning FrameLayout narrows the overridden View return type, which Kotlin allows.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout = binding.rootView

    companion object {
        fun newInstance() = SelectLanguageFlowFragment()
    }

    /**
     * Called with true when loading starts and with false when it ends, through the presenter's
     * progress transformer.
     */
    override fun setLoading(loading: Boolean) {
        binding.progressBar.setVisibleOrGone(loading)
    }
}
