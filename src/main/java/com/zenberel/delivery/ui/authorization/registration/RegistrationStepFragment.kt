/*
 * Builds the screen for one registration step. Each block of the presenter's step becomes a row in
 * a vertical container: decor, text fields and the rules checkbox are plain views, and the other
 * field kinds are child fragments. Each row's visibility follows its block through a listener that
 * is recorded in pendingVisibility and removed from the block in onDestroyView. A global focus
 * listener hides the keyboard when focus leaves the form's editable fields. The presenter drives
 * the action button title and visibility and the rules screen, and moving on is forwarded to the
 * parent RegistrationFormFragment's presenter.
 */
package com.zenberel.delivery.ui.authorization.registration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.ViewCompat
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountDetailsField
import com.zenberel.delivery.model.registration.form.items.fields.BicycleField
import com.zenberel.delivery.model.registration.form.items.fields.BirthDateField
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceField
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.items.fields.RulesAcceptedField
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingTypeField
import com.zenberel.delivery.model.registration.form.structure.BooleanField
import com.zenberel.delivery.model.registration.form.structure.FileField
import com.zenberel.delivery.model.registration.form.structure.FormBlock
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import com.zenberel.delivery.ui.EditTextNonEditable
import com.zenberel.delivery.ui.authorization.registration.blocks.EmploymentTypeFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.HasBicycleFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.HeaderBlockView
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationBankAccountFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationBirthdayFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationCheckboxFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationCitizenshipFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationFileFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationGstComplianceFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationImageFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationPromoCodeFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationRegionFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationRulesFieldView
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTextFieldView
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTransportTypeFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTurkishWorkingTypeFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.SimpleTextBlockView
import com.zenberel.delivery.ui.web_view.WebViewActivity
import app.ui.binding.RegistrationStepBinding as RegistrationStepFragmentBinding
import decor.SimpleTextBlock
import decor.SpacingDecor
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding

class RegistrationStepFragment : BaseMoxyFragment<RegistrationStepPresenter>(), RegistrationStepView {

    /**
     * Only the step's index travels in the arguments. The step object itself is not saved, so
     * registrationStep has to be assigned separately before the view is created.
     */
    companion object Factory {
        private const val ARGUMENT_STEP_INDEX = "ARGUMENT_STEP_INDEX"

        fun newInstance(step: RegistrationStep) = RegistrationStepFragment().apply {
            arguments = Bundle().apply {
                putInt(ARGUMENT_STEP_INDEX, step.index)
            }
        }
    }

    /**
     * Keeps one row's view in step with its block, reading block.isVisible at the moment of the
     * callback.
     */
    private class VisibilityListener(private val view: View) : FormBlock.VisibilityListener {
        override fun onVisibilityChanged(block: FormBlock, visible: Boolean) {
            view.visibility = if (block.isVisible) View.VISIBLE else View.GONE
        }
    }

    lateinit var registrationForm: RegistrationForm
    /**
     * Must be assigned before onViewCreated runs. It is read there for the button tag and again in
     * displayBlocks when field fragments get their arguments, and reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var registrationStep: RegistrationStep

    private val binding by viewBinding(RegistrationStepFragmentBinding::inflate)

    /**
     * Read lazily from the arguments written by newInstance; if the key is missing, getInt yields
     * 0.
     */
    val stepIndex by lazy { requireArguments().getInt(ARGUMENT_STEP_INDEX) }

    override val presenter: RegistrationStepPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Each pair is a block and the listener bound to it for a row now on screen, kept so the
     * listeners can be taken off the blocks when the view is destroyed.
     */
    private val pendingVisibility = ArrayList<Pair<FormBlock, FormBlock.VisibilityListener>>()

    /**
     * Kept in a field so the same instance can be passed to the remove call in onDestroyView,
     * because a fresh lambda there would not match the registered one.
     */
    private val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        onFocusChanged(oldFocus, newFocus)
    }

    /**
     * The view's starting state is set by the caller in displayBlocks; this only wires up later
     * changes and records the pair for removal.
     */
    private fun bindVisibility(block: FormBlock, view: View) {
        val listener = VisibilityListener(view)
        block.addListener(listener)
        pendingVisibility.add(block to listener)
    }

    /**
     * Returns the same fragment through apply, so it can be built and passed straight into the
     * transaction in one expression.
     */
    private fun <T : RegistrationField> RegistrationFieldFragment<T>.attachFieldArguments(
        id: Int,
        step: RegistrationStep,
        field: T,
    ) = apply {
        arguments = RegistrationFieldFragment.createArguments(id, step, field)
    }

    // Reuses a field fragment restored under the same tag, otherwise adds a new one into a fresh container.
    private fun addFieldFragment(
        tag: String,
        createFragment: (Int) -> RegistrationFieldFragment<*>,
    ): View {
        // After recreation the FragmentManager restores child fragments under their tags, so the
        // tag is the key that links a block to its fragment, and tags need to be unique within a
        // step.
        val existingFragment = childFragmentManager.findFragmentByTag(tag) as? RegistrationFieldFragment<*>
        // Reusing the restored fragment's containerId gives the new FrameLayout the id that
        // fragment expects, so its view can be placed in it again. Only a new fragment gets a
        // freshly generated id.
        val containerId = existingFragment?.containerId ?: ViewCompat.generateViewId()

        val containerView = FrameLayout(requireContext()).apply {
            id = containerId
        }
        // The container joins the list before any transaction, so rows keep the order of the
        // blocks even though commit() performs the add later.
        val view = containerView.addItemView()
        // Adding again when a fragment with this tag already exists would put a second fragment on
        // the same field.
        if (existingFragment == null) {
            childFragmentManager
                .beginTransaction()
                .add(containerId, createFragment(containerId), tag)
                .commit()
        }
        return view
    }

    /**
     * Every row goes into itemsContainer as a LinearLayout child that is full width and wraps its
     * content, unless overridden as for spacing rows.
     */
    private fun View.addItemView(
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    ): View = apply {
        layoutParams = LinearLayout.LayoutParams(width, height)
        binding.itemsContainer.addView(this)
    }

    /**
     * Detaches every recorded listener from its block and empties the list, so blocks stop
     * updating views of a destroyed hierarchy.
     */
    private fun applyPendingVisibility() {
        pendingVisibility.forEach { (block, listener) ->
            block.removeListener(listener)
        }
        pendingVisibility.clear()
    }

    /**
     * The when branches are tried in order, and the first matching type wins, so a block that fits
     * several types gets the earlier branch. A block of no listed type throws
     * IllegalStateException through error().
     */
    private fun displayBlocks(blocks: List<FormBlock>) {
        blocks.forEach { block ->
            val view = when (block) {
                is HeaderDecor -> HeaderBlockView(requireContext()).apply { item = block }.addItemView()

                is SpacingDecor -> Space(requireContext()).addItemView(height = fragmentDpToPx(block.spacing))

                is SimpleTextBlock -> SimpleTextBlockView(requireContext()).apply { item = block }.addItemView()

                is TextRegistrationField -> RegistrationTextFieldView(requireContext())
                    .apply { item = block }
                    .addItemView()

                is RegistrationSingleImageField -> addFieldFragment(block.registrationParam.paramName) { id ->
                    RegistrationImageFieldFragment().attachFieldArguments(id, registrationStep, block)
                }

                is BooleanField -> addFieldFragment(block.registrationParam.paramName) { id ->
                    RegistrationCheckboxFieldFragment().attachFieldArguments(id, registrationStep, block)
                }

                is FileField -> addFieldFragment(block.registrationParam.paramName) { id ->
                    RegistrationFileFieldFragment().attachFieldArguments(id, registrationStep, block)
                }

                is TransportTypeField -> addFieldFragment("transport_type") { id ->
                    RegistrationTransportTypeFieldFragment().attachFieldArguments(id, registrationStep, block)
                }

                is BankAccountDetailsField -> addFieldFragment("bank_account") { id ->
                    RegistrationBankAccountFieldFragment().attachFieldArguments(id, registrationStep, block)
                }

                is BirthDateField -> addFieldFragment("birthday") { id ->
                    RegistrationBirthdayFieldFragment().attachFieldArguments(id, registrationStep, block)
                }

                is RulesAcceptedField -> {
                    RegistrationRulesFieldView(requireContext())
                        .apply {
                            item = block
                            // The tap is forwarded to the presenter rather than handled in the
                            // view.
                            onRulesClicked = { presenter.onRulesClicked() }
                        }
                        .addItemView()
                }

                is PromoCodeField -> addFieldFragment("promo_code") { id ->
                    RegistrationPromoCodeFieldFragment().attachFieldArguments(id, registrationStep, block)
                }

                is CitizenshipField -> addFieldFragment("citizenship") { id ->
                    RegistrationCitizenshipFieldFragment().attachFieldArguments(id, registrationStep, block)
                }

                is PreferredEmploymentTypeField -> addFieldFragment("preferred_employment_type") { id ->
                    EmploymentTypeFragment().attachFieldArguments(id, registrationStep, block)
                }

                is TurkishWorkingTypeField -> addFieldFragment("turkish_working_type") { id ->
                    RegistrationTurkishWorkingTypeFragment().attachFieldArguments(id, registrationStep, block)
                }

                is BicycleField -> addFieldFragment("has_bicycle") { id ->
                    HasBicycleFragment().attachFieldArguments(id, registrationStep, block)
                }

                is RegionField -> addFieldFragment("region_id") { id ->
                    RegistrationRegionFieldFragment().attachFieldArguments(id, registrationStep, block)
                }

                is GstComplianceField -> addFieldFragment("gst") { id ->
                    RegistrationGstComplianceFragment().attachFieldArguments(id, registrationStep, block)
                }

                else -> error("Unknown item: $block")
            }
            // Sets the starting state now, and later changes arrive through the listener bound on
            // the next line. For fragment rows this acts on the FrameLayout container, so the
            // whole fragment is hidden with it.
            view.setVisibleOrGone(block.isVisible)
            bindVisibility(block, view)
        }
    }

    /**
     * Walks up the chain starting from this view's parent, so a view never counts as its own
     * descendant. The walk stops at the first parent that is not a View, such as the window's
     * root.
     */
    private fun View.isDescendantOf(viewGroup: ViewGroup): Boolean {
        var parent = parent as? View
        while (parent != null) {
            if (parent == viewGroup) {
                return true
            } else {
                parent = parent.parent as? View
            }
        }
        return false
    }

    /**
     * The clicked view is ignored; the parameter only lets this match the click listener reference
     * used in onViewCreated.
     */
    private fun onCompleteClicked(view: View) {
        presenter.onCompleteClicked()
    }

    // Hides the keyboard when focus leaves the form's fields for anything other than an editable field in the form.
    private fun onFocusChanged(oldFocus: View?, newFocus: View?) {
        // The listener can still be called while the fragment has no view, and binding would then
        // be unusable, so nothing is done.
        if (view == null) return
        if (oldFocus == null) return
        // Focus changes that start outside the form are ignored. For example, moving from a form
        // text field to another editable form field keeps the keyboard, while moving to a button,
        // to an EditTextNonEditable, to a field outside the form or to nothing hides it.
        if (oldFocus.isDescendantOf(binding.itemsContainer)) {
            if (newFocus !is EditText ||
                newFocus is EditTextNonEditable ||
                newFocus.isDescendantOf(binding.itemsContainer).not()
            ) {
                // With no new focus, the container is used as the target instead.
                val target = newFocus ?: binding.itemsContainer
                target.hideKeyboard()
            }
        }
    }

    override fun openRulesScreen(url: String) {
        // The check is case sensitive and looks at the end of the whole string, so a URL with a
        // query after .pdf goes to the in-app web view. PDF links are handed to whichever app
        // handles ACTION_VIEW for that URI.
        if (url.endsWith(".pdf")) {
            requireContext().startActivity(Intent(Intent.ACTION_VIEW).also { it.data = Uri.parse(url) })
        } else WebViewActivity.start(
            requireContext(),
            url,
            requireContext().getString(R.string.activity_title_eula),
            requireContext().getString(R.string.auth_cannot_load_eula)
        )
    }

    /**
     * The action button stays hidden until the step's rules are accepted.
     */
    override fun hideActionButton() {
        binding.actionButton.visibility = View.GONE
    }

    override fun showActionButton() {
        binding.actionButton.visibility = View.VISIBLE
    }

    override fun setActionButtonTitle(title: String) {
        binding.actionButton.text = title
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onDestroyView() {
        // This runs before super so the listeners are gone before the views are torn down.
        // The view is already detached here; the listener was merged into the window's observer.
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
        // Detaches the block listeners while the row views still exist, before super tears the
        // view down.
        applyPendingVisibility()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tag includes the step index, so each step's button gets a distinct tag, for example
        // complete_step_2_button for index 2.
        binding.actionButton.setOnClickListener(::onCompleteClicked)
        binding.actionButton.tag = "complete_step_${registrationStep.index}_button"
        // Focus changes anywhere in the window reach this listener, and onFocusChanged narrows
        // them down to the form's own fields.
        binding.itemsContainer.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)

        // The blocks come from the presenter's step, while field fragment arguments use this
        // fragment's registrationStep, so both are expected to describe the same step.
        displayBlocks(presenter.registrationStep.blocks)
    }

    /**
     * Must be hosted as a child of RegistrationFormFragment. Any other parent makes the cast throw
     * ClassCastException, and having no parent makes requireParentFragment throw
     * IllegalStateException.
     */
    override fun navigateNext() {
        (requireParentFragment() as RegistrationFormFragment).presenter.onNextPressed()
    }
}
