package com.talledor.base.ui.compose.utils

import androidx.compose.ui.graphics.Color

/**
 * Context handed to span copiers; holds the color applied to links.
 */
internal class LinkColor(val value: Color) {

    /**
     * Equality and hash depend only on value, so two instances holding the same color compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkColor) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "CopierContext(" + "linkColor=${value}" + ')'
    }
}
