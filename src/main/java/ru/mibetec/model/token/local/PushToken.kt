/*
 * Holds a push token string together with its issuing service and that service's label.
 */
package ru.mibetec.model.token.local

data class PushToken(val token: String, val type: Type) {
    enum class Type(val label: String) {
        FIREBASE("mobile_firebase"),
        HUAWEI("mobile_huawei")
    }
}
