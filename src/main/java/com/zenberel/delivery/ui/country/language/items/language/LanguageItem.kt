/*
 * Language list row holding the display title, a selected flag and the language it represents.
 */
package com.zenberel.delivery.ui.country.language.items.language

import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class LanguageItem(
    val title: String,
    val isSelected: Boolean,
    val language: Language
) : ViewTypedAdapter()
