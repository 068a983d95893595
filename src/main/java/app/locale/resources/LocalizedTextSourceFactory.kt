/*
 * Creates a TextSource that reads raw resources localized to the given language, through a
 * configuration context.
 */
package app.locale.resources

import android.content.Context
import android.content.res.Configuration

import ru.mibetec.base.model.country.Language

class LocalizedTextSourceFactory {

    fun create(context: Context, language: Language): TextSource {
        // A copy, so setting the locale leaves the context's own configuration unchanged.
        val configuration = context.resources.configuration.let(::Configuration)
        configuration.setLocale(language.systemLocale)

        val configurationContext = context.createConfigurationContext(configuration)
        return ResourcesTextSource(configurationContext.resources)
    }

}
