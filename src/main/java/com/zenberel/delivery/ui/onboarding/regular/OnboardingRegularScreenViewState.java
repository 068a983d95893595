/*
 * Moxy view state for the regular onboarding screen that adds no view commands of its own.
 */
package com.zenberel.delivery.ui.onboarding.regular;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class OnboardingRegularScreenViewState extends MvpViewState<OnboardingRegularScreenView> implements OnboardingRegularScreenView {
}
