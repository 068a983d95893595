/*
 * Holds the courier ban flag read from a rejection response; a missing flag counts as not banned.
 */
package elmerel

import rejection.RejectOrderResponse

data class ElmeRelStatus(
    val isCourierBanned: Boolean,
) {
    constructor(dto: RejectOrderResponse) : this(dto.isBanned ?: false)
}
