package com.zenberel.delivery.ui.profile

/**
 * A place inside the profile tab, given by the part of an app link after "profile"
 * (for example "profile/settings/vehicles" or "profile/wallet/transactions").
 */
sealed class ProfilePath(val link: String) {

    object Root : ProfilePath("profile")

    object QuarantineId : ProfilePath("profile/quarantine-id")

    object PromoCodes : ProfilePath("profile/promo-codes")

    object Statistics : ProfilePath("profile/statistics")

    object Selfie : ProfilePath("profile/selfie")

    object SelfEmployed : ProfilePath("profile/self-employed")

    object Notifications : ProfilePath("profile/notifications")

    interface Settings {
        object Root : ProfilePath("profile/settings")

        object AddVehicle : ProfilePath("profile/settings/add-vehicle")

        /** One settings section, named by its block tag. */
        data class Block(val tag: String) : ProfilePath("profile/settings/$tag") {
            companion object {
                val VEHICLES = Block("vehicles")
                val BANK_CARD = Block("bank_card")
                val BANK_DETAILS = Block("bank_details")
                val SBERBANK = Block("sberbank_cod")
            }
        }
    }

    interface Wallet {
        object Root : ProfilePath("profile/wallet")

        object Transactions : ProfilePath("profile/wallet/transactions")
    }

    companion object {

        private val fixed by lazy {
            listOf(Root, QuarantineId, PromoCodes, Statistics, Selfie, SelfEmployed, Notifications,
                Settings.Root, Settings.AddVehicle, Wallet.Root, Wallet.Transactions)
        }

        /**
         * Reads a link such as ".../courier-app-links/profile/settings/vehicles/". An unknown
         * "profile/settings/<tag>" opens that settings block; anything else unknown opens Root.
         */
        fun fromLink(link: String?): ProfilePath {
            if (link.isNullOrBlank()) return Root
            val parsed = link.substringAfter("courier-app-links").trim('/')
            fixed.find { it.link == parsed }?.let { return it }
            val tag = parsed.removePrefix(Settings.Root.link + "/")
            return if (tag != parsed && tag.isNotEmpty() && '/' !in tag) Settings.Block(tag) else Root
        }
    }
}
