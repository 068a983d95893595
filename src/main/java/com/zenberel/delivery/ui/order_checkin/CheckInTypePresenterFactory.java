/*
 * Holds a CheckInTypeModule and seven providers. The constructor and create only store them, so no
 * provider is touched before get(). get() draws one value from each provider and hands them to
 * provideCheckInTypePresenter, which throws NullPointerException on a null result. The view
 * argument has type OrderDetailsView, the type that CheckInTypeViewFactory in this package
 * produces.
 */
package com.zenberel.delivery.ui.order_checkin;

import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.ui.orders.OrderDetailsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.order.OrderRepository;

/**
 * Builds the check-in presenter through the module's createPresenter.
 */
public final class CheckInTypePresenterFactory implements Factory<CheckInTypePresenter> {
    private final CheckInTypeModule module;

    /**
     * Supplies the CheckInTypeFragment.Parameters object, which createPresenter receives first.
     */
    private final Provider<CheckInTypeFragment.Parameters> parametersProvider;

    private final Provider<Strings> stringsProvider;

    /**
     * Supplies the OrderDetailsView that is passed third to createPresenter.
     */
    private final Provider<OrderDetailsView> viewProvider;

    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<CodPaymentProvider> codPaymentProvider;

    private final Provider<PaidWaitingProvider> paidWaitingProvider;

    /**
     * Named orderProvider but typed as OrderRepository; its value is passed last to
     * createPresenter.
     */
    private final Provider<OrderRepository> orderProvider;

    public CheckInTypePresenterFactory(CheckInTypeModule module, Provider<CheckInTypeFragment.Parameters> parametersProvider, Provider<Strings> stringsProvider, Provider<OrderDetailsView> viewProvider, Provider<AppConfigSource> appConfigProvider, Provider<CodPaymentProvider> codPaymentProvider, Provider<PaidWaitingProvider> paidWaitingProvider, Provider<OrderRepository> orderProvider) {
        this.module = module;
        this.parametersProvider = parametersProvider;
        this.stringsProvider = stringsProvider;
        this.viewProvider = viewProvider;
        this.appConfigProvider = appConfigProvider;
        this.codPaymentProvider = codPaymentProvider;
        this.paidWaitingProvider = paidWaitingProvider;
        this.orderProvider = orderProvider;
    }

    /**
     * Can be called without a factory instance, using already-resolved values. The argument order
     * must match createPresenter: parameters, strings, view, AppConfigSource, CodPaymentProvider,
     * PaidWaitingProvider, OrderRepository.
     */
    public static CheckInTypePresenter provideCheckInTypePresenter(CheckInTypeModule module, CheckInTypeFragment.Parameters parameters, Strings strings, OrderDetailsView view, AppConfigSource appConfigProvider, CodPaymentProvider codPaymentProvider, PaidWaitingProvider paidWaitingProvider, OrderRepository orderProvider) {
        return Preconditions.checkNotNullFromProvides(module.createPresenter(parameters, strings, view, appConfigProvider, codPaymentProvider, paidWaitingProvider, orderProvider));
    }

    public static CheckInTypePresenterFactory create(CheckInTypeModule module, Provider<CheckInTypeFragment.Parameters> parametersProvider, Provider<Strings> stringsProvider, Provider<OrderDetailsView> viewProvider, Provider<AppConfigSource> appConfigProvider, Provider<CodPaymentProvider> codPaymentProvider, Provider<PaidWaitingProvider> paidWaitingProvider, Provider<OrderRepository> orderProvider) {
        return new CheckInTypePresenterFactory(module, parametersProvider, stringsProvider, viewProvider, appConfigProvider, codPaymentProvider, paidWaitingProvider, orderProvider);
    }

    @Override
    public CheckInTypePresenter get() {
        // Calls each provider's get() once per invocation, left to right. A provider that throws
        // stops construction before the module is reached.
        return provideCheckInTypePresenter(this.module, this.parametersProvider.get(), this.stringsProvider.get(), this.viewProvider.get(), this.appConfigProvider.get(), this.codPaymentProvider.get(), this.paidWaitingProvider.get(), this.orderProvider.get());
    }
}
