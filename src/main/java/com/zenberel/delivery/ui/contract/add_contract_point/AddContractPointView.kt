/*
 * Commands the add-contract-point presenter sends to its screen: texts, photo area, progress,
 * errors, result messages and navigation. Under AddToEndSingle Moxy keeps only the latest call of
 * each command and replays it to a reattached view.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface AddContractPointView : MvpView {
    fun setTitle(title: String)
    fun setConfirmationMessage(message: String)
    fun setConfirmButtonText(confirmButtonText: String)
    fun setCancelButtonText(cancelButtonText: String)
    fun showPhotoPlaceholder()
    /**
     * Runs once and is not replayed, so the camera does not reopen when the view reattaches.
     */
    @OneExecution
    fun openCamera()
    fun setPointAddedHint(pointAddedHint: String?)
    fun showPointAddedMessage(pointAddedMessage: String)
    fun showPointAddedWarning()
    fun showTooEarlyWarning()
    fun navigateToNextStep()
    fun showErrorMessage(errorMessage: String)
    fun hideErrorMessage()
    fun showCloseButtonText(closeButton: String)
    fun showProgress()
    fun hideProgress()
    fun resetViewState()
    fun hideSubmitButton()
    fun closeScreen()
}
