/*
 * Shows the root step of country selection: a welcome line, a button labelled with the current
 * country and its flag, and a next button with a progress indicator. The Moxy presenter drives the
 * screen through SelectCountryRootView calls, and clicks go back to it. The country button calls
 * proceedToSelectCountryList and the next button calls onNextPressed. All texts come from
 * resources localized to the country's default language, not the device locale.
 */
package com.zenberel.delivery.ui.country.root

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SelectCountryRootBinding as SelectCountryRootFragmentBinding
import flags.iconResId
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.getDrawable
import ru.mibetec.base.utils.getLocalizedResources
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class SelectCountryRootFragment : BaseMoxyFragment<SelectCountryRootPresenter>(), SelectCountryRootView {
    override val presenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(SelectCountryRootFragmentBinding::inflate)

    override fun showNextStepProgress(show: Boolean) {
        binding.nextStepProgress.setVisibleOrInvisible(show)
    }

    override fun showCountry(country: Country) {
        val context = requireActivity()

        val res = context.getLocalizedResources(country.defaultLanguage.systemLocale)

        // The first argument is the literal placeholder text, which the image span later covers;
        // the country's local name fills the second argument.
        val text = res.getString(R.string.select_country_root_country_btn_text, "{flag}", country.countryNameLocal)

        val builder = SpannableStringBuilder(text)

        // Integer arithmetic divides before it multiplies, so a 50 px wide icon becomes 50 / 4 * 3
        // = 36 px rather than 37.5; the span draws the flag at these bounds.
        val flagDrawable = getDrawable(requireContext(), country.iconResId)!!.apply {
            setBounds(0, 0, intrinsicWidth / 4 * 3, intrinsicHeight / 4 * 3)
        }

        // Replace the "{flag}" placeholder with the country's flag icon
        val flagIndex = "{flag}".let(text::indexOf)
        // indexOf gives -1 when the localized string leaves out the placeholder, and the text is
        // then shown without a flag.
        if (flagIndex != -1)
            builder.setSpan(ImageSpan(flagDrawable, ImageSpan.ALIGN_BASELINE), flagIndex, flagIndex + "{flag}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        with(binding) {
            welcomeTextView.text = res.getString(R.string.select_country_root_title)
            selectCountryButtonTextView.text = builder
            selectCountryButton.visibility = View.VISIBLE
            nextStepButton.text = res.getString(R.string.select_country_root_yes_btn_text)
        }
    }

    override fun setNextStepButtonVisible(visible: Boolean) {
        // Hiding keeps the button's layout space.
        binding.nextStepButton.setVisibleOrInvisible(visible)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.selectCountryButton.setOnClickListener { presenter.proceedToSelectCountryList() }
        binding.nextStepButton.setOnClickListener { presenter.onNextPressed() }
    }

    companion object {
        fun newInstance(): SelectCountryRootFragment {
            return SelectCountryRootFragment()
        }
    }
}
