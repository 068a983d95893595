package keyvalue

import com.zenberel.delivery.model.key_value.local.KeyValueType

/**
 * Значение, хранящее строку.
 */
class StringValue(
        key: String,
        val value: String
) : KeyValue<String>(key, KeyValueType.TEXT)
