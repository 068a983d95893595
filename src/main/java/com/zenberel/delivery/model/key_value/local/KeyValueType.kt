/*
 * Lists four value kinds: text, boolean, bitmap and file.
 */
package com.zenberel.delivery.model.key_value.local

enum class KeyValueType {
    TEXT,
    BOOLEAN,
    BITMAP,
    FILE,
}
