/*
 * Launches a screen that opens with the test utilities list fragment, shown without animation.
 */
package com.zenberel.delivery.ui.test_utils

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zenberel.delivery.ui.test_utils.list.TestUtilsListFragment

import my.delivery.R

import ru.mibetec.base.ui.base.ScreenAnimation

import app.ui.BaseActivity

class TestUtilsActivity : BaseActivity() {
    companion object {
        /**
         * Callers need only a Context, because the activity takes no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TestUtilsActivity::class.java))
        }
    }

    private val containerId = R.id.rootView

    override val layoutResId: Int get() = containerId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.test_utils_activity)

        // On recreation the fragment manager restores the list itself, so adding it again here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(
                TestUtilsListFragment.newInstance(),
                ScreenAnimation.NONE
            )
        }
    }
}
