/*
 * Reply to an abandon request; isAutoCanceled stays false when the field is absent.
 */
package order.api

import com.google.gson.annotations.SerializedName

class RequestOrderAbandonResponse {

    @SerializedName("is_auto_canceled")
    var isAutoCanceled = false
}
