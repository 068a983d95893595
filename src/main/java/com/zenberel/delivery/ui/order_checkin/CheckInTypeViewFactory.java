/*
 * Supplies the OrderDetailsView for check-in by passing the fragment from fragmentProvider to
 * CheckInTypeModule.provideOrderExecutionView. A null return makes provideCheckInTypeView throw
 * NullPointerException.
 */
package com.zenberel.delivery.ui.order_checkin;

import com.zenberel.delivery.ui.orders.OrderDetailsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckInTypeViewFactory implements Factory<OrderDetailsView> {
    private final CheckInTypeModule module;

    private final Provider<CheckInTypeFragment> fragmentProvider;

    public CheckInTypeViewFactory(CheckInTypeModule module,
            Provider<CheckInTypeFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    public static CheckInTypeViewFactory create(CheckInTypeModule module,
            Provider<CheckInTypeFragment> fragmentProvider) {
        return new CheckInTypeViewFactory(module, fragmentProvider);
    }

    public static OrderDetailsView provideCheckInTypeView(CheckInTypeModule module, CheckInTypeFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideOrderExecutionView(fragment));
    }

    @Override
    public OrderDetailsView get() {
        // The fragment is fetched again on every get(), so the view is built from whatever
        // fragment the provider currently returns.
        return provideCheckInTypeView(this.module, this.fragmentProvider.get());
    }
}
