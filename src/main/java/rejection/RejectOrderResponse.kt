/*
 * The reject-order answer; isBanned stays null when the server omits it.
 */
package rejection

import com.google.gson.annotations.SerializedName

class RejectOrderResponse(
    @SerializedName("is_banned") val isBanned: Boolean? = null
)
