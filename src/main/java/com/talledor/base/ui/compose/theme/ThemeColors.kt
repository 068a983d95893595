/*
 * Holds a fixed palette of Compose colors as properties of one object, each built once from a
 * 32-bit ARGB literal whose value the property name repeats. Changing a color therefore means
 * renaming its property to keep the two in step.
 */
package com.talledor.base.ui.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Being internal, the palette is visible only inside this module; the object is set up on first
 * access, after which every property returns the same value.
 */
internal object ThemeColors {
    /**
     * The explicit getter returns the backing field unchanged, so it acts like the default one;
     * Color reads 0xFF2D2928 as alpha, red, green and blue bytes, with alpha 0xFF meaning fully
     * opaque.
     */
    val colorFF2D2928: Color = Color(0xFF2D2928)
        get() = field
    val colorFF0048FF: Color = Color(0xFF0048FF)
        get() = field
    val colorFF003ACC: Color = Color(0xFF003ACC)
        get() = field
    val colorFFCCDAFF: Color = Color(0xFFCCDAFF)
        get() = field
    val colorFF434241: Color = Color(0xFF434241)
        get() = field
    /**
     * Private, so it can only be read inside this object.
     */
    private val colorFF636261: Color = Color(0xFF636261)
    val colorFF696665: Color = Color(0xFF696665)
        get() = field
    val colorFF53BB01: Color = Color(0xFF53BB01)
        get() = field
    val colorFF459B01: Color = Color(0xFF459B01)
        get() = field
    val colorFFDDF1CC: Color = Color(0xFFDDF1CC)
        get() = field
    val colorFF969493: Color = Color(0xFF969493)
        get() = field
    val colorFFD5D4D4: Color = Color(0xFFD5D4D4)
        get() = field
    val colorFFE8E8E8: Color = Color(0xFFE8E8E8)
        get() = field
    val colorFFF4F4F4: Color = Color(0xFFF4F4F4)
        get() = field
    private val colorFFFFC100: Color = Color(0xFFFFC100)
    val colorFFFF9800: Color = Color(0xFFFF9800)
        get() = field
    val colorFFD3883C: Color = Color(0xFFD3883C)
        get() = field
    val colorFFFFEACC: Color = Color(0xFFFFEACC)
        get() = field
    val colorFFFF3E80: Color = Color(0xFFFF3E80)
        get() = field
    val colorFFCC3266: Color = Color(0xFFCC3266)
        get() = field
    val colorFFFFD8E6: Color = Color(0xFFFFD8E6)
        get() = field
    val colorFFA62EFF: Color = Color(0xFFA62EFF)
        get() = field

    /**
     * These use default getters; because the names already begin with get, Java callers see
     * accessors such as getGetColorFFFF3800.
     */
    val getColorFFFF3800: Color = Color(0xFFFF3800)
    val getColorFFF04240: Color = Color(0xFFF04240)
    val getColorFFC01A1A: Color = Color(0xFFC01A1A)
    val getColorFFFCD9D9: Color = Color(0xFFFCD9D9)
    val getColorFFFFFFFF: Color = Color(0xFFFFFFFF)
}
