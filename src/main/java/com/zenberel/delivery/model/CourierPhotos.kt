package com.zenberel.delivery.model

import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.Photo

/** Whether the courier has uploaded a photo of the given type. */
fun Courier.hasPhotoOfType(type: Photo.Type): Boolean = photos.any { it.type == type }
