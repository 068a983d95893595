/*
 * A storage contract for order list records, where reading and clearing act on one list type.
 */
package ru.mibetec.model.order_list.storage

interface OrderListItemStore {

    fun saveItems(items: List<OrderListItemRecord>)

    fun getItems(listType: OrderListItemRecord.ListType): List<OrderListItemRecord>

    fun clearItems(listType: OrderListItemRecord.ListType)
}
