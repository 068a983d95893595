/*
 * Exposes a list adapter whose single delegate, built by apiUrlAdapterDelegate, forwards each
 * tapped ApiUrlItem to the supplied callback.
 */
package com.zenberel.delivery.ui.test_utils.api_url

import com.zenberel.delivery.ui.test_utils.api_url.view_holder.apiUrlAdapterDelegate
import items.ApiUrlItem
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class ApiUrlAdapter(onApiUrlClicked: (ApiUrlItem) -> Unit) :
	DelegatesAdapter<ViewTypedAdapter>(apiUrlAdapterDelegate(onApiUrlClicked))
