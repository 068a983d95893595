/*
 * Exposes a network resource's translation list through Translations, and refresh and invalidate
 * both just trigger update.
 */
package ru.mibetec.base.translations

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.translations.local.Translation

class TranslationsProvider(
    private val resource: NetworkResource<List<Translation>>
) : Translations {

    override fun refresh() {
        resource.update()
    }

    override fun invalidate() {
        resource.update()
    }

    /**
     * blockingFirst blocks the calling thread until a snapshot with a non-null payload is emitted.
     */
    override fun getTranslations() = resource.snapshotObservable.filter { it.payload != null }.blockingFirst().payload!!

    override fun findTranslation(code: String) = getTranslations().firstOrNull { it.code == code }
}
