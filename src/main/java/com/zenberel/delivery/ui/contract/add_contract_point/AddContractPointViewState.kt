package com.zenberel.delivery.ui.contract.add_contract_point

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Keeps the commands of [AddContractPointView] for views that attach later: the latest call of
 * each, except openCamera, which runs once.
 */
class AddContractPointViewState : MvpViewState<AddContractPointView>(), AddContractPointView {

    override fun setTitle(title: String) = run("setTitle") { it.setTitle(title) }

    override fun setConfirmationMessage(message: String) = run("setConfirmationMessage") { it.setConfirmationMessage(message) }

    override fun setConfirmButtonText(confirmButtonText: String) =
        run("setConfirmButtonText") { it.setConfirmButtonText(confirmButtonText) }

    override fun setCancelButtonText(cancelButtonText: String) =
        run("setCancelButtonText") { it.setCancelButtonText(cancelButtonText) }

    override fun showPhotoPlaceholder() = run("showPhotoPlaceholder") { it.showPhotoPlaceholder() }

    override fun openCamera() = run("openCamera", once = true) { it.openCamera() }

    override fun setPointAddedHint(pointAddedHint: String?) = run("setPointAddedHint") { it.setPointAddedHint(pointAddedHint) }

    override fun showPointAddedMessage(pointAddedMessage: String) =
        run("showPointAddedMessage") { it.showPointAddedMessage(pointAddedMessage) }

    override fun showPointAddedWarning() = run("showPointAddedWarning") { it.showPointAddedWarning() }

    override fun showTooEarlyWarning() = run("showTooEarlyWarning") { it.showTooEarlyWarning() }

    override fun navigateToNextStep() = run("navigateToNextStep") { it.navigateToNextStep() }

    override fun showErrorMessage(errorMessage: String) = run("showErrorMessage") { it.showErrorMessage(errorMessage) }

    override fun hideErrorMessage() = run("hideErrorMessage") { it.hideErrorMessage() }

    override fun showCloseButtonText(closeButton: String) = run("showCloseButtonText") { it.showCloseButtonText(closeButton) }

    override fun showProgress() = run("showProgress") { it.showProgress() }

    override fun hideProgress() = run("hideProgress") { it.hideProgress() }

    override fun resetViewState() = run("resetViewState") { it.resetViewState() }

    override fun hideSubmitButton() = run("hideSubmitButton") { it.hideSubmitButton() }

    override fun closeScreen() = run("closeScreen") { it.closeScreen() }

    private fun run(tag: String, once: Boolean = false, action: (AddContractPointView) -> Unit) {
        val command = object : ViewCommand<AddContractPointView>(
            tag,
            if (once) OneExecutionStateStrategy::class.java else AddToEndSingleTagStrategy::class.java
        ) {
            override fun apply(view: AddContractPointView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }
}
