package onboarding

/** How the onboarding list is asked for: with the screens the courier has already seen, or without them. */
class OnboardingSettings(val shouldIncludeViewed: Boolean = false)
