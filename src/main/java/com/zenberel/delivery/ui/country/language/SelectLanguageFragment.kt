/*
 * Shows the available languages in a list and passes taps, confirm clicks and back presses on to
 * SelectLanguagePresenter, which drives the screen back through the LanguageView callbacks. The
 * title, confirm button text and error message are all looked up in resources localized to a given
 * language's systemLocale, so the screen speaks the language being chosen rather than the app's
 * current one. The starting language travels through the fragment arguments: newInstance stores it
 * under INITIAL_LANGUAGE_ARG and initialLanguage reads it back through ArgumentProperty.
 */
package com.zenberel.delivery.ui.country.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.databinding.SelectLanguageFragmentBinding
import com.zenberel.delivery.ui.country.language.items.language.LanguageItem
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import languagelist.LanguageListAdapter
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.getLocalizedResources
import ru.mibetec.base.utils.putSerializableArgument
import ru.mibetec.base.utils.releaseAdapterWithView
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class SelectLanguageFragment : BaseMoxyFragment<SelectLanguagePresenter>(), LanguageView {

    companion object {
        private const val INITIAL_LANGUAGE_ARG = "initialLanguage"

        /**
         * A null language is allowed here; the presenter then starts with nothing selected and the
         * confirm button disabled.
         */
        fun newInstance(initialLanguage: Language?): SelectLanguageFragment {
            return SelectLanguageFragment().putSerializableArgument(INITIAL_LANGUAGE_ARG, initialLanguage)
        }
    }

    // Reads and writes a serializable value in the fragment's arguments
    class ArgumentProperty<T : Serializable?>(private val name: String) : ReadWriteProperty<Fragment, T> {
        /**
         * The cast to T is erased at runtime, so a value of the wrong type under this name fails
         * only later, where the caller uses it as T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            thisRef.requireArguments().getSerializable(name) as T

        /**
         * requireArguments throws IllegalStateException when the fragment was created without an
         * arguments bundle, so writes need a fragment built through newInstance.
         */
        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            thisRef.requireArguments().putSerializable(name, value)
        }
    }

    override val presenter: SelectLanguagePresenter by moxyPresenter { presenterProvider.get() }
    /**
     * Backed by the arguments bundle, so the value survives fragment recreation, unlike an
     * ordinary field.
     */
    val initialLanguage by ArgumentProperty<Language?>(INITIAL_LANGUAGE_ARG)
    /**
     * The adapter lives as long as the fragment, not the view; each tapped item goes to the
     * presenter, which ignores it while a confirmation runs.
     */
    private var adapter = LanguageListAdapter { languageItem -> presenter.onLanguageSelected(languageItem) }
    private val binding by viewBinding(SelectLanguageFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setCustomOnBackButtonClickListener { presenter.onBackPressed() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The same adapter instance is reattached on every view creation.
        binding.recyclerView.adapter = adapter
        releaseAdapterWithView(binding.recyclerView)
        binding.confirmButton.setOnClickListener { presenter.onConfirmClicked() }
    }

    override fun showLanguages(languages: List<LanguageItem>) {
        adapter.setItems(languages)
    }

    override fun setConfirmButtonEnabled(enabled: Boolean) {
        // The flag is false only while no language is selected.
        binding.confirmButton.isEnabled = enabled
    }

    override fun showError(language: Language) {
        // Resources are resolved for the language passed in, so the error appears in the language
        // the user is switching to, even before the switch has finished.
        val localizedResources = requireActivity().getLocalizedResources(language.systemLocale)
        val message = localizedResources.getString(R.string.generic_network_error)
        SnackbarPlus.show(binding.root, SnackbarPlus.Style.ERROR, message)
    }

    override fun setScreenTitle(language: Language) {
        val localizedResources = requireActivity().getLocalizedResources(language.systemLocale)
        // Called again on every selection, so the title follows the highlighted language.
        binding.activityBar.title = localizedResources.getString(R.string.select_language_title)
    }

    override fun setConfirmProgressVisible(visible: Boolean) {
        binding.confirmProgress.setVisibleOrInvisible(visible)
    }

    override fun setConfirmButtonVisible(visible: Boolean) {
        // The presenter hides the button while confirmation is in progress.
        binding.confirmButton.setVisibleOrInvisible(visible)
    }

    override fun setConfirmButtonTitle(language: Language) {
        val localizedResources = requireActivity().getLocalizedResources(language.systemLocale)
        // Uses the same localized lookup as the title, so the button text changes language
        // together with it.
        binding.confirmButton.text = localizedResources.getString(R.string.select_language_confirm)
    }

    /**
     * Returning true marks back as handled here; the presenter passes it on to the coordinator,
     * which decides where navigation goes.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }
}
