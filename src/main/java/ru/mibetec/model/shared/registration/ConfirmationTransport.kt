/*
 * Lists the channels for confirming a registration code and resolves one from text.
 */
package ru.mibetec.model.shared.registration

/**
 * Варианты проверки подлинности кода в регистрации
 */
enum class ConfirmationTransport {
    SMS,
    CALL,
    PUSH,
    ;

    companion object {
        fun findByName(value: String?): ConfirmationTransport? {
            // Matches constant names ignoring case, so "sms" yields SMS; null or unknown text
            // yields null.
            return values().firstOrNull { it.name.equals(value, ignoreCase = true) }
        }
    }
}
