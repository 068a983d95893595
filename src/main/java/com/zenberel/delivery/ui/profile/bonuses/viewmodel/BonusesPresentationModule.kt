/*
 * Wires the bonuses screen by building a BonusesViewModel from injected services and supplying a
 * clipboard copier bound to the fragment's context. createViewModel passes fragment.arguments and
 * a constructing lambda to ViewModelProviders.viewModel. That helper decides whether the lambda
 * runs on a given call. The view model receives the screen factory and router, and this module
 * never uses them itself.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import clipboard.ClipboardCopier
import clipboard.TextCopier
import time.Clock
import com.zenberel.delivery.model.promo.PromoCodeService
import com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment
import navigation.Router
import timezone.TimeZoneProvider
import presentation.PresenterFactory
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.bonus.BonusProvider
import ru.mibetec.model.bonus.FinishedBonusesProvider
import points.PointsFormatProvider
import templates.ApiTemplateFormatter
import viewmodels.ViewModelProviders

/**
 * Extends PresenterFactory typed to BonusesFragment. Both methods take that fragment, one for its
 * arguments and the other for its context.
 */
class BonusesPresentationModule : PresenterFactory<BonusesFragment>() {

    /**
     * Builds the view model through ViewModelProviders with the fragment arguments.
     */
    fun createViewModel(
        fragment: BonusesFragment,
        bonusProvider: BonusProvider,
        finishedBonusesProvider: FinishedBonusesProvider,
        promoCodeProvider: PromoCodeService,
        appConfigProvider: AppConfigSource,
        dateFormatter: DateFormatter2,
        timeZoneProvider: TimeZoneProvider,
        clipboardProvider: TextCopier,
        currencyFormatUtils: CurrencyFormatUtils,
        pointsFormatProvider: PointsFormatProvider,
        apiTemplateFormatter: ApiTemplateFormatter,
        clock: Clock,
        screenFactory: BonusScreenFactory,
        router: Router,
        strings: Strings,
    ): BonusesViewModel = ViewModelProviders.viewModel(fragment.arguments) {
        // Arguments are positional, so their order must match the BonusesViewModel constructor.
        // Swapping two parameters of the same type would still compile.
        BonusesViewModel(
            bonusProvider,
            finishedBonusesProvider,
            promoCodeProvider,
            appConfigProvider,
            dateFormatter,
            timeZoneProvider,
            clipboardProvider,
            currencyFormatUtils,
            pointsFormatProvider,
            apiTemplateFormatter,
            clock,
            screenFactory,
            router,
            strings,
        )
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so call this
     * only while it is attached.
     */
    fun createClipboardProvider(fragment: BonusesFragment): TextCopier =
        ClipboardCopier(fragment.requireContext())
}
