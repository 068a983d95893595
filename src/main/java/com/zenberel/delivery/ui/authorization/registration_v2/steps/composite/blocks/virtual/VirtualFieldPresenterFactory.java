/*
 * Supplies RegistrationV2VirtualFieldPresenter instances for injection by asking the held
 * RegistrationV2VirtualPresenterFactory to build one, with no other inputs.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no providers. Every get() delegates straight to the component, and the result passes
 * through Preconditions.checkNotNullFromProvides like the other presenter factories here.
 */
public final class VirtualFieldPresenterFactory implements Factory<RegistrationV2VirtualFieldPresenter> {
    /**
     * Set once by the constructor and used by every get() call.
     */
    private final RegistrationV2VirtualPresenterFactory component;

    public VirtualFieldPresenterFactory(
            RegistrationV2VirtualPresenterFactory component
    ) {
        this.component = component;
    }

    public static VirtualFieldPresenterFactory create(
            RegistrationV2VirtualPresenterFactory component
    ) {
        return new VirtualFieldPresenterFactory(component);
    }

    public static RegistrationV2VirtualFieldPresenter createPresenter(
            RegistrationV2VirtualPresenterFactory component
    ) {
        // A null result from component.createPresenter becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(component.createPresenter());
    }

    @Override
    public RegistrationV2VirtualFieldPresenter get() {
        // Each call asks the component again, so any reuse of a single presenter rests on the
        // component, not on this factory.
        return createPresenter(component);
    }
}
