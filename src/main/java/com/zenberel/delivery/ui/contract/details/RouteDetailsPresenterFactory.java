/*
 * Supplies a RouteDetailsPresenter to Dagger by resolving twelve providers and passing their
 * values, with the stored RouteDetailsModule, to createRouteDetailsPresenter. Nothing is resolved
 * when the factory is built; every get() call reads each provider afresh, so whether the presenter
 * or its dependencies are shared depends on those providers and on the module. The mapper arrives
 * through its own Provider, so its creation is also deferred until get() runs. The static
 * provideRouteDetailsPresenter holds the module call and its null check, so code that already has
 * the dependencies can build the presenter without providers.
 */
package com.zenberel.delivery.ui.contract.details;

import android.os.Handler;

import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.manualassign.ManualAssignRepository;
import com.zenberel.delivery.model.onboarding.OnboardingSource;
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.location.LocationTrackingProvider;

import javax.inject.Provider;

public final class RouteDetailsPresenterFactory implements Factory<RouteDetailsPresenter> {
    private final RouteDetailsModule module;

    private final Provider<ContractProvider> contractProvider;

    private final Provider<TimeslotsProviderContract> timeSlotsProvider;

    private final Provider<Strings> stringProvider;

    private final Provider<ManualAssignRepository> manualAssignProvider;

    /**
     * Resolved once per get() call and passed to the module in sixth position, between the
     * manual-assign repository and the onboarding source.
     */
    private final Provider<ContractItemsMapper> routeDetailsModel;

    private final Provider<OnboardingSource> onboardingProvider;

    /**
     * The Android Handler is passed straight through to the module; this factory posts nothing to
     * it.
     */
    private final Provider<Handler> handler;

    private final Provider<GlobalPushHandlerContract> globalPushHandler;

    private final Provider<LocationTrackingProvider> locationTrackingProvider;

    private final Provider<RouteDetailsScreenFactory> screenFactory;

    private final Provider<Router> router;

    private final Provider<CourierProvider> courierProvider;

    /**
     * Only assigns fields; none of the twelve providers or the module is touched here.
     */
    public RouteDetailsPresenterFactory(RouteDetailsModule module,
                                        Provider<ContractProvider> contractProvider,
                                        Provider<TimeslotsProviderContract> timeSlotsProvider,
                                        Provider<Strings> stringProvider,
                                        Provider<ManualAssignRepository> manualAssignProvider,
                                        Provider<ContractItemsMapper> routeDetailsModel,
                                        Provider<OnboardingSource> onboardingProvider,
                                        Provider<Handler> handler,
                                        Provider<GlobalPushHandlerContract> globalPushHandler,
                                        Provider<LocationTrackingProvider> locationTrackingProvider,
                                        Provider<RouteDetailsScreenFactory> screenFactory,
                                        Provider<Router> router,
                                        Provider<CourierProvider> courierProvider) {
        this.module = module;
        this.contractProvider = contractProvider;
        this.timeSlotsProvider = timeSlotsProvider;
        this.stringProvider = stringProvider;
        this.manualAssignProvider = manualAssignProvider;
        this.routeDetailsModel = routeDetailsModel;
        this.onboardingProvider = onboardingProvider;
        this.handler = handler;
        this.globalPushHandler = globalPushHandler;
        this.locationTrackingProvider = locationTrackingProvider;
        this.screenFactory = screenFactory;
        this.router = router;
        this.courierProvider = courierProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same arguments in the same order.
     */
    public static RouteDetailsPresenterFactory create(RouteDetailsModule module, Provider<ContractProvider> contractProvider, Provider<TimeslotsProviderContract> timeSlotsProvider, Provider<Strings> stringProvider, Provider<ManualAssignRepository> manualAssignProvider, Provider<ContractItemsMapper> routeDetailsModel, Provider<OnboardingSource> onboardingProvider, Provider<Handler> handler, Provider<GlobalPushHandlerContract> globalPushHandler, Provider<LocationTrackingProvider> locationTrackingProvider, Provider<RouteDetailsScreenFactory> screenFactory, Provider<Router> router, Provider<CourierProvider> courierProvider) {
        return new RouteDetailsPresenterFactory(module, contractProvider, timeSlotsProvider, stringProvider, manualAssignProvider, routeDetailsModel, onboardingProvider, handler, globalPushHandler, locationTrackingProvider, screenFactory, router, courierProvider);
    }

    /**
     * Apart from the module, the arguments go to createRouteDetailsPresenter in this exact order,
     * so a reordered or added parameter must be changed in both places; the module itself is not
     * null-checked before use.
     */
    public static RouteDetailsPresenter provideRouteDetailsPresenter(RouteDetailsModule module, ContractProvider contractProvider, TimeslotsProviderContract timeSlotsProvider, Strings strings, ManualAssignRepository manualAssignProvider, ContractItemsMapper routeDetailsModel, OnboardingSource onboardingProvider, Handler handler, GlobalPushHandlerContract globalPushHandler, LocationTrackingProvider locationTrackingProvider, RouteDetailsScreenFactory screenFactory, Router router, CourierProvider courierProvider) {
        // A null presenter from the module raises an error through checkNotNullFromProvides
        // instead of reaching the caller.
        return Preconditions.checkNotNullFromProvides(module.createRouteDetailsPresenter(contractProvider, timeSlotsProvider, strings, manualAssignProvider, routeDetailsModel, onboardingProvider, handler, globalPushHandler, locationTrackingProvider, screenFactory, router, courierProvider));
    }

    @Override
    public RouteDetailsPresenter get() {
        // Providers are read left to right in the argument list; if the location tracking provider
        // throws, the eight before it have already run and the module is never called.
        return provideRouteDetailsPresenter(module, contractProvider.get(), timeSlotsProvider.get(), stringProvider.get(), manualAssignProvider.get(), routeDetailsModel.get(), onboardingProvider.get(), handler.get(), globalPushHandler.get(), locationTrackingProvider.get(), screenFactory.get(), router.get(), courierProvider.get());
    }
}
