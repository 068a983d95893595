package ru.mibetec.base.formatter.distance.local

/**
 * Formats distances for display; the application and the order popup hold one (injected).
 */
class DistanceFormatter
