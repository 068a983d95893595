/*
 * Shows the marketing-consent screen. The presenter pushes the title, description, checkbox label
 * and checked state into the bound views through MarketingSettingsView. The fragment sends
 * checkbox toggles and back-button taps back to the presenter. Because the view interface is
 * AddToEndSingle, Moxy replays the latest value of each setter whenever a new view instance
 * attaches.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.MarketingSettingsBinding as MarketingSettingsFragmentBinding
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding

public class MarketingSettingsFragment : BaseMoxyFragment<MarketingSettingsPresenter>(), MarketingSettingsView {

    /**
     * Moxy keeps this presenter across configuration changes, so a recreated fragment gets the
     * same presenter and its replayed view state.
     */
    override val presenter: MarketingSettingsPresenter by moxyPresenter { presenterProvider.get() }
    /**
     * The setters below and onCreateView all go through this binding, so the layout comes from it
     * and not from the inflater argument.
     */
    private val binding by viewBinding(MarketingSettingsFragmentBinding::inflate)

    public companion object {
        public fun newInstance(): MarketingSettingsFragment = MarketingSettingsFragment()
    }

    override fun setTitle(title: String) {
        binding.titleView.text = title
    }

    override fun setDescription(description: String) {
        binding.descriptionView.text = description
    }

    override fun setCheckboxTitle(checkboxTitle: String) {
        binding.agreeToReceiveMarketingNotificationsTextView.text = checkboxTitle
    }

    override fun setCheckboxChecked(checked: Boolean) {
        binding.agreeToReceiveMarketingNotificationsCheckbox.isChecked = checked
    }

    /**
     * inflater and container are ignored; the root of the binding is returned as the fragment's
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A CompoundButton fires this listener on every state change, including the one made by
        // setCheckboxChecked, so restoring the stored flag also writes that same value back
        // through the presenter.
        binding.agreeToReceiveMarketingNotificationsCheckbox.setOnCheckedChangeListener { _, isChecked ->
            presenter.setMarketingEnabled(isChecked)
        }
        binding.backButton.setOnClickListener { presenter.close() }
    }
}
