/*
 * Lists three kinds of onboarding screen: regular, full-screen image, video.
 */
package com.zenberel.delivery.model.onboarding.local

enum class OnboardingScreenType {
    REGULAR,
    FULLSCREEN_IMAGE,
    VIDEO
}
