/*
 * Dagger Android injector for RegistrationPromoCodeFieldFragment; the nested Builder is the
 * factory that creates one for a given fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationPromoCodeFieldFragment;

public interface RegistrationPromoCodeFieldSubcomponent extends dagger.android.AndroidInjector<RegistrationPromoCodeFieldFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationPromoCodeFieldFragment> {}
}
