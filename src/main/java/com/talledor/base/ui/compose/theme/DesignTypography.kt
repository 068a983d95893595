/*
 * Builds the app's text styles from one font family with three weights. It exposes them three
 * ways: per-size style groups, semantic aliases, and weight sets that screens read, plus a
 * Material Typography filled from the size groups. Every style starts from defaultTextStyle, sets
 * its size and line height through copy, and then gets a weight. All of it is built eagerly during
 * construction, in declaration order. The inner classes read the outer instance's properties when
 * created, so any property that reads others must stay declared after them.
 */
package com.talledor.base.ui.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import my.delivery.R

/**
 * Text styles of the design system and the Material typography built from them.
 */
class DesignTypography {

    // Font family with all required weights
    private val fontFamily =
        FontFamily(
            Font(R.font.ping_regular, FontWeight.Normal),
            Font(R.font.ping_medium, FontWeight.Medium),
            Font(R.font.ping_bold, FontWeight.Bold)
        )

    // Base text style with common properties
    private val defaultTextStyle =
        TextStyle(
            fontFamily = fontFamily,
        )

    // Heading styles
    inner class Heading1Styles {
        // baseStyle sets only size and line height (48sp text on 56sp lines) and no weight. Both
        // weighted styles below copy it, so changing the size here moves them too.
        val baseStyle =
            defaultTextStyle.copy(
                fontSize = 48.sp,
                lineHeight = 56.sp,
                fontFamily = fontFamily
            )

        val boldStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Normal
            )

        val mediumStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Bold
            )
    }

    inner class Heading2Styles {
        val baseStyle =
            defaultTextStyle.copy(
                fontSize = 32.sp,
                lineHeight = 40.sp,
                fontFamily = fontFamily
            )

        val boldStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Normal
            )

        val mediumStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Bold
            )
    }

    inner class Heading3Styles {
        val baseStyle =
            defaultTextStyle.copy(
                fontSize = 24.sp,
                lineHeight = 28.sp,
                fontFamily = fontFamily
            )

        val boldStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Normal
            )

        val mediumStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Bold
            )
    }

    /**
     * From Heading4 on, each size has three weights: boldStyle uses FontWeight.Normal,
     * mediumStyle FontWeight.Medium and lightStyle FontWeight.Bold. Heading1 to 3 have no
     * lightStyle, and their mediumStyle uses FontWeight.Bold.
     */
    inner class Heading4Styles {
        val baseStyle =
            defaultTextStyle.copy(
                fontSize = 20.sp,
                lineHeight = 24.sp,
                fontFamily = fontFamily
            )

        val boldStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Normal
            )

        val mediumStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Medium
            )

        val lightStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Bold
            )
    }

    inner class Heading5Styles {
        val baseStyle =
            defaultTextStyle.copy(
                fontSize = 18.sp,
                lineHeight = 24.sp,
                fontFamily = fontFamily
            )

        val boldStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Normal
            )

        val mediumStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Medium
            )

        val lightStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Bold
            )
    }

    inner class Heading6Styles {
        val baseStyle =
            defaultTextStyle.copy(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontFamily = fontFamily
            )

        val boldStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Normal
            )

        val mediumStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Medium
            )

        val lightStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Bold
            )
    }

    inner class BodyLargeStyles {
        val baseStyle =
            defaultTextStyle.copy(
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontFamily = fontFamily
            )

        val boldStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Normal
            )

        val mediumStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Medium
            )

        val lightStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Bold
            )
    }

    inner class BodyMediumStyles {
        val baseStyle =
            defaultTextStyle.copy(
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontFamily = fontFamily
            )

        val boldStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Normal
            )

        val mediumStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Medium
            )

        val lightStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Bold
            )
    }

    inner class CaptionStyles {
        val baseStyle =
            defaultTextStyle.copy(
                fontSize = 10.sp,
                lineHeight = 14.sp,
                fontFamily = fontFamily
            )

        val boldStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Normal
            )

        val mediumStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Medium
            )

        val lightStyle =
            baseStyle.copy(
                fontWeight = FontWeight.Bold
            )
    }

    /**
     * Reads heading6Styles, dimens and bodyMediumStyles of the outer instance when constructed, so
     * textStyles must stay declared after them. If it came earlier, those properties would still
     * be unset and dereferencing them would throw. Trace: headlineStyle is
     * heading6Styles.mediumStyle, which is 16sp on 20sp lines in FontWeight.Medium. defaultStyle
     * is that same object, and materialTypography passes it as the button style.
     */
    inner class TextStyles {
        val headlineStyle =
            heading6Styles.mediumStyle
        val titleStyle =
            dimens.mediumStyle
        val captionStyle =
            bodyMediumStyles.mediumStyle
        val defaultStyle =
            headlineStyle
    }

    // Instance of each size style
    val heading1Styles = Heading1Styles()
    val heading2Styles = Heading2Styles()
    val heading3Styles = Heading3Styles()
    val heading4Styles = Heading4Styles()
    val heading5Styles = Heading5Styles()
    val heading6Styles = Heading6Styles()
    /**
     * This BodyLargeStyles instance (14sp on 18sp lines) is stored under the name dimens.
     * textStyles.titleStyle, body and the Material body2 slot all read it through that name.
     */
    val dimens = BodyLargeStyles()
    val bodyMediumStyles = BodyMediumStyles()
    val captionStyles = CaptionStyles()

    // Semantic text styles
    val textStyles = TextStyles()

    /** One size in the weights that the screens read: Design.typography.body.regular, title.bold ... */
    inner class WeightStyles(val base: TextStyle) {
        // Each weight copies base and replaces only fontWeight, so size and line height always
        // come from base. Here the names match the weights: regular is Normal, medium is Medium
        // and bold is Bold.
        val regular = base.copy(fontWeight = FontWeight.Normal)
        val medium = base.copy(fontWeight = FontWeight.Medium)
        val bold = base.copy(fontWeight = FontWeight.Bold)
    }

    /**
     * These wrap the Heading4, 5 and 6 base styles, which carry no weight of their own. For
     * example, title.bold is 18sp on 24sp lines in FontWeight.Bold, independent of the per-size
     * boldStyle or lightStyle.
     */
    val headline = WeightStyles(heading4Styles.baseStyle)
    val title = WeightStyles(heading5Styles.baseStyle)
    val subtitle = WeightStyles(heading6Styles.baseStyle)
    /**
     * body wraps the BodyLarge base, so body.regular is 14sp on 18sp lines in FontWeight.Normal.
     */
    val body = WeightStyles(dimens.baseStyle)
    /**
     * text and footnote are the same instances as body and label, not copies, so each pair always
     * yields identical styles.
     */
    val text = body
    val label = WeightStyles(bodyMediumStyles.baseStyle)
    val footnote = label
    /**
     * caption wraps the CaptionStyles base, so caption.medium is 10sp on 14sp lines in
     * FontWeight.Medium.
     */
    val caption = WeightStyles(captionStyles.baseStyle)

    // Create Material Typography
    val materialTypography =
        Typography(
            /* default = */ fontFamily,
            /* h1 = */ heading1Styles.mediumStyle,
            /* h2 = */ heading1Styles.mediumStyle,
            /* h3 = */ heading2Styles.mediumStyle,
            /* h4 = */ heading3Styles.mediumStyle,
            /* h5 = */ heading4Styles.lightStyle,
            /* h6 = */ heading5Styles.lightStyle,
            /* subtitle1 = */ heading5Styles.mediumStyle,
            /* subtitle2 = */ heading6Styles.lightStyle,
            /* body1 = */ heading6Styles.boldStyle,
            /* body2 = */ dimens.boldStyle,
            /* button = */ textStyles.defaultStyle,
            /* caption = */ bodyMediumStyles.boldStyle,
            /* overline = */ captionStyles.boldStyle
        )
}
