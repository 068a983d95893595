/*
 * Gives Moxy the composite step's view state, which passes each command to the attached view and
 * keeps it under its own key so it can be replayed when a view attaches again.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import com.zenberel.delivery.model.registration.form.structure.FormBlock
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.trivial.OnceViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `RegistrationV2CompositeStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2CompositeStepViewState()
}

/** Every command keeps its latest call (AddToEndSingle). */
class RegistrationV2CompositeStepViewState : OnceViewState<RegistrationV2CompositeStepView>(), RegistrationV2CompositeStepView {
    /**
     * Each command uses a fixed string key, so a new call replaces only the earlier call with the
     * same key.
     */
    override fun setTitle(title: String) = latest("setTitle") { it.setTitle(title) }
    override fun setSubtitle(title: String) = latest("setSubtitle") { it.setSubtitle(title) }
    override fun setButtonText(text: String) = latest("setButtonText") { it.setButtonText(text) }
    override fun showProgress() = latest("showProgress") { it.showProgress() }
    override fun showNextButton() = latest("showNextButton") { it.showNextButton() }
    override fun setBlocks(blocks: List<FormBlock>) = latest("setBlocks") { it.setBlocks(blocks) }
    /**
     * The key ignores the index, so showBlock(1) followed by showBlock(2) keeps only showBlock(2),
     * and the two kept calls, one showBlock and one hideBlock, are both replayed.
     */
    override fun showBlock(index: Int) = latest("showBlock") { it.showBlock(index) }
    override fun hideBlock(index: Int) = latest("hideBlock") { it.hideBlock(index) }
}
