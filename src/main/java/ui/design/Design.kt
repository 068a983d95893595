/*
 * Global design holder. It has a mutable palette, a color theme that only this object can set,
 * fixed sets of dimensions, typography and shapes, and colors read from composition.
 */
package ui.design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.talledor.base.ui.compose.theme.ColorTheme
import com.talledor.base.ui.compose.theme.DesignColors as Colors
import com.talledor.base.ui.compose.theme.DesignDimens as Dimens
import com.talledor.base.ui.compose.theme.LocalColors
import com.talledor.base.ui.compose.theme.Palette
import com.talledor.base.ui.compose.theme.DesignShapes as Shapes
import com.talledor.base.ui.compose.theme.DesignTypography as Typography

object Design {

    var palette: Palette = Palette.BLUE

    var colorTheme: ColorTheme = ColorTheme.FORCE_LIGHT
        private set

    val dimens = Dimens()
    val typography = Typography()
    val shapes = Shapes()

    /**
     * Readable only inside a composable. It returns whatever LocalColors provides at the call
     * site.
     */
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current
}
