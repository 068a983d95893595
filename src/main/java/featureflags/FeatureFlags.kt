package featureflags

/** The device's feature set that the analytics back end receives with its other dependencies (AnalyticsDependencies). */
class FeatureFlags
