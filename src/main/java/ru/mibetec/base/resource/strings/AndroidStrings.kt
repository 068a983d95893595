/*
 * Resolves display strings for a fixed locale and prefers server translations, matched by resource
 * entry name, over the app's own string resources. Every lookup goes through a lazily built
 * Resources object that is bound to that locale. getString and getFormattedString map an id to its
 * entry name and ask Translations first. They fall back to the localized resource only when no
 * translation exists. The placeholder and plural helpers build on these lookups.
 */
package ru.mibetec.base.resource.strings

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale
import ru.mibetec.base.translations.Translations

class AndroidStrings(
    private val context: Context,
    private val locale: Locale,
    private val translations: Translations
) : Strings {

    /**
     * Copies the current configuration and sets the locale on the copy, so lookups use this locale
     * whatever the device locale is. It is built on first access.
     */
    private val resources: Resources by lazy {
        context.resources.configuration
            .let(::Configuration)
            .also { it.setLocale(locale) }
            .let(context::createConfigurationContext)
            .resources
    }

    /**
     * getIdentifier returns 0 when no string resource has this name, so takeIf turns that into
     * null instead of letting getString throw.
     */
    private fun getStringByName(name: String) =
        resources.getIdentifier(name, "string", context.packageName).takeIf { it != 0 }
            ?.let { resources.getString(it) }

    private fun getTranslationForId(id: Int): String? {
        val name = resources.getResourceEntryName(id)
        return translations.findTranslation(name)?.value
    }

    /**
     * Searches the translation list by code first, then a string resource with the same name, and
     * returns null if neither exists.
     */
    override fun getTranslation(translationName: String): String? =
        translations.getTranslations().firstOrNull { it.code == translationName }?.value
            ?: getStringByName(translationName)

    override fun getStringOrDefault(key: String, fallback: Int): String =
        getTranslation(key) ?: getString(fallback)

    override fun getString(id: Int) = getTranslationForId(id) ?: resources.getString(id)

    override fun getFormattedString(id: Int, vararg args: Any?): String {
        val translation = getTranslationForId(id)
        return if (translation != null) {
            translation.format(*args)
        } else {
            resources.getString(id, *args)
        }
    }

    override fun formatPairs(id: Int, vararg args: Pair<String, CharSequence>): String {
        var result = getString(id)
        args.forEach {
            // Each {key} is replaced case-insensitively, one pair after another, so "Hi {NAME}"
            // with ("name", "Ann") gives "Hi Ann".
            result = result.replace("{${it.first}}", it.second.toString(), ignoreCase = true)
        }
        return result
    }

    override fun formatQuantity(count: Int, res1: Int, res24: Int, res50: Int) =
        "$count ${getPluralString(count, res1, res24, res50)}"

    override fun getPluralString(count: Int, res1: Int, res24: Int, res50: Int): String {
        // Despite its name, mod100 holds the last digit, for example 23 gives 3.
        val mod100 = count % 10
        val stringResId = when {
            // The 10..20 range is checked before the last digit: 11 gives res50, 21 gives res1, 23
            // gives res24 and 25 gives res50. A negative count such as -1 gives a negative
            // remainder, so it gets res50.
            count % 100 in 10..20 -> res50
            mod100 == 1 -> res1
            mod100 in 2..4 -> res24
            else -> res50
        }
        // Reads the resource directly, so translations never override plural forms.
        return resources.getString(stringResId)
    }

    override fun formatNamed(id: Int, namedArguments: Map<String, CharSequence>): String {
        var result = getString(id)
        namedArguments.forEach {
            result = result.replace("{${it.key}}", it.value.toString(), ignoreCase = true)
        }
        return result
    }
}
