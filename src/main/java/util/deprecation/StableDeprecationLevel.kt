/*
 * Deprecation level fixed as stable; a non-stable entry at the same level compares above it.
 */
package util.deprecation

abstract class StableDeprecationLevel : ComparableDeprecationLevel() {
    override val isStable: Boolean
        get() = true
}
