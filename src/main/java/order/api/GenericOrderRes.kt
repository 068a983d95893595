package order.api

internal data class GenericOrderRes(
    @ib.c_2("order")
    override var orderJsonElement: com.google.gson.l_2? = null,

    @ib.c_2("server_datetime")
    override var serverDateTimeRaw: String? = null
) : GenericOrder {

    /**
     * Parsed on every access, so a malformed value throws on each read.
     */
    val serverDateTime get() = parseServerDateTime(this)
}
