/*
 * Dispatches each action the store emits to the handler of the matching name, which the class
 * inherits from CourierInfoExecutor, passing the action itself as the argument. The constructor
 * keeps no fields of its own. It hands every provider, the screen factory, the router and the
 * strings to the base class, so the handlers reach their dependencies there.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import navigation.Router

import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider
import selfemployed.SelfEmployedRepository

/**
 * Выполняет side-эффекты (router) и прочие команды асинхронно.
 */
class CourierInfoCommandExecutor(
    courierProvider: CourierProvider,
    courierStatisticsProvider: CourierStatisticsProvider,
    selfEmployedProvider: SelfEmployedRepository,
    appConfigProvider: AppConfigSource,
    screenFactory: CourierInfoScreenFactory,
    router: Router,
    strings: Strings,
) : CourierInfoExecutor(
    courierProvider,
    courierStatisticsProvider,
    selfEmployedProvider,
    appConfigProvider,
    screenFactory,
    router,
    strings,
) {
    /**
     * Because this is a suspend function, the caller resumes only after the chosen handler has
     * returned. A handler that suspends, for example while loading data, holds this call open
     * until it finishes.
     */
    override suspend fun execute(cmd: CourierInfoStore.Action) {
        // Each listed action type goes to exactly one handler, and the order of the branches has
        // no effect on which one runs. To add an action, add a branch here and a handler in the
        // base class.
        when (cmd) {
            is CourierInfoStore.Action.Refresh -> refresh(cmd)
            is CourierInfoStore.Action.Retry -> retry(cmd)
            is CourierInfoStore.Action.Back -> back(cmd)
            is CourierInfoStore.Action.OpenLink -> openLink(cmd)
            is CourierInfoStore.Action.OpenSelfEmployed -> openSelfEmployed(cmd)
            is CourierInfoStore.Action.OpenDocuments -> openDocuments(cmd)
            is CourierInfoStore.Action.OpenSupport -> openSupport(cmd)
            is CourierInfoStore.Action.OpenSettings -> openSettings(cmd)
            is CourierInfoStore.Action.OpenQuickLink -> openQuickLink(cmd)
            is CourierInfoStore.Action.OpenCourierStatistics -> openCourierStatistics(cmd)
            is CourierInfoStore.Action.OpenBanner -> openBanner(cmd)
            is CourierInfoStore.Action.OpenPayments -> openPayments(cmd)
            is CourierInfoStore.Action.OpenAccount -> openAccount(cmd)
            is CourierInfoStore.Action.OpenHelp -> openHelp(cmd)
            is CourierInfoStore.Action.ShowRatingRules -> showRatingRules(cmd)
            is CourierInfoStore.Action.UpdateData -> updateData(cmd)
        }
    }
}
