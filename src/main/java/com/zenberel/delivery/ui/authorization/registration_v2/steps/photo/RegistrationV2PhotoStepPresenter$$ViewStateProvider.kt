/*
 * Provides the view state for the photo step presenter. RegistrationV2PhotoStepViewState
 * implements each RegistrationV2PhotoStepView command by passing a string key and a call on the
 * view to OnceViewState. The image picker goes through once; every other command goes through
 * latest. Each key matches its method name.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.base.ui.trivial.OnceViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `RegistrationV2PhotoStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new view state on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2PhotoStepViewState()
}

/** The image picker opens once; every other command keeps its latest call (AddToEndSingle). */
class RegistrationV2PhotoStepViewState : OnceViewState<RegistrationV2PhotoStepView>(), RegistrationV2PhotoStepView {
    /**
     * If the picker used latest, a view attaching after recreation would have the picker opened
     * again.
     */
    override fun openImagePicker(photoType: Photo.Type) = once("openImagePicker") { it.openImagePicker(photoType) }
    override fun setTitle(title: String) = latest("setTitle") { it.setTitle(title) }
    override fun setPhotoDescription(description: String) = latest("setPhotoDescription") { it.setPhotoDescription(description) }
    override fun setContinueButtonTitle(title: String) = latest("setContinueButtonTitle") { it.setContinueButtonTitle(title) }
    override fun setSubtitle(title: String) = latest("setSubtitle") { it.setSubtitle(title) }
    override fun setSkipButtonTitle(title: String) = latest("setSkipButtonTitle") { it.setSkipButtonTitle(title) }
    /**
     * Hide and show use separate keys, so one does not replace the other among the stored calls.
     */
    override fun hideSkipButton() = latest("hideSkipButton") { it.hideSkipButton() }
    override fun showSkipButton() = latest("showSkipButton") { it.showSkipButton() }
    /**
     * Kept under its own key, so it stands apart from showProgress and showRetakeButtons.
     */
    override fun showContinueButton() = latest("showContinueButton") { it.showContinueButton() }
    override fun showProgress() = latest("showProgress") { it.showProgress() }
    override fun showRetakeButtons() = latest("showRetakeButtons") { it.showRetakeButtons() }
    override fun hideRetakeButtons() = latest("hideRetakeButtons") { it.hideRetakeButtons() }
    override fun setRetakeButtonTitle(title: String) = latest("setRetakeButtonTitle") { it.setRetakeButtonTitle(title) }
    override fun setRetakeDescription(description: String) = latest("setRetakeDescription") { it.setRetakeDescription(description) }
    /**
     * Only the last layout resource id is kept, so a view attaching later gets the most recent
     * content layout.
     */
    override fun setContentLayout(layoutRes: Int) = latest("setContentLayout") { it.setContentLayout(layoutRes) }
}
