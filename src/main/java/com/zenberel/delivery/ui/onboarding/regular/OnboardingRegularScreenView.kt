package com.zenberel.delivery.ui.onboarding.regular

import moxy.MvpView

/** The regular onboarding screen takes no commands from its presenter. */
interface OnboardingRegularScreenView : MvpView
