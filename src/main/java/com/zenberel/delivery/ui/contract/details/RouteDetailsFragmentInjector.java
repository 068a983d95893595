package com.zenberel.delivery.ui.contract.details;

public final class RouteDetailsFragmentInjector {
    /**
     * Assigns the given mapper straight to presenterProvider, with no null check.
     */
    public static void injectModel(RouteDetailsFragment instance, ContractItemsMapper routeDetailsModel) {
        instance.presenterProvider = routeDetailsModel;
    }
}
