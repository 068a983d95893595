/*
 * Lists the commands the presenter sends to the subsidies screen, with Moxy strategies deciding
 * which are replayed when the view reattaches. The default strategy is AddToEndSingle. The
 * loading, list and error commands share the tag "subsidies", so only the latest of them is kept.
 * The two progress commands share "nextStepProgress" in the same way. Messages and the warning are
 * OneExecution, so they are shown once and never replayed.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

@AddToEndSingle
interface GovernmentSubsidiesView : MvpView {

    fun hideRegistrationSteps()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "subsidies")
    fun showSubsidiesLoading()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "subsidies")
    fun showSubsidies(items: List<ViewTypedAdapter>)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "subsidies")
    fun showSubsidiesError(error: Throwable)

    @OneExecution
    fun showMustSelectSubsidiesError(message: String)

    @OneExecution
    fun showSubsidiesDangerWarning(message: String)

    @OneExecution
    fun showNextStepError(message: String)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepProgress")
    fun showNextStepProgress()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepProgress")
    fun hideNextStepProgress()
}
