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

/**
 * Builds a BonusesViewModel through module.createViewModel from the module plus fifteen providers:
 * the fragment and fourteen other dependencies, all resolved when get() runs.
 */
public final class BonusesViewModelFactory implements Factory<BonusesViewModel> {
	private final BonusesPresentationModule module;
	private final Provider<BonusesFragment> fragmentProvider;
	private final Provider<BonusProvider> bonusProvider;
	private final Provider<FinishedBonusesProvider> finishedBonusesProvider;
	private final Provider<PromoCodeService> promoProvider;
	private final Provider<AppConfigSource> appConfigProvider;
	private final Provider<DateFormatter2> dateFormatterProvider;
	/**
	 * From here on, go by the declared type rather than the field name. loyaltyProvider gives the
	 * TimeZoneProvider, presenterProvider the TextCopier, bonusRulesProvider the
	 * PointsFormatProvider, bonusRouterProvider the ApiTemplateFormatter, bonusAnalyticsProvider
	 * the Clock, stringsProvider the BonusScreenFactory, string_resourcesProvider the Router and
	 * string_translationsProvider the Strings.
	 */
	private final Provider<TimeZoneProvider> loyaltyProvider;
	private final Provider<TextCopier> presenterProvider;
	private final Provider<CurrencyFormatUtils> currencyFormatterProvider;
	private final Provider<PointsFormatProvider> bonusRulesProvider;
	private final Provider<ApiTemplateFormatter> bonusRouterProvider;
	private final Provider<Clock> bonusAnalyticsProvider;
	private final Provider<BonusScreenFactory> stringsProvider;
	private final Provider<Router> string_resourcesProvider;
	private final Provider<Strings> string_translationsProvider;

	public BonusesViewModelFactory(BonusesPresentationModule module, Provider<BonusesFragment> fragmentProvider, Provider<BonusProvider> bonusProvider, Provider<FinishedBonusesProvider> finishedBonusesProvider, Provider<PromoCodeService> promoProvider, Provider<AppConfigSource> appConfigProvider, Provider<DateFormatter2> dateFormatterProvider, Provider<TimeZoneProvider> loyaltyProvider, Provider<TextCopier> presenterProvider, Provider<CurrencyFormatUtils> currencyFormatterProvider, Provider<PointsFormatProvider> bonusRulesProvider, Provider<ApiTemplateFormatter> bonusRouterProvider, Provider<Clock> bonusAnalyticsProvider, Provider<BonusScreenFactory> stringsProvider, Provider<Router> string_resourcesProvider, Provider<Strings> string_translationsProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.bonusProvider = bonusProvider;
		this.finishedBonusesProvider = finishedBonusesProvider;
		this.promoProvider = promoProvider;
		this.appConfigProvider = appConfigProvider;
		this.dateFormatterProvider = dateFormatterProvider;
		this.loyaltyProvider = loyaltyProvider;
		this.presenterProvider = presenterProvider;
		this.currencyFormatterProvider = currencyFormatterProvider;
		this.bonusRulesProvider = bonusRulesProvider;
		this.bonusRouterProvider = bonusRouterProvider;
		this.bonusAnalyticsProvider = bonusAnalyticsProvider;
		this.stringsProvider = stringsProvider;
		this.string_resourcesProvider = string_resourcesProvider;
		this.string_translationsProvider = string_translationsProvider;
	}

	@Override
	public BonusesViewModel get() {
		// All fifteen providers are resolved on every call, whether or not the module uses each
		// value, and createViewModel runs again each time because nothing is cached here. Values
		// are matched to provideBonusesViewModel by position, so this order must follow its
		// parameter list.
		return provideBonusesViewModel(this.module, this.fragmentProvider.get(), this.bonusProvider.get(), this.finishedBonusesProvider.get(), this.promoProvider.get(), this.appConfigProvider.get(), this.dateFormatterProvider.get(), this.loyaltyProvider.get(), this.presenterProvider.get(), this.currencyFormatterProvider.get(), this.bonusRulesProvider.get(), this.bonusRouterProvider.get(), this.bonusAnalyticsProvider.get(), this.stringsProvider.get(), this.string_resourcesProvider.get(), this.string_translationsProvider.get());
	}

	/**
	 * Static route for callers that already hold every instance: it bypasses the providers and
	 * forwards the arguments to module.createViewModel in the same order.
	 */
	public static BonusesViewModel provideBonusesViewModel(BonusesPresentationModule module, BonusesFragment fragment, BonusProvider bonusProvider, FinishedBonusesProvider finishedBonusesProvider, PromoCodeService promoCodeService, AppConfigSource appConfigSource, DateFormatter2 dateFormatter2, TimeZoneProvider timeZoneProvider, TextCopier textCopier, CurrencyFormatUtils currencyFormatUtils, PointsFormatProvider pointsFormatProvider, ApiTemplateFormatter apiTemplateFormatter, Clock clock, BonusScreenFactory bonusScreenFactory, Router router, Strings strings) {
		return Preconditions.checkNotNullFromProvides(module.createViewModel(fragment, bonusProvider, finishedBonusesProvider, promoCodeService, appConfigSource, dateFormatter2, timeZoneProvider, textCopier, currencyFormatUtils, pointsFormatProvider, apiTemplateFormatter, clock, bonusScreenFactory, router, strings));
	}

	/**
	 * Equivalent to calling the constructor with the same arguments in the same order.
	 */
	public static BonusesViewModelFactory create(BonusesPresentationModule module, Provider<BonusesFragment> fragmentProvider, Provider<BonusProvider> bonusProvider, Provider<FinishedBonusesProvider> finishedBonusesProvider, Provider<PromoCodeService> promoProvider, Provider<AppConfigSource> appConfigProvider, Provider<DateFormatter2> dateFormatterProvider, Provider<TimeZoneProvider> loyaltyProvider, Provider<TextCopier> presenterProvider, Provider<CurrencyFormatUtils> currencyFormatterProvider, Provider<PointsFormatProvider> bonusRulesProvider, Provider<ApiTemplateFormatter> bonusRouterProvider, Provider<Clock> bonusAnalyticsProvider, Provider<BonusScreenFactory> stringsProvider, Provider<Router> string_resourcesProvider, Provider<Strings> string_translationsProvider) {
		return new BonusesViewModelFactory(module, fragmentProvider, bonusProvider, finishedBonusesProvider, promoProvider, appConfigProvider, dateFormatterProvider, loyaltyProvider, presenterProvider, currencyFormatterProvider, bonusRulesProvider, bonusRouterProvider, bonusAnalyticsProvider, stringsProvider, string_resourcesProvider, string_translationsProvider);
	}
}
