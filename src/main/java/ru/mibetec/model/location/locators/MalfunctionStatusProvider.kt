/*
 * Lets locators share per-class malfunction flags and ask their owner to discard the current
 * locator.
 */
package ru.mibetec.model.location.locators

interface MalfunctionStatusProvider {
    fun isCurrent(locator: BaseLocator): Boolean
    fun setMalfunctioning(locator: BaseLocator, malfunctioning: Boolean)
    fun isMalfunctioning(locator: BaseLocator): Boolean
    fun hasMalfunctionStatus(locator: BaseLocator): Boolean
    fun reset()
}
