package util.deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

/**
 * Ordered by level first, then by stability on ties.
 */
abstract class ComparableDeprecationLevel : Comparable<ComparableDeprecationLevel> {

    abstract val level: DeprecationLevelValue
    abstract val isStable: Boolean

    // On equal levels a non-stable entry ranks above a stable one.
    override fun compareTo(other: ComparableDeprecationLevel): Int {
        val levelComparisonResult = level.compareTo(other.level)
        // Only a non-stable entry against a stable one on an equal level returns 1.
        return if (levelComparisonResult == 0 && !isStable && other.isStable) 1 else levelComparisonResult
    }
}
