/*
 * Lists the icon names a template detail can refer to, resolved from strings by case-insensitive
 * name match.
 */
package ru.mibetec.base.model.templates.local

enum class DetailIcon {
    CASH,
    CARD,
    WALLET,
    TRANSFER_TO_CARD,
    QIWI,
    POINTS,
    QUESTION_MARK_CIRCLE,
    SHARE,
    INFO_CIRCLE,
    CHECKMARK_CIRCLE,
    CLOSE_CIRCLE,
    CALENDAR,
    RUNNING_MAN,
    PARCEL,
    CHAT,
    PHONE,
    FLASH,
    FUNNEL,
    LOCATION,
    HOME,
    CART,
    BICYCLE,
    SUBWAY_STATION,
    TRUCK,
    MOTOBOX,
    CAR,
    COD,
    PEOPLE,
    SAMEDAY,
    MOPED,
    PERSON,
    FILE,
    VAN,
    COURIER,
    SHIELD,
    STAR,
    FIRE,
    CLOCK,
    MAP,
    WEIGHT,
    CAR_FRONT,
    DOOR;

    companion object {
        /**
         * Scans every constant and ignores case, so "qiwi" gives QIWI; a null or unknown name
         * gives null.
         */
        fun findByName(name: String?) =
            values().find {
                it.name.equals(name, ignoreCase = true)
            }

        /**
         * Returns exactly what findByName returns, including null.
         */
        fun fromName(name: String?) = findByName(name)

    }
}
