package ru.mibetec.ui.district

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Keeps the commands of [DistrictView] for the views that attach later, as the strategies on the
 * view's methods say.
 */
class DistrictViewState : MvpViewState<DistrictView>(), DistrictView {

    override fun showTexts(title: String, confirmButtonText: String, skipButtonText: String) =
        run("showTexts", false) { it.showTexts(title, confirmButtonText, skipButtonText) }

    override fun showDistricts(items: List<ViewTypedAdapter>) =
        run("showDistricts", false) { it.showDistricts(items) }

    override fun showControls(visible: Boolean) = run("showControls", false) { it.showControls(visible) }

    override fun setConfirmEnabled(enabled: Boolean) =
        run("setConfirmEnabled", false) { it.setConfirmEnabled(enabled) }

    override fun showError(message: String) = run("showError", true) { it.showError(message) }

    private fun run(tag: String, once: Boolean, action: (DistrictView) -> Unit) {
        val command = object : ViewCommand<DistrictView>(
            tag,
            if (once) OneExecutionStateStrategy::class.java else AddToEndSingleTagStrategy::class.java
        ) {
            override fun apply(view: DistrictView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }
}

/**
 * Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
 */
class `DistrictPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DistrictViewState()
}
