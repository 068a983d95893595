/*
 * Host activity that inflates the routing layout and places the language-change flow fragment as
 * its root screen.
 */
package com.zenberel.delivery.ui.country.change_language_flow

import app.ui.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import my.delivery.R

class ChangeLanguageActivity : BaseActivity() {

    override val layoutResId: Int
        get() = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routing)
        // The root is set only on a fresh start, so a recreated activity does not stack a second
        // flow fragment on top.
        if (savedInstanceState == null) {
            newRootScreen(ChangeLanguageFlowFragment.createFragment())
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, ChangeLanguageActivity::class.java)
            context.startActivity(intent)
        }
    }
}
