/*
 * Models the payment options for a cash-on-delivery order as a closed set: card data for IBOX, a
 * link for other payment types, or cash when the DTO has no details. The companion create picks
 * the variant from a CodPaymentDto and attaches the order, address and link-screen settings
 * supplied by the caller.
 */
package com.zenberel.delivery.model.cod

import codapi.CodPaymentDto
import java.io.Serializable
import java.math.BigDecimal
import org.json.JSONObject
import ru.mibetec.model.order.local.CodPaymentType

/**
 * Cash on delivery payment model. Represents one of the possible payment options.
 */
sealed class CodPayment: Serializable {

    /**
     * Card type. iBox payment only.
     */
    class Card(
        val id: Int,
        val data: JSONObject,
        val orderId: String,
        val addressId: String
    ) : CodPayment()

    /**
     * Link payment. All types except iBox.
     */
    class Link(
        val id: Int,
        val link: String,
        val type: CodPaymentType,
        val isScanningEnabled: Boolean,
        val isLinkSharingEnabled: Boolean,
        val guideResourceKey: String
    ) : CodPayment()

    /**
     * Cash type. No payment details available.
     */
    class Cash(val hasCodDebt: Boolean, val codDebtAmount: BigDecimal) : CodPayment()

    companion object {
        /**
         * oid and aid reach only Card, while the scanning, sharing and guide arguments reach only
         * Link.
         */
        fun create(
            dto: CodPaymentDto,
            oid: String,
            aid: String,
            isScanningEnabled: Boolean,
            isLinkSharingEnabled: Boolean,
            guideResourceKey: String
        ): CodPayment {
            val details = dto.details
            // No details means cash, and a null debt amount becomes zero.
            if (details == null) {
                return Cash(dto.hasCodDebt, dto.codDebtAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO)
            }

            return when (val type = details.type) {
                CodPaymentType.IBOX -> {
                    // IBOX requires non-null data, or a NullPointerException is thrown; text that
                    // is not a JSON object throws JSONException.
                    val data = JSONObject(details.data!!)
                    Card(details.id, data, oid, aid)
                }
                else -> {
                    // Any type other than IBOX without a link fails with IllegalArgumentException
                    // naming that type.
                    val link = details.link ?: throw IllegalArgumentException(
                        "field 'link' can't be null for ${type}"
                    )

                    Link(details.id, link, type, isScanningEnabled, isLinkSharingEnabled, guideResourceKey)
                }
            }
        }
    }
}
