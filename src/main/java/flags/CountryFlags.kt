package flags

import androidx.annotation.DrawableRes
import my.delivery.R
import ru.mibetec.base.model.country.Country

/**
 * The flag shown next to a country. The flag art is not in the resources, so every country shows
 * the same globe placeholder for now.
 */
@get:DrawableRes
val Country.iconResId: Int
    get() = R.drawable.ic_globe_outlined
