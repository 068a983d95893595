/*
 * Sets defaultErrorMessage on the given semantics receiver through SemanticsPropertiesKt.k, but
 * only when isError is true; otherwise the receiver is left as it was.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import kotlin.jvm.internal.Lambda

internal class TextFieldErrorSemantics(
    private val isError: Boolean,
    private val defaultErrorMessage: String,
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p: SemanticsPropertyReceiver) {
        if (isError) {
            SemanticsPropertiesKt.k(p, defaultErrorMessage)
        }
    }
}
