/*
 * Upcasts a concrete prefs type to the ResettablePrefs interface it implements.
 */
package ru.mibetec.base.utils

abstract class PrefsAdapter<RS : ResettablePrefs> {

    fun asInterface(prefs: RS): ResettablePrefs = prefs
}
