package ru.mibetec.base.model.session

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import dagger.android.AndroidInjection
import io.reactivex.Maybe
import javax.inject.Inject
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.courier.CourierProvider
import settings.AppSettings

/**
 * Shares the last session between the per-country app and the global app: this app answers a query
 * with its own session (user id and server), and [loadLastSessionMaybe] asks a country's older app
 * for its one. Authority: "<package>.session".
 */
class SessionContentProvider : ContentProvider() {

    @Inject
    lateinit var courierProvider: CourierProvider

    @Inject
    lateinit var countryProvider: CountryProvider

    override fun onCreate(): Boolean = true

    /**
     * One row (user id, base URL) while a courier is logged in; null otherwise. Injected on the first
     * query, because onCreate runs before the application has built its object graph.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        if (!::courierProvider.isInitialized) {
            AndroidInjection.inject(this)
        }
        val courier = courierProvider.courier ?: return null
        val country = countryProvider.currentCountry ?: return null
        return MatrixCursor(arrayOf(COLUMN_USER_ID, COLUMN_BASE_URL)).apply {
            addRow(arrayOf(courier.id.toString(), AppSettings.baseUrl ?: country.baseApiUrl))
        }
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_BASE_URL = "base_url"

        fun sessionUri(country: Country): Uri = Uri.parse("content://${country.legacyAppPackageName}.session/session")

        /**
         * The last session of [country]'s older app; completes empty when that app is not installed
         * or keeps no session.
         */
        @JvmStatic
        fun loadLastSessionMaybe(context: Context, country: Country): Maybe<LegacySession> = Maybe.fromCallable {
            context.contentResolver.query(sessionUri(country), null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    LegacySession(
                        baseUrl = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BASE_URL)),
                        userId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USER_ID)),
                        country = country
                    )
                } else {
                    null
                }
            }
        }
    }
}
