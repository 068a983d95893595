package navigation

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.mibetec.model.region.local.Region

/**
 * A navigator app the courier can open a point or a direction in. The id is stored as the
 * courier's default navigator.
 */
interface Navigator {
    val id: String

    @get:StringRes
    val title: Int

    @get:DrawableRes
    val iconResId: Int

    @StringRes
    fun getTitleResId(): Int = title

    fun showPoint(context: Context, point: MapPoint, region: Region)

    fun showDirection(context: Context, from: MapPoint, to: MapPoint, region: Region)
}
