/*
 * Tap-to-go account credentials and payment-instruction settings, parsed from JSON.
 */
package ru.mibetec.model.order.local

import java.io.Serializable
import org.json.JSONObject
import ru.mibetec.base.utils.getStringOrNull

class TapToGoSpec(
    val login: String,
    val key: String,
    val code: String?,
    val isPaymentInstructionVisible: Boolean,
    val paymentInstructionUrl: String?
) : Serializable {

    /**
     * account_credentials with login and secret_key, and the boolean flag, are required; their
     * absence throws. access_code and payment_instruction are read with getStringOrNull.
     */
    constructor(json: JSONObject) : this(
        login = json.getJSONObject("account_credentials").getString("login"),
        key = json.getJSONObject("account_credentials").getString("secret_key"),
        code = json.getJSONObject("account_credentials").getStringOrNull("access_code"),
        isPaymentInstructionVisible = json.getBoolean("should_show_payment_instruction_on_active_point"),
        paymentInstructionUrl = json.getStringOrNull("payment_instruction")
    )
}
