/*
 * Commands the photo step presenter sends to its fragment. By default Moxy keeps the latest call
 * of each command and replays it to a recreated view, so labels and visibility survive rotation.
 * The picker launch is excluded from replay.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.model.courier.local.models.Photo

@AddToEndSingle
interface RegistrationV2PhotoStepView : MvpView {

    /**
     * One execution stops a recreated view from opening the camera again.
     */
    @OneExecution
    fun openImagePicker(photoType: Photo.Type)

    fun setTitle(title: String)

    fun setPhotoDescription(description: String)

    fun setContinueButtonTitle(title: String)

    fun setSubtitle(title: String)

    fun setSkipButtonTitle(title: String)

    fun hideSkipButton()

    fun showSkipButton()

    fun showContinueButton()

    fun showProgress()

    fun showRetakeButtons()

    fun hideRetakeButtons()

    fun setRetakeButtonTitle(title: String)

    fun setRetakeDescription(description: String)

    fun setContentLayout(layoutRes: Int)
}
