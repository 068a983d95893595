/*
 * Variants of a registration flow experiment, including a control group.
 */
package ru.mibetec.model.abtesting.local

enum class RegistrationFlowTurkey {
    CONTROL,
    NEW_UI_OLD_REQUISITES,
    NEW_UI_NEW_REQUISITES
}
