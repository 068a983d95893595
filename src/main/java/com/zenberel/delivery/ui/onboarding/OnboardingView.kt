/*
 * Commands the presenter sends to the dialog. By default Moxy keeps the latest call of each
 * command and replays it on reattach, while @OneExecution commands run once and are not replayed.
 */
package com.zenberel.delivery.ui.onboarding

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import onboarding.OnboardingScreen

@AddToEndSingle
interface OnboardingView : MvpView {
    fun showScreen(screen: OnboardingScreen)
    fun showNextButton()
    fun showBlackBackground()
    fun setScreens(screens: List<OnboardingScreen>)

    @OneExecution
    fun openUrl(url: String)
    fun enablePaging()

    @OneExecution
    fun openAvailableOrders()

    @OneExecution
    fun close()
    fun hideNextButton()
    fun disablePaging()

    @OneExecution
    fun openTimeslots()
    fun hideBlackBackground()
}
