/*
 * Holds one key/value field for a profile request and turns it into a map pair, dropping it when
 * the value is null.
 */
package com.zenberel.delivery.model.profile_settings

import dates.toApiString

data class ProfileField(val key: String, val value: String?) {
    /**
     * A null Boolean counts as false, so this constructor never stores a null value.
     */
    constructor(key: String, value: Boolean?) : this(key, (value ?: false).toApiString())

    fun toPair(): Pair<String, String>? {
        return value?.let { key to it }
    }
}
