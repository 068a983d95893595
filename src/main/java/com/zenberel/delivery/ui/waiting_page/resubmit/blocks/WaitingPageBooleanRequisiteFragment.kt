/*
 * Shows one yes/no requisite as a switch and keeps it in step with the waiting-page provider.
 * Toggling the switch submits a BooleanRequisiteValue carrying the new checked state. Each list
 * that observeRequisites emits in turn sets the switch from the entry whose key matches this
 * requisite. The listener is wired in onViewCreated, and the observation runs from onStart until
 * disposeBeforeStop releases it.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import app.ui.binding.WaitingRequisiteBinding as WaitingPageBooleanRequisiteFragmentBinding
import schedulers.Schedulers
import ru.mibetec.base.utils.setTextResource
import ru.mibetec.base.utils.viewBinding
import requisites.RejectedRequisite as BaseRequisiteValue
import requisites.BooleanRequisiteValue

class WaitingPageBooleanRequisiteFragment : WaitingPageRequisiteFragment<BooleanRequisite>() {

    private val binding by viewBinding(WaitingPageBooleanRequisiteFragmentBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With save-from-parent off, the parent's saved hierarchy state never restores the switch,
        // so its checked value comes only from the provider's emissions.
        view.isSaveFromParentEnabled = false

        binding.requisiteSwitcher.run {
            tag = requisite.key
            setOnCheckedChangeListener { _, isChecked ->
                waitingPageProvider.submitRequisite(
                    BooleanRequisiteValue(
                        requisite = requisite,
                        value = isChecked
                    )
                )
            }
            setTextResource(
                textView = this,
                textResourceId = requisite.title
            )
        }
    }

    override fun onStart() {
        super.onStart()

        waitingPageProvider
            .observeRequisites()
            .observeOn(Schedulers.mainThread())
            .subscribe { requisites ->
                val firstRequisiteValue: BaseRequisiteValue<*>? = requisites
                    .firstOrNull { it.requisite.key == requisite.key }

                // The switch is checked only for a matching entry that reports isFilled. No entry
                // with this key gives null and unchecked, and so does an entry whose isFilled is
                // false.
                binding.requisiteSwitcher.isChecked = firstRequisiteValue != null &&
                    firstRequisiteValue.isFilled()
            }
            .disposeBeforeStop()
    }

    /**
     * The layout comes from the binding delegate, so inflater and container go unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    companion object {
        fun newInstance(
            containerId: Int,
            requisite: Requisite
        ) = WaitingPageBooleanRequisiteFragment().apply {
            // Arguments come from the shared createArguments, which pairs the container id with
            // the requisite.
            this.arguments = WaitingPageRequisiteFragment.createArguments(containerId, requisite)
        }
    }
}
