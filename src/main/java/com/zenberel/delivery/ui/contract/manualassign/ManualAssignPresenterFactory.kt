/*
 * Creates ManualAssignPresenter with the main-thread scheduler filled in, so callers pass only the
 * repository, strings and router.
 */
package com.zenberel.delivery.ui.contract.manualassign

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.contract.manualassign.ManualAssignRepository
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import schedulers.Schedulers

class ManualAssignPresenterFactory : PresenterFactory<ManualAssignFragment>() {
    fun createPresenter(
        provider: ManualAssignRepository,
        strings: Strings,
        router: Router
    ): ManualAssignPresenter {
        return ManualAssignPresenter(
            mainThreadScheduler = Schedulers.mainThread(),
            provider = provider,
            strings = strings,
            router = router
        )
    }
}
