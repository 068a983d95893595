package order.api

internal data class MarkActiveOrdersViewedRequest(@ib.c_2("order_ids") val ids: List<String>) {
    /**
     * Lets callers pass ids directly; passing none gives an empty list.
     */
    constructor(vararg ids: String) : this(listOf(*ids))
}
