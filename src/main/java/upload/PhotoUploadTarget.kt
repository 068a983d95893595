package upload

import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import my.delivery.R
import ru.mibetec.model.courier.local.models.Photo

/** Photos the backpack screens upload: the purchase receipt and the photo of a returned backpack. */
object PhotoUploadTarget {
    fun backpackReceipt(): PhotoRequisite =
        PhotoRequisite(Photo.Type.BACKPACK_RECEIVED_PHOTO.key, R.string.profile_settings_backpack_obtaining_upload_receipt_btn)

    fun backpackReturn(): PhotoRequisite =
        PhotoRequisite(Photo.Type.BACKPACK_RETURNED_PHOTO.key, R.string.profile_settings_backpack_obtaining_return_dialog_button)
}
