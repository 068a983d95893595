/*
 * Maps instruction codes to the instruction kinds the app knows. fromCode needs an exact,
 * case-sensitive match and returns null for an unknown code.
 */
package ru.mibetec.model.appconfig.server.local

enum class KnownInstructionType(val code: String) {
    HOW_TO_GET_SNILS("how_to_get_snils"),
    HOW_TO_GET_INN("how_to_get_inn"),
    HOW_TO_MAKE_PHOTO("how_to_make_photo");

    companion object {
        fun fromCode(code: String): KnownInstructionType? {
            for (candidate in values()) {
                if (candidate.code == code) return candidate
            }
            return null
        }
    }
}
