package order.api

internal class RequestOrderAbandonResponse {

    /**
     * Initialised to false before any response data is applied.
     */
    @ib.c_2("is_auto_canceled")
    var isAutoCanceled = false
}
