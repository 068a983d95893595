package ru.mibetec.model.region

/**
 * The region provider under the name its module and some callers use: the same thing as [RegionProvider2].
 */
typealias RegionProviderContract = RegionProvider2
