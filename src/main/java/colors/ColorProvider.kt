package colors

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Colours of the app's resources for presenters, which have no view context.
 */
class ColorProvider @Inject constructor(private val context: Context) {

    @ColorInt
    fun getColor(@ColorRes res: Int): Int = ContextCompat.getColor(context, res)

    /** The colour with its opacity scaled to [alpha] (0..1). */
    @ColorInt
    fun getColor(@ColorRes res: Int, alpha: Float): Int = getColorWithAlpha(res, alpha)

    @ColorInt
    fun getColorWithAlpha(@ColorRes res: Int, alpha: Float): Int =
        ColorUtils.setAlphaComponent(getColor(res), (alpha.coerceIn(0f, 1f) * 255).roundToInt())
}
