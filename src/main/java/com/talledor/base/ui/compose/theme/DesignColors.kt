/*
 * Holds one full design-system palette as named colors, with isLight marking the scheme, and
 * derives a Material Colors object from it for Material components. equals, hashCode and toString
 * are written by hand, and each covers every constructor value in the same order. Some palette
 * entries fill more than one Material slot: primary fills primary and secondary, primaryLight
 * fills both variants, and background fills background and surface. Other colors, such as
 * primaryDark, info or the icon colors, are reached only through DesignColors itself.
 */
package com.talledor.base.ui.compose.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * This is not a data class, so there is no generated copy or componentN. Adding or renaming a
 * color means editing the constructor, equals, hashCode and toString together. Otherwise two
 * palettes that differ only in the new color would compare equal.
 */
class DesignColors(
    val isLight: Boolean,
    val primary: Color,
    val primaryLight: Color,
    val primaryDark: Color,
    val info: Color,
    val warning: Color,
    val warningLight: Color,
    val error: Color,
    val positive: Color,
    val negative: Color,
    val activity: Color,
    val danger: Color,
    val background: Color,
    val selectedBackground: Color,
    val inverseBackground: Color,
    val disabledBackground: Color,
    val backgroundAlwaysLight: Color,
    val backgroundAlwaysDark: Color,
    val divider: Color,
    val iconPrimary: Color,
    val iconSecondary: Color,
    val iconInverse: Color,
    val iconOnWarning: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textUnimportant: Color,
    val textInverse: Color,
    val textDisabled: Color,
    val textOnWarning: Color
) {
    /**
     * Built once at construction from the fields above and left out of equals and hashCode, since
     * it follows from them. With isLight, onPrimary, onSecondary and onError switch between
     * textInverse and textPrimary in the same way.
     */
    val materialColors =
        Colors(
            primary = primary,
            primaryVariant = primaryLight,
            secondary = primary,
            secondaryVariant = primaryLight,
            background = background,
            surface = background,
            error = error,
            onPrimary = if (isLight) textInverse else textPrimary,
            onSecondary = if (isLight) textInverse else textPrimary,
            onBackground = textPrimary,
            onSurface = textPrimary,
            onError = if (isLight) textInverse else textPrimary,
            isLight = isLight
        )

    /**
     * Checks identity first, then requires another DesignColors. It then compares each of the 29
     * values with != in constructor order and returns false at the first mismatch. Compose Color
     * is compared by value, so two separately built palettes with the same colors are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DesignColors) return false

        // isLight is checked too, so a light and a dark palette with identical colors are never
        // equal, and their materialColors differ in isLight and the on-colors.
        if (isLight != other.isLight) return false
        if (primary != other.primary) return false
        if (primaryLight != other.primaryLight) return false
        if (primaryDark != other.primaryDark) return false
        if (info != other.info) return false
        if (warning != other.warning) return false
        if (warningLight != other.warningLight) return false
        if (error != other.error) return false
        if (positive != other.positive) return false
        if (negative != other.negative) return false
        if (activity != other.activity) return false
        if (danger != other.danger) return false
        if (background != other.background) return false
        if (selectedBackground != other.selectedBackground) return false
        if (inverseBackground != other.inverseBackground) return false
        if (disabledBackground != other.disabledBackground) return false
        if (backgroundAlwaysLight != other.backgroundAlwaysLight) return false
        if (backgroundAlwaysDark != other.backgroundAlwaysDark) return false
        if (divider != other.divider) return false
        if (iconPrimary != other.iconPrimary) return false
        if (iconSecondary != other.iconSecondary) return false
        if (iconInverse != other.iconInverse) return false
        if (iconOnWarning != other.iconOnWarning) return false
        if (textPrimary != other.textPrimary) return false
        if (textSecondary != other.textSecondary) return false
        if (textUnimportant != other.textUnimportant) return false
        if (textInverse != other.textInverse) return false
        if (textDisabled != other.textDisabled) return false
        if (textOnWarning != other.textOnWarning) return false

        return true
    }

    /**
     * Seeds the result with isLight as 1 or 0. It then folds in each color as 31 * result + hash,
     * in the same order equals uses, and Int overflow simply wraps. For example, a light palette
     * starts at 1 and becomes 31 + primary.hashCode() after primary. Because it uses exactly the
     * fields equals compares, equal palettes always hash alike.
     */
    override fun hashCode(): Int {
        var result = if (isLight) 1 else 0
        result = 31 * result + primary.hashCode()
        result = 31 * result + primaryLight.hashCode()
        result = 31 * result + primaryDark.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + warning.hashCode()
        result = 31 * result + warningLight.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + positive.hashCode()
        result = 31 * result + negative.hashCode()
        result = 31 * result + activity.hashCode()
        result = 31 * result + danger.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + selectedBackground.hashCode()
        result = 31 * result + inverseBackground.hashCode()
        result = 31 * result + disabledBackground.hashCode()
        result = 31 * result + backgroundAlwaysLight.hashCode()
        result = 31 * result + backgroundAlwaysDark.hashCode()
        result = 31 * result + divider.hashCode()
        result = 31 * result + iconPrimary.hashCode()
        result = 31 * result + iconSecondary.hashCode()
        result = 31 * result + iconInverse.hashCode()
        result = 31 * result + iconOnWarning.hashCode()
        result = 31 * result + textPrimary.hashCode()
        result = 31 * result + textSecondary.hashCode()
        result = 31 * result + textUnimportant.hashCode()
        result = 31 * result + textInverse.hashCode()
        result = 31 * result + textDisabled.hashCode()
        result = 31 * result + textOnWarning.hashCode()
        return result
    }

    /**
     * Prints every constructor value as name=value in constructor order, using each Color's own
     * toString. materialColors is not included.
     */
    override fun toString(): String {
        return "DesignColors(" +
                "isLight=$isLight, " +
                "primary=$primary, " +
                "primaryLight=$primaryLight, " +
                "primaryDark=$primaryDark, " +
                "info=$info, " +
                "warning=$warning, " +
                "warningLight=$warningLight, " +
                "error=$error, " +
                "positive=$positive, " +
                "negative=$negative, " +
                "activity=$activity, " +
                "danger=$danger, " +
                "background=$background, " +
                "selectedBackground=$selectedBackground, " +
                "inverseBackground=$inverseBackground, " +
                "disabledBackground=$disabledBackground, " +
                "backgroundAlwaysLight=$backgroundAlwaysLight, " +
                "backgroundAlwaysDark=$backgroundAlwaysDark, " +
                "divider=$divider, " +
                "iconPrimary=$iconPrimary, " +
                "iconSecondary=$iconSecondary, " +
                "iconInverse=$iconInverse, " +
                "iconOnWarning=$iconOnWarning, " +
                "textPrimary=$textPrimary, " +
                "textSecondary=$textSecondary, " +
                "textUnimportant=$textUnimportant, " +
                "textInverse=$textInverse, " +
                "textDisabled=$textDisabled, " +
                "textOnWarning=$textOnWarning)"
    }
}
