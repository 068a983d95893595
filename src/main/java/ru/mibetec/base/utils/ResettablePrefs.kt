/*
 * Describes a named preference store whose reset runs as a Completable.
 */
package ru.mibetec.base.utils

import io.reactivex.Completable

interface ResettablePrefs {
    val name: String
    fun reset(): Completable
}
