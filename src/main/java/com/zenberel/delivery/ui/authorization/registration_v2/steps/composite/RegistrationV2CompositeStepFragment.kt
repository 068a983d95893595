/*
 * Shows one registration step: a toolbar, a container of block fragments, and an action button
 * with a progress spinner. The presenter drives it through the view interface. It sets the texts,
 * calls setBlocks with the step's blocks, then calls showBlock or hideBlock when a block's
 * visibility changes. Each block is added as a child fragment that gets the step and block index
 * as arguments, and it is found again later by that block index. The toolbar back button, the
 * system back press and the action button are all forwarded to the presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import decor.SimpleTextBlock as FieldDescriptionDecor
import decor.SpacingDecor as SpaceDecor

import com.zenberel.delivery.databinding.RegistrationV2CompositeStepFragmentBinding

import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceField
import com.zenberel.delivery.model.registration.form.items.fields.BooleanRequisiteField
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.model.registration.form.structure.FormBlock
import com.zenberel.delivery.model.registration.form.structure.RegistrationVirtualField
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool.RegistrationV2BoolFieldFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.citizenship.RegistrationV2CitizenshipFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.RegistrationV2EmploymentTypeFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description.RegistrationV2FieldDescriptionFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance.RegistrationV2GstComplianceFieldFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header.RegistrationV2HeaderFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code.RegistrationV2PromoCodeFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space.RegistrationV2SpaceFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text.RegistrationV2TextFieldFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type.RegistrationV2TransportTypeFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual.RegistrationV2VirtualFragment

import moxy.ktx.moxyPresenter

import my.delivery.R.id as ViewIds

import ru.mibetec.base.utils.viewBinding

class RegistrationV2CompositeStepFragment : RegistrationV2StepFragment<RegistrationV2CompositeStepPresenter>(), RegistrationV2CompositeStepView {
    companion object {
        /**
         * Stores the index under the key that stepIndex in the base class reads, so the value
         * travels with the fragment arguments through recreation.
         */
        fun newInstance(stepIndex: Int) = RegistrationV2CompositeStepFragment().apply {
            arguments = Bundle().apply {
                putInt("stepIndex", stepIndex)
            }
        }
    }

    /**
     * The presenter comes from presenterProvider and is bound to this fragment by moxyPresenter,
     * so it is kept across configuration changes.
     */
    override val presenter: RegistrationV2CompositeStepPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(RegistrationV2CompositeStepFragmentBinding::inflate)

    /**
     * Returns the root of the binding that the viewBinding delegate inflates.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.backButton.setOnClickListener(::onBackClicked)
        binding.actionButton.setOnClickListener(::onNextClicked)
    }

    override fun setTitle(title: String) {
        binding.toolbar.titleView.text = title
    }

    override fun setSubtitle(title: String) {
        binding.toolbar.subtitleView.text = title
    }

    private fun onBackClicked(view: View) {
        presenter.onBackPressed()
    }

    private fun onNextClicked(view: View) {
        presenter.onNextClicked()
    }

    override fun setButtonText(text: String) {
        binding.actionButton.text = text
    }

    /**
     * Uses invisible rather than gone, so the button keeps its layout space and surrounding views
     * do not shift.
     */
    override fun showProgress() {
        binding.actionButton.isInvisible = true
        binding.actionButtonProgressBar.isVisible = true
    }

    /**
     * Reverses showProgress. The progress bar becomes invisible, not gone, so the layout measures
     * the same in both states.
     */
    override fun showNextButton() {
        binding.actionButton.isVisible = true
        binding.actionButtonProgressBar.isInvisible = true
    }

    /**
     * Returns true to mark the system back press as handled, leaving the navigation decision to
     * the presenter's coordinator.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * The view state replays this call to a newly attached view, while the child fragment manager
     * restores existing block fragments on recreation. The early return keeps one fragment per
     * block. All blocks go into a single transaction and are committed together.
     */
    override fun setBlocks(blocks: List<FormBlock>) {
        if (getBlockFragments().isNotEmpty()) {
            // Block fragments are already added; don't add them twice.
            return
        }

        childFragmentManager.beginTransaction().let { transaction ->
            blocks.forEachIndexed { blockIndex: Int, block: FormBlock ->
                val blockFragment = createBlockFragment(stepIndex, blockIndex, block)
                // Tags follow the pattern block plus index, so the third block gets "block2".
                transaction.add(ViewIds.itemsContainer, blockFragment, "block$blockIndex")
                // Hidden blocks are still added and then hidden in the same transaction, so a
                // later showBlock finds an existing fragment instead of adding one.
                if (!block.isVisible) {
                    transaction.hide(blockFragment)
                }
            }
            transaction.commit()
        }
    }

    /**
     * Finds the added fragment by its blockIndex, which equals the block's position in the list
     * given to setBlocks. first throws if no fragment has that index, so setBlocks must have taken
     * effect before this call.
     */
    override fun showBlock(index: Int) {
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .run {
                show(getBlockFragments().first { it.blockIndex == index })
                commit()
            }
    }

    /**
     * Uses the same lookup as showBlock. The fragment stays added and keeps its state; only its
     * view is hidden.
     */
    override fun hideBlock(index: Int) {
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .run {
                hide(getBlockFragments().first { it.blockIndex == index })
                commit()
            }
    }

    /**
     * Maps each block type to its fragment. Branches are checked top to bottom, so a block
     * matching several types gets the earliest branch. An unsupported type throws
     * IllegalStateException and aborts setBlocks. The fragment receives only the two indexes as
     * arguments, not the block itself.
     */
    private fun createBlockFragment(stepIndex: Int, blockIndex: Int, block: FormBlock): RegistrationV2CompositeBlockFragment<*> =
        when (block) {
            is HeaderDecor -> RegistrationV2HeaderFragment()
            is SpaceDecor -> RegistrationV2SpaceFragment()
            is FieldDescriptionDecor -> RegistrationV2FieldDescriptionFragment()
            is TextRegistrationField -> RegistrationV2TextFieldFragment()
            is PromoCodeField -> RegistrationV2PromoCodeFragment()
            is PreferredEmploymentTypeField -> RegistrationV2EmploymentTypeFragment()
            is TransportTypeField -> RegistrationV2TransportTypeFragment()
            is BooleanRequisiteField -> RegistrationV2BoolFieldFragment()
            is GstComplianceField -> RegistrationV2GstComplianceFieldFragment()
            is CitizenshipField -> RegistrationV2CitizenshipFragment()
            is RegistrationVirtualField -> RegistrationV2VirtualFragment()
            else -> error("Unknown block: ${block::class.java.simpleName}")
        }.apply {
            arguments = RegistrationV2CompositeBlockFragment.createArgs(
                stepIndex = stepIndex,
                blockIndex = blockIndex,
            )
        }

    /**
     * Keeps only block fragments among the children and skips any other child fragment, in the
     * fragment manager's order.
     */
    private fun getBlockFragments(): List<RegistrationV2CompositeBlockFragment<*>> =
        childFragmentManager.fragments.mapNotNull { it as? RegistrationV2CompositeBlockFragment<*> }
}
