/*
 * Assembles the translation source by wiring a preload timestamp from resources, an API client
 * whose Gson serializes nulls, the DAO and the clock into a network resource. TranslationsProvider
 * then wraps that resource.
 */
package ru.mibetec.base.translations

import android.content.Context
import com.google.gson.GsonBuilder
import time.Clock
import api.ApiBuilder
import translationsapi.TranslationsApi
import org.joda.time.DateTime
import my.delivery.R
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.base.translations.local.TranslationDao
import ru.mibetec.base.translations.local.TranslationsNetworkResource

object TranslationsFactory {

    fun create(
        context: Context,
        builder: ApiBuilder,
        database: DatabaseProvider,
        clock: Clock
    ): Translations {
        // DateTime.parse throws if this resource text is not a parseable date. This date is the
        // starting point of the first fetch.
        val preloadDate = DateTime.parse(context.getString(R.string.strings_preload_timestamp))
        val api = builder.build(TranslationsApi::class, "TranslationsApi", GsonBuilder().serializeNulls())
        val dao = database.getDao(TranslationDao::class.java)
        val resource = TranslationsNetworkResource(preloadDate, api, dao, database, clock)
        return TranslationsProvider(resource)
    }
}
