/*
 * Sets the instructions fragment's payment, authorization and onboarding dependencies by assigning
 * each argument straight to a field of the target, so those fields must be reachable from this
 * package; the methods are independent and may run in any order.
 */
package com.zenberel.delivery.ui.orders.instructions;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.onboarding.OnboardingSource;

public final class InstructionsFragmentInjector {
	public static void injectCodPaymentProvider(InstructionsFragment injectionTarget, CodPaymentProvider codPaymentProvider) {
		injectionTarget.codPaymentProvider = codPaymentProvider;
	}

	public static void injectAuthorizationProvider(InstructionsFragment injectionTarget, AuthorizationProvider authorizationProvider) {
		injectionTarget.authorizationProvider = authorizationProvider;
	}

	/**
	 * The onboarding source is stored in the field named onboardingProvider, and a repeat call
	 * overwrites it.
	 */
	public static void injectOnboardingProvider(InstructionsFragment injectionTarget, OnboardingSource onboardingSource) {
		injectionTarget.onboardingProvider = onboardingSource;
	}
}
