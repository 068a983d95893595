/*
 * The Moxy view contract of the GST form screen, through which the presenter drives progress,
 * failure, the form rows, the file picker, warnings and the title.
 */
package com.zenberel.delivery.ui.profile.gst.form

import moxy.MvpView
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

interface GoodsAndServicesTaxFormView : MvpView {
    fun setProgressVisibility(loading: Boolean)
    fun showSavedSuccessfullyMessage(message: String)
    fun setFailureVisibility(visible: Boolean)
    fun setFailureMessage(errorText: CharSequence)
    fun setFormItems(items: List<ViewTypedAdapter>)
    fun setListVisibility(visible: Boolean)
    fun showFileSelector(fileDescription: FileDescription)
    fun showUnsavedWarning(message: String)
    fun showAlertDialog(message: String)
    fun setScreenTitle(title: CharSequence)
}
