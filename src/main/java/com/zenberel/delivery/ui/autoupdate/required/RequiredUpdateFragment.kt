/*
 * Acts as the required-update MVP view for RequiredUpdatePresenter. The presenter pushes the
 * title, message and button text when it attaches, through setTitleAndMessage and setButtonTitle.
 * A tap on the button goes back to the presenter, which calls openStore to send the user to this
 * app's store page. The fragment keeps no state beyond the bound views.
 */
package com.zenberel.delivery.ui.autoupdate.required

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RequiredUpdateFragmentBinding
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.utils.AppStoreUtils
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class RequiredUpdateFragment : BaseMvpFragment<RequiredUpdateView, RequiredUpdatePresenter>(), RequiredUpdateView {

    companion object {
        fun create() = RequiredUpdateFragment()
    }

    private val binding by viewBinding(RequiredUpdateFragmentBinding::inflate)

    override val screen: Screen
        get() = OtherScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tap is routed through the presenter instead of opening the store directly, so the
        // presenter decides what the button does.
        binding.googlePlayButton.setOnClickListener(::onConfirmClick)
    }

    private fun onConfirmClick(v: View) {
        presenter.onButtonClick()
    }

    override fun setTitleAndMessage(title: String, message: String) {
        binding.titleView.text = title
        binding.messageView.text = message
    }

    override fun openStore() {
        // Uses the running app's own package name, so the store page always matches the installed
        // build.
        AppStoreUtils.openStore(requireContext(), requireContext().packageName)
    }

    override fun setButtonTitle(buttonTitle: String) {
        binding.googlePlayButton.text = buttonTitle
    }
}
