/*
 * Drives navigation inside the timeslots flow. On first view attach it sets the root screen, then
 * asks the onboarding source for a not-yet-viewed before-contracts onboarding. If one arrives, its
 * screen is pushed on the main thread; a failure is just logged, and the subscription is disposed
 * before destroy. openLink parses a link into a TimeslotsPath and replaces the chain with the root
 * screen plus, for any non-root path, one more screen on top, so going back from a deep-linked
 * screen lands on the root.
 */
package com.zenberel.delivery.ui.timeslots.flow

import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArgs
import contracts.ContractId
import moxy.MvpView
import navigation.Router
import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.shared.timeslots.TimeSlotId
import schedulers.Schedulers

class TimeslotsFlowPresenter(
    private val onboardingProvider: OnboardingSource,
    private val screenFactory: TimeslotsFlowScreenFactory,
    router: Router
) : BaseMoxyFlowPresenter<MvpView>(router) {

    fun openLink(link: String) {
        val path = TimeslotsPath.fromLink(link)
        val screens = mutableListOf<Screen>()
        when (path) {
            is TimeslotsPath.Root -> {
                screens.add(screenFactory.createRootScreen())
            }
            is TimeslotsPath.DaySchedule -> {
                screens.add(screenFactory.createRootScreen())
                screens.add(screenFactory.createDayScheduleScreen(date = path.day))
            }
            is TimeslotsPath.TimeslotDetails -> {
                screens.add(screenFactory.createRootScreen())
                // Timeslot details opened by id carry no day, while contract details are keyed by
                // a contract id instead of a timeslot.
                screens.add(screenFactory.createTimeslotDetailsScreen(TimeslotDetailsArgs.forTimeslot(TimeSlotId(path.timeSlotId), day = null)))
            }
            is TimeslotsPath.ContractDetails -> {
                screens.add(screenFactory.createRootScreen())
                screens.add(screenFactory.createTimeslotDetailsScreen(TimeslotDetailsArgs.forContract(ContractId(path.contractId))))
            }
        }
        // newRootChain replaces the current stack; for a DaySchedule link the result is [root, day
        // schedule].
        router.newRootChain(*screens.toTypedArray())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        router
            .newRootScreen(screenFactory.createRootScreen())

        // This is requested after the root is set, so an onboarding screen that arrives is pushed
        // onto whatever stack exists at that moment.
        onboardingProvider.fetchNonViewedOnboarding(OnboardingDisplayLocation.BeforeContracts)
            .observeOn(Schedulers.mainThread())
            .subscribe(
                {
                    router
                        .navigateTo(screenFactory.createOnboardingScreen(it))
                },
                {
                    Log.logError("Failed to display before contract onboarding", it)
                }
            )
            .disposeBeforeDestroy()
    }
}
