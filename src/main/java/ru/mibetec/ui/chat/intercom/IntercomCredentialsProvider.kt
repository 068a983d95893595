/*
 * Maps a country to an Intercom app id and API key pair. It picks between two full credential sets
 * by reading AppSettings.isPlayStoreBuild on every call. The object holds no state, so the same
 * country and flag always give equal results.
 */
package ru.mibetec.ui.chat.intercom

import settings.AppSettings
import ru.mibetec.base.model.country.Country

object IntercomCredentialsProvider {

    // The build flag selects one of two credential sets, each keyed by country
    fun credentialsFor(country: Country): IntercomCredentials =
        if (AppSettings.isPlayStoreBuild) {
            // The when has no else branch, so the compiler requires every Country case to be
            // listed here. Adding a country means adding a line in this branch and in the other
            // one.
            when (country) {
                Country.RU -> IntercomCredentials("INTERCOM_APP_ID_RU", "INTERCOM_API_KEY_RU")
                Country.IN -> IntercomCredentials("INTERCOM_APP_ID_IN", "INTERCOM_API_KEY_IN")
                Country.KR -> IntercomCredentials("INTERCOM_APP_ID_KR", "INTERCOM_API_KEY_KR")
                Country.TR -> IntercomCredentials("INTERCOM_APP_ID_TR", "INTERCOM_API_KEY_TR")
                Country.BR -> IntercomCredentials("INTERCOM_APP_ID_BR", "INTERCOM_API_KEY_BR")
                Country.MX -> IntercomCredentials("INTERCOM_APP_ID_MX", "INTERCOM_API_KEY_MX")
                Country.ID -> IntercomCredentials("INTERCOM_APP_ID_ID", "INTERCOM_API_KEY_ID")
                Country.VN -> IntercomCredentials("INTERCOM_APP_ID_VN", "INTERCOM_API_KEY_VN")
                Country.PH -> IntercomCredentials("INTERCOM_APP_ID_PH", "INTERCOM_API_KEY_PH")
                Country.MY -> IntercomCredentials("INTERCOM_APP_ID_MY", "INTERCOM_API_KEY_MY")
            }
        } else {
            // This branch lists the same ten countries in the same order, each with its alternate
            // pair, so the two sets stay aligned country by country.
            when (country) {
                Country.RU -> IntercomCredentials("INTERCOM_APP_ID_RU_ALT", "INTERCOM_API_KEY_RU_ALT")
                Country.IN -> IntercomCredentials("INTERCOM_APP_ID_IN_ALT", "INTERCOM_API_KEY_IN_ALT")
                Country.KR -> IntercomCredentials("INTERCOM_APP_ID_KR_ALT", "INTERCOM_API_KEY_KR_ALT")
                Country.TR -> IntercomCredentials("INTERCOM_APP_ID_TR_ALT", "INTERCOM_API_KEY_TR_ALT")
                Country.BR -> IntercomCredentials("INTERCOM_APP_ID_BR_ALT", "INTERCOM_API_KEY_BR_ALT")
                Country.MX -> IntercomCredentials("INTERCOM_APP_ID_MX_ALT", "INTERCOM_API_KEY_MX_ALT")
                Country.ID -> IntercomCredentials("INTERCOM_APP_ID_ID_ALT", "INTERCOM_API_KEY_ID_ALT")
                Country.VN -> IntercomCredentials("INTERCOM_APP_ID_VN_ALT", "INTERCOM_API_KEY_VN_ALT")
                Country.PH -> IntercomCredentials("INTERCOM_APP_ID_PH_ALT", "INTERCOM_API_KEY_PH_ALT")
                Country.MY -> IntercomCredentials("INTERCOM_APP_ID_MY_ALT", "INTERCOM_API_KEY_MY_ALT")
            }
        }

    /**
     * A data class, so two credential pairs with the same app id and key compare equal and print
     * both fields.
     */
    data class IntercomCredentials(
        val appId: String,
        val apiKey: String
    )
}
