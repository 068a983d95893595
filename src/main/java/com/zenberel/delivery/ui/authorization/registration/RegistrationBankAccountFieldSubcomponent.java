/*
 * Dagger Android injector for RegistrationBankAccountFieldFragment; its nested Builder is the
 * factory that yields an injector for a given fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationBankAccountFieldFragment;

public interface RegistrationBankAccountFieldSubcomponent extends dagger.android.AndroidInjector<RegistrationBankAccountFieldFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationBankAccountFieldFragment> {}
}
