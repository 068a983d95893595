package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/** A file the GST form asks for (the registration certificate), with its upload state. */
data class FileRequisiteItem(
    val requisite: FileRequisite,
    val title: String,
    val status: FileRequisiteStatus
) : ViewTypedAdapter() {

    sealed interface FileRequisiteStatus {
        object NotRequired : FileRequisiteStatus
        object Missing : FileRequisiteStatus
        object Uploaded : FileRequisiteStatus
        object InProgress : FileRequisiteStatus
    }
}
