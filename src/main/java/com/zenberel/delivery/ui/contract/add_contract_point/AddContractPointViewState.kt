/*
 * Records each call the presenter makes on AddContractPointView as a command, wrapping the real
 * call in a lambda and storing it through latest or once under the method's name, for
 * OnceViewState to deliver to the attached view.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import ru.mibetec.base.ui.trivial.OnceViewState

/**
 * Keeps the commands of [AddContractPointView] for views that attach later: the latest call of
 * each, except openCamera and navigateToNextStep, which run once.
 */
class AddContractPointViewState : OnceViewState<AddContractPointView>(), AddContractPointView {

    override fun setTitle(title: String) = latest("setTitle") { it.setTitle(title) }

    override fun setConfirmationMessage(message: String) = latest("setConfirmationMessage") { it.setConfirmationMessage(message) }

    override fun setConfirmButtonText(confirmButtonText: String) =
        latest("setConfirmButtonText") { it.setConfirmButtonText(confirmButtonText) }

    override fun setCancelButtonText(cancelButtonText: String) =
        latest("setCancelButtonText") { it.setCancelButtonText(cancelButtonText) }

    override fun showPhotoPlaceholder() = latest("showPhotoPlaceholder") { it.showPhotoPlaceholder() }

    /**
     * openCamera uses once, so a recreated screen does not launch the camera a second time.
     */
    override fun openCamera() = once("openCamera") { it.openCamera() }

    /**
     * A null hint is recorded as the latest call like any other value.
     */
    override fun setPointAddedHint(pointAddedHint: String?) = latest("setPointAddedHint") { it.setPointAddedHint(pointAddedHint) }

    override fun showPointAddedMessage(pointAddedMessage: String) =
        latest("showPointAddedMessage") { it.showPointAddedMessage(pointAddedMessage) }

    /**
     * Warnings and messages use latest, so the last one shown stays in the replayed state
     * alongside the content setters.
     */
    override fun showPointAddedWarning() = latest("showPointAddedWarning") { it.showPointAddedWarning() }

    override fun showTooEarlyWarning() = latest("showTooEarlyWarning") { it.showTooEarlyWarning() }

    /**
     * navigateToNextStep runs once, so a reattached view does not move forward again.
     */
    override fun navigateToNextStep() = once("navigateToNextStep") { it.navigateToNextStep() }

    /**
     * showErrorMessage and hideErrorMessage have separate keys, so each keeps its own latest call.
     */
    override fun showErrorMessage(errorMessage: String) = latest("showErrorMessage") { it.showErrorMessage(errorMessage) }

    override fun hideErrorMessage() = latest("hideErrorMessage") { it.hideErrorMessage() }

    override fun showCloseButtonText(closeButton: String) = latest("showCloseButtonText") { it.showCloseButtonText(closeButton) }

    override fun showProgress() = latest("showProgress") { it.showProgress() }

    override fun hideProgress() = latest("hideProgress") { it.hideProgress() }

    override fun resetViewState() = latest("resetViewState") { it.resetViewState() }

    override fun hideSubmitButton() = latest("hideSubmitButton") { it.hideSubmitButton() }

    override fun closeScreen() = latest("closeScreen") { it.closeScreen() }
}
