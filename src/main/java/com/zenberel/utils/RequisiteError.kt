/*
 * An error tied to one requisite. fullCode gives "phone_invalid" for requisite phone and code
 * invalid.
 */
package com.zenberel.utils

data class RequisiteError(val requisite: String, val code: String) {
    val fullCode: String get() = "${requisite}_$code"
}
