package keyvalue

import com.zenberel.delivery.model.key_value.local.KeyValueType

/**
 * Базовый класс значений, хранящихся в KeyValue
 */
sealed class KeyValue<T : Any>(val key: String,
                               val type: KeyValueType)
