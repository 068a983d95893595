/*
 * Maps any fragment class to null, since Void? admits no other value.
 */
package ru.mibetec.base.utils

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

internal object DefaultFragmentFactoryLambda : (KClass<out Fragment>) -> Void? {
    override fun invoke(value: KClass<out Fragment>): Void? = null
}
