/*
 * Moxy view state with no commands, so nothing is recorded or replayed.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class OnboardingFullscreenImageViewState extends MvpViewState<MvpView> implements MvpView {
}
