/*
 * Declares the commands the file-step presenter sends to its fragment. Under Moxy's
 * AddToEndSingle, each command keeps only its latest call and replays it to a recreated view.
 * launchFilePicker is OneExecution, so the picker opens once and is not reopened on reattach.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file

import androidx.annotation.LayoutRes
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RegistrationV2FileStepView : MvpView {
    fun setHeaderTitle(title: String)
    fun setSubtitle(title: String)
    fun setPrimaryButtonTitle(title: String)
    fun setSkipButtonTitle(title: String)
    fun setHintText(hint: String)
    fun setButtonTitle(title: String)
    fun setContentLayout(@LayoutRes layoutRes: Int)
    fun setDescription(description: String)
    fun showSkipButton()
    fun hideSkipButton()
    fun hideActionButtonProgress()
    fun showActionButtonProgress()
    @OneExecution
    fun launchFilePicker(mimeTypes: List<String>, maxSizeBytes: Int)
    fun showRetakeControls()
    fun hideRetakeControls()
}
