/*
 * Dagger Android injector for RegistrationGstComplianceFragment; the nested Builder is the factory
 * that creates one for a given fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationGstComplianceFragment;

public interface RegistrationGstComplianceSubcomponent extends dagger.android.AndroidInjector<RegistrationGstComplianceFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationGstComplianceFragment> {}
}
