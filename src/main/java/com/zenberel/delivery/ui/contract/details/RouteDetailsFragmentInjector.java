package com.zenberel.delivery.ui.contract.details;

public final class RouteDetailsFragmentInjector {
    /**
     * Assigns the given mapper straight to the model field, with no null check.
     */
    public static void injectModel(RouteDetailsFragment instance, ContractItemsMapper routeDetailsModel) {
        instance.model = routeDetailsModel;
    }
}
