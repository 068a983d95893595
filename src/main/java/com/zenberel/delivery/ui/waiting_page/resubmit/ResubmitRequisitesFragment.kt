/*
 * Shows the requisites a user must resubmit on the waiting page: one child fragment per requisite,
 * each hosted in a generated FrameLayout inside requisitesContainer, with 1dp dividers between the
 * blocks. The presenter drives the screen through the view methods. showRequisites compares the
 * new list with the existing child fragments, removes blocks whose keys are gone, reuses or
 * creates containers in list order, then redraws the dividers. Each block fragment keeps its
 * containerId, so after recreation onViewCreated can rebuild empty containers with the same ids. A
 * global layout listener hides the submit area while the keyboard is open; it is added in
 * onViewCreated and removed in onDestroyView.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import app.ui.binding.ResubmitRequisitesBinding as ResubmitRequisitesFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.RequisiteType
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageBooleanRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageFileRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPagePhotoRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageTextRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.root.BaseWaitingPageFragment
import com.zenberel.utils.fadeIn
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacks
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.setProgressBarColor
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class ResubmitRequisitesFragment :
    BaseWaitingPageFragment<ResubmitRequisitesView, ResubmitRequisitesPresenter>(WaitingPageState.RESUBMIT),
    ResubmitRequisitesView {

    companion object {
        fun newInstance() = ResubmitRequisitesFragment()
    }

    /**
     * moxyPresenter keeps the presenter across configuration changes and builds it from
     * presenterProvider only when none is retained.
     */
    override val presenter: ResubmitRequisitesPresenter by moxyPresenter { presenterProvider.get() }
    private val binding by viewBinding(ResubmitRequisitesFragmentBinding::inflate)

    /**
     * Kept in a field so onDestroyView removes the same instance that onViewCreated added; a fresh
     * lambda would not match and would stay registered.
     */
    private val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { updateSubmitVisibility() }

    /**
     * Must run only when the container holds no dividers, otherwise existing dividers are counted
     * as blocks. With three blocks, positions 1 and 2 give insert indexes 1 and 3, which yields
     * block, divider, block, divider, block.
     */
    private fun addDividers() {
        // Each divider shifts the following blocks by one position
        (1 until binding.requisitesContainer.childCount).forEachIndexed { index, position ->
            binding.requisitesContainer.addView(
                DividerView(requireContext()),
                index + position,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(1))
                    .apply {
                        leftMargin = dpToPx(56)
                    }
            )
        }
    }

    private fun removeDividers() {
        // Walks from the end so that removing a child does not shift the indexes still to be
        // checked.
        for (i in binding.requisitesContainer.childCount downTo 0) {
            if (binding.requisitesContainer.getChildAt(i) is DividerView) {
                binding.requisitesContainer.removeViewAt(i)
            }
        }
    }

    private fun removeRequisiteFragment(requisite: Requisite) {
        // Removes the fragment showing the requisite together with its container
        val fragment = childFragmentManager.fragments.find {
            it is WaitingPageRequisiteFragment<*> && it.requisite.key == requisite.key
        } as? WaitingPageRequisiteFragment<*> ?: return
        // The container id is read before the fragment is removed, so the matching FrameLayout can
        // still be found.
        val id = fragment.containerId
        childFragmentManager.beginTransaction().remove(fragment).commit()
        // Dropping the empty container too keeps the remaining blocks' child indexes equal to
        // their list positions.
        binding.requisitesContainer.removeView(binding.requisitesContainer.findViewById(id))
    }

    /**
     * The container id must equal the fragment's containerId, so that the fragment manager
     * attaches the fragment's view inside it.
     */
    private fun addBlockContainer(id: Int, index: Int): FrameLayout {
        val container = FrameLayout(requireContext()).apply {
            this.id = id
            layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
        }
        binding.requisitesContainer.addView(container, index)
        return container
    }

    private fun showRequisiteAt(
        requisite: Requisite,
        index: Int,
        createFragment: (Int) -> WaitingPageRequisiteFragment<*>
    ) {
        // Look for a fragment that already shows this requisite
        val existingFragment = childFragmentManager.fragments.find {
            it is WaitingPageRequisiteFragment<*> && it.requisite.key == requisite.key
        } as? WaitingPageRequisiteFragment<*>

        if (existingFragment != null) {
            // After recreation the container may be missing, so it is rebuilt with the same id at
            // the requested index.
            val containerView =
                binding.requisitesContainer.findViewById<View>(existingFragment.containerId)
                    ?: addBlockContainer(id = existingFragment.containerId, index = index)
            val containerIndex = binding.requisitesContainer.indexOfChild(containerView)
            // For example, if the list moves a block from position 2 to 0, its container is taken
            // out at 2 and reinserted at 0, and the other blocks shift down by one.
            if (containerIndex != index) {
                // Container is out of order, move it to the right place
                binding.requisitesContainer.removeViewAt(containerIndex)
                binding.requisitesContainer.addView(containerView, index)
            }
        } else {
            // otherwise, insert a new container and add a new fragment into it.
            val newView = addBlockContainer(id = ViewCompat.generateViewId(), index = index)
            // The generated id is passed into the factory so the new fragment can report it later
            // as containerId, which removal and restore depend on.
            childFragmentManager.commit {
                add(newView.id, createFragment(newView.id), tag)
            }
        }
    }

    override fun showRequisites(newRequisites: List<Requisite>) {
        // Keeps the order in which the fragment manager holds the fragments. A list with the same
        // requisites in another order is unequal and still goes through the rebuild below.
        val currentRequisites = childFragmentManager.fragments
            .mapNotNull { f -> (f as? WaitingPageRequisiteFragment<*>)?.requisite }

        if (currentRequisites == newRequisites) {
            // Nothing changed
            return
        }

        // Dividers are removed first so that child indexes match requisite positions while blocks
        // are moved or inserted.
        removeDividers()

        // Removes only requisites whose key is absent from the new list. Requisites with a
        // surviving key keep their fragment, even if other fields changed.
        currentRequisites.forEach { oldRequisite ->
            newRequisites.find { it.key == oldRequisite.key } ?: run {
                removeRequisiteFragment(oldRequisite)
            }
        }

        // Index equals the list position. For [A, B], A's container ends at child 0 and B's at
        // child 1.
        newRequisites.forEachIndexed { index, requisite ->
            showRequisiteAt(requisite = requisite, index = index) { containerId ->
                when (requisite.type) {
                    // The factory runs only when no fragment exists for the key. Any type not
                    // listed here throws NotImplementedError.
                    RequisiteType.TEXT -> WaitingPageTextRequisiteFragment.newInstance(
                        containerId = containerId,
                        requisite = requisite
                    )
                    RequisiteType.PHOTO -> WaitingPagePhotoRequisiteFragment.newInstance(
                        containerId = containerId,
                        requisite = requisite
                    )
                    RequisiteType.FILE -> WaitingPageFileRequisiteFragment.newInstance(
                        containerId = containerId,
                        requisite = requisite
                    )
                    RequisiteType.CHECKBOX -> WaitingPageBooleanRequisiteFragment.newInstance(
                        containerId = containerId,
                        requisite = requisite
                    )
                    else -> throw NotImplementedError("Unknown requisite type: ${requisite.type}")
                }
            }
        }

        // Dividers are added only after every block has its final place.
        addDividers()
    }

    override fun setFormEnabled(enabled: Boolean) {
        // Invisible rather than gone, so the description keeps its space while the form is locked.
        binding.descriptionView.setVisibleOrInvisible(enabled)
        // While disabled, the form container blocks touches to the requisite blocks.
        binding.formContainer.blockTouches = !enabled
    }

    override fun showDescription(text: CharSequence) {
        binding.descriptionView.text = text
    }

    override fun showLoading(loading: Boolean) {
        binding.descriptionProgress.setVisibleOrGone(loading)
    }

    /**
     * ENABLED and DISABLED both unlock the form and differ only in whether the button accepts
     * clicks.
     */
    override fun setSubmitButtonState(newState: ResubmitRequisitesView.SubmitButtonState) {
        when (newState) {
            ResubmitRequisitesView.SubmitButtonState.ENABLED -> {
                binding.formContainer.blockTouches = false
                binding.submitButton.isVisible = true
                binding.submitButton.isEnabled = true
                binding.submitProgress.isVisible = false
            }
            ResubmitRequisitesView.SubmitButtonState.DISABLED -> {
                binding.formContainer.blockTouches = false
                binding.submitButton.isVisible = true
                binding.submitButton.isEnabled = false
                binding.submitProgress.isVisible = false
            }
            ResubmitRequisitesView.SubmitButtonState.PROGRESS -> {
                // During submission the form is locked so requisites cannot change mid-request.
                binding.formContainer.blockTouches = true
                // Invisible keeps the button's space, so the progress indicator appears in place
                // without the layout jumping.
                binding.submitButton.isInvisible = true
                binding.submitProgress.isVisible = true
            }
        }
    }

    override fun showError(errorText: String) {
        showAlertDialogWithCallbacks(
            title = getString(R.string.error),
            message = errorText,
        )
    }

    override fun hideProgress() {
        // Shows only a success message, with no title.
        showAlertDialogWithCallbacks(
            message = getString(R.string.waiting_page_resubmit_success),
        )
    }

    override fun onDestroyView() {
        // Runs before super while the view still exists, so requireView does not throw.
        requireView().viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submitButton.setOnClickListener { onSubmitClicked() }
        binding.submitProgress.setProgressBarColor(R.color.gray_55)

        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // After recreation the fragment manager restores the child fragments, but their containers
        // were built in code and are gone. Empty containers with the saved ids are added in
        // fragment order so each restored fragment has a place to attach.
        childFragmentManager.fragments
            .filterIsInstance(WaitingPageRequisiteFragment::class.java)
            .forEachIndexed { index, fragment ->
                addBlockContainer(id = fragment.containerId, index = index)
            }

        addDividers()
    }

    private fun updateSubmitVisibility() {
        // The listener can fire when no view is present, and then nothing is done.
        val view = view ?: return
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)

        // Hide the submit button while the keyboard takes up the screen
        if (view.rootView.height - (rect.bottom - rect.top) > dpToPx(200)) {
            binding.submitButtonContainer.isVisible = false
        } else {
            binding.submitButtonContainer.fadeIn()
        }
    }

    private fun onSubmitClicked() {
        presenter.onSubmitButtonClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BaseLinearLayout {
        // The view comes from the viewBinding delegate, so inflater and container are not used.
        return binding.root
    }

    /**
     * Divider line between requisite blocks
     */
    private class DividerView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {

        init {
            // Only the colour is set here; the size comes from the layout params given in
            // addDividers.
            background = ColorDrawable(getColor(context, R.color.divider))
        }
    }
}
