package com.zenberel.delivery.model.registration

// Binary params are sent base64-encoded under a suffixed name.
fun FormParam.wireName() =
    when (paramType) {
        // For example, an IMAGE param "photo" is sent as "photo_base64", while TEXT and BOOLEAN
        // params keep their names.
        ParamType.FILE, ParamType.IMAGE -> "${paramName}_base64"
        else -> paramName
    }
