package languagelist

import com.zenberel.delivery.ui.country.language.items.language.LanguageItem
import com.zenberel.delivery.ui.country.language.items.language.languageDelegate
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The list of languages to choose from; a tap on a row reports its item.
 */
class LanguageListAdapter(onItemClick: (LanguageItem) -> Unit) :
    DelegatesAdapter<ViewTypedAdapter>(languageDelegate(onItemClick)) {

    fun setItems(items: List<LanguageItem>) = submitList(items)
}
