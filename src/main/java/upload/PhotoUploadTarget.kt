package upload

import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import my.delivery.R

/** Photos the backpack screens upload: the purchase receipt and the photo of a returned backpack. */
object PhotoUploadTarget {
    fun backpackReceipt(): PhotoRequisite =
        PhotoRequisite("backpack_receipt_photo", R.string.profile_settings_backpack_obtaining_upload_receipt_btn)

    fun backpackReturn(): PhotoRequisite =
        PhotoRequisite("backpack_return_photo", R.string.profile_settings_backpack_obtaining_return_dialog_button)
}
