/*
 * Accepts every non-null item regardless of list or position; null fails.
 */
package ru.mibetec.base.ui.adapter

object AnyItemPredicate : (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any?>, pos: Int): Boolean {
        return item is Any
    }
}
