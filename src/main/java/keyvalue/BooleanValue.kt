/*
 * Key-value entry holding a boolean, tagged BOOLEAN.
 */
package keyvalue

import com.zenberel.delivery.model.key_value.local.KeyValueType

class BooleanValue(
    key: String,
    val value: Boolean
) : KeyValue<Boolean>(key, KeyValueType.BOOLEAN)
