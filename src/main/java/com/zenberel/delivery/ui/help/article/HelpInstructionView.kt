/*
 * Screen side of one help instruction: title, page load, error.
 */
package com.zenberel.delivery.ui.help.article

interface HelpInstructionView {
    fun setTitle(title: String)
    fun loadPage(url: String, headers: Map<String, String>)
    fun showError(message: String)
}
