/*
 * Commands the presenter sends to a step view. Under AddToEndSingle, Moxy keeps only the latest
 * call of each command and replays it to a newly attached view, so setBlocks can arrive again at a
 * view that already has its blocks.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import com.zenberel.delivery.model.registration.form.structure.FormBlock

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationV2CompositeStepView : MvpView {
    fun setTitle(title: String)
    fun setSubtitle(title: String)
    fun setButtonText(text: String)
    fun showProgress()
    fun showNextButton()
    fun setBlocks(blocks: List<FormBlock>)
    fun showBlock(index: Int)
    fun hideBlock(index: Int)
}
