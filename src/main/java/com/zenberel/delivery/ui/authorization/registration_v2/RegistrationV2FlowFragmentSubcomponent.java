/*
 * Dagger subcomponent injecting a RegistrationV2FlowFragment; the nested Builder, a
 * Subcomponent.Factory, creates the injector from the fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface RegistrationV2FlowFragmentSubcomponent extends AndroidInjector<RegistrationV2FlowFragment> {

    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<RegistrationV2FlowFragment> {
    }
}
