/*
 * Claims only MessageItem entries; the list and position are ignored.
 */
package ru.mibetec.base.ui.adapter.items.message

object MessageItemPredicate : (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any?>, pos: Int): Boolean {
        return item is MessageItem
    }
}
