/*
 * Pairs a rejected photo requisite with the Bitmap taken, which is null until one exists.
 */
package requisites

import android.graphics.Bitmap
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite

class PhotoRequisiteValue(
    override val requisite: PhotoRequisite,
    override val value: Bitmap?,
) : RejectedRequisite<Bitmap>()
