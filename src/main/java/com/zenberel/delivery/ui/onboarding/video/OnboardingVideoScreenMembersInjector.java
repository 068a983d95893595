/*
 * Stores the given VideoAgent in the fragment's agent field directly, replacing any earlier value,
 * without a null check.
 */
package com.zenberel.delivery.ui.onboarding.video;

import media.VideoAgent;

public final class OnboardingVideoScreenMembersInjector {
    public static void injectFragmentDependency(OnboardingVideoScreenFragment instance, VideoAgent agent) {
        instance.agent = agent;
    }
}
