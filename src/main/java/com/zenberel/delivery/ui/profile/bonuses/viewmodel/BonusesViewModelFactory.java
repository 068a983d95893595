/*
 * Builds a bonuses view model for Dagger by pulling one instance from each of fifteen providers
 * and handing them, with the fragment first, to the module's createViewModel. The constructor and
 * create only store the module and providers, and nothing is resolved until get() runs. Each get()
 * call therefore asks every provider again and calls the module again. provideBonusesViewModel
 * holds the creation logic in static form, so code that already has the instances can build a view
 * model without providers, and both paths reject a null result from the module.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel;

import clipboard.TextCopier;

import com.zenberel.delivery.model.promo.PromoCodeService;
import com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.bonus.BonusProvider;
import ru.mibetec.model.bonus.FinishedBonusesProvider;

import time.Clock;

import timezone.TimeZoneProvider;

import javax.inject.Provider;

import points.PointsFormatProvider;

import templates.ApiTemplateFormatter;

public final class BonusesViewModelFactory implements Factory<BonusesViewModel> {
	/**
	 * Kept as an instance rather than a Provider, so every get() call uses this same module
	 * object.
	 */
	private final BonusesPresentationModule module;
	/**
	 * Supplies the fragment the view model is created for; it is resolved first in get() because
	 * arguments are evaluated left to right.
	 */
	private final Provider<BonusesFragment> fragmentProvider;
	private final Provider<BonusProvider> bonusProvider;
	private final Provider<FinishedBonusesProvider> finishedBonusesProvider;
	private final Provider<PromoCodeService> promoProvider;
	private final Provider<AppConfigSource> appConfigProvider;
	private final Provider<DateFormatter2> dateFormatterProvider;
	private final Provider<TimeZoneProvider> timeZoneProvider;
	private final Provider<TextCopier> textCopierProvider;
	private final Provider<CurrencyFormatUtils> currencyFormatterProvider;
	private final Provider<PointsFormatProvider> pointsFormatProvider;
	private final Provider<ApiTemplateFormatter> templateFormatterProvider;
	private final Provider<Clock> clockProvider;
	private final Provider<BonusScreenFactory> screenFactoryProvider;
	private final Provider<Router> routerProvider;
	private final Provider<Strings> stringsProvider;

	/**
	 * Only stores the references; no provider is queried here, so a provider that cannot yet
	 * deliver its value causes no error until get().
	 */
	public BonusesViewModelFactory(BonusesPresentationModule module, Provider<BonusesFragment> fragmentProvider, Provider<BonusProvider> bonusProvider, Provider<FinishedBonusesProvider> finishedBonusesProvider, Provider<PromoCodeService> promoProvider, Provider<AppConfigSource> appConfigProvider, Provider<DateFormatter2> dateFormatterProvider, Provider<TimeZoneProvider> timeZoneProvider, Provider<TextCopier> textCopierProvider, Provider<CurrencyFormatUtils> currencyFormatterProvider, Provider<PointsFormatProvider> pointsFormatProvider, Provider<ApiTemplateFormatter> templateFormatterProvider, Provider<Clock> clockProvider, Provider<BonusScreenFactory> screenFactoryProvider, Provider<Router> routerProvider, Provider<Strings> stringsProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.bonusProvider = bonusProvider;
		this.finishedBonusesProvider = finishedBonusesProvider;
		this.promoProvider = promoProvider;
		this.appConfigProvider = appConfigProvider;
		this.dateFormatterProvider = dateFormatterProvider;
		this.timeZoneProvider = timeZoneProvider;
		this.textCopierProvider = textCopierProvider;
		this.currencyFormatterProvider = currencyFormatterProvider;
		this.pointsFormatProvider = pointsFormatProvider;
		this.templateFormatterProvider = templateFormatterProvider;
		this.clockProvider = clockProvider;
		this.screenFactoryProvider = screenFactoryProvider;
		this.routerProvider = routerProvider;
		this.stringsProvider = stringsProvider;
	}

	@Override
	public BonusesViewModel get() {
		// Java evaluates the arguments left to right, so the providers are queried in this order
		// and an exception from one stops the later ones from being asked; the results then go to
		// provideBonusesViewModel in the same order as its parameters.
		return provideBonusesViewModel(this.module, this.fragmentProvider.get(), this.bonusProvider.get(), this.finishedBonusesProvider.get(), this.promoProvider.get(), this.appConfigProvider.get(), this.dateFormatterProvider.get(), this.timeZoneProvider.get(), this.textCopierProvider.get(), this.currencyFormatterProvider.get(), this.pointsFormatProvider.get(), this.templateFormatterProvider.get(), this.clockProvider.get(), this.screenFactoryProvider.get(), this.routerProvider.get(), this.stringsProvider.get());
	}

	/**
	 * Passes every argument through unchanged to module.createViewModel; checkNotNullFromProvides
	 * then returns the result or throws NullPointerException if the module returned null, so
	 * callers never receive a null view model.
	 */
	public static BonusesViewModel provideBonusesViewModel(BonusesPresentationModule module, BonusesFragment fragment, BonusProvider bonusProvider, FinishedBonusesProvider finishedBonusesProvider, PromoCodeService promoCodeService, AppConfigSource appConfigSource, DateFormatter2 dateFormatter2, TimeZoneProvider timeZoneProvider, TextCopier textCopier, CurrencyFormatUtils currencyFormatUtils, PointsFormatProvider pointsFormatProvider, ApiTemplateFormatter apiTemplateFormatter, Clock clock, BonusScreenFactory bonusScreenFactory, Router router, Strings strings) {
		return Preconditions.checkNotNullFromProvides(module.createViewModel(fragment, bonusProvider, finishedBonusesProvider, promoCodeService, appConfigSource, dateFormatter2, timeZoneProvider, textCopier, currencyFormatUtils, pointsFormatProvider, apiTemplateFormatter, clock, bonusScreenFactory, router, strings));
	}

	/**
	 * Static alternative to the constructor with the identical parameter list, letting a component
	 * build the factory once and call get() whenever it needs a view model.
	 */
	public static BonusesViewModelFactory create(BonusesPresentationModule module, Provider<BonusesFragment> fragmentProvider, Provider<BonusProvider> bonusProvider, Provider<FinishedBonusesProvider> finishedBonusesProvider, Provider<PromoCodeService> promoProvider, Provider<AppConfigSource> appConfigProvider, Provider<DateFormatter2> dateFormatterProvider, Provider<TimeZoneProvider> timeZoneProvider, Provider<TextCopier> textCopierProvider, Provider<CurrencyFormatUtils> currencyFormatterProvider, Provider<PointsFormatProvider> pointsFormatProvider, Provider<ApiTemplateFormatter> templateFormatterProvider, Provider<Clock> clockProvider, Provider<BonusScreenFactory> screenFactoryProvider, Provider<Router> routerProvider, Provider<Strings> stringsProvider) {
		return new BonusesViewModelFactory(module, fragmentProvider, bonusProvider, finishedBonusesProvider, promoProvider, appConfigProvider, dateFormatterProvider, timeZoneProvider, textCopierProvider, currencyFormatterProvider, pointsFormatProvider, templateFormatterProvider, clockProvider, screenFactoryProvider, routerProvider, stringsProvider);
	}
}
