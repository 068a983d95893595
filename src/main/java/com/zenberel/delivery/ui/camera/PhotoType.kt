package com.zenberel.delivery.ui.camera

import ru.mibetec.base.model.country.Country
import ru.mibetec.model.courier.local.models.Photo

/**
 * The photos the app's own screens take: check-in, backpayment and COD receipts, a contract
 * point, and any other photo.
 */
enum class PhotoType : PhotoTypeContract {
    CHECKIN,
    BACKPAYMENT,
    COD,
    ADD_CONTRACT_POINT,
    OTHER;

    companion object {
        /**
         * Server document photos (registration and profile documents, in any [country]) are all
         * taken the same way, as [OTHER].
         */
        @Suppress("UNUSED_PARAMETER")
        fun fromServerType(serverType: Photo.Type, country: Country): PhotoType = OTHER
    }
}
