/*
 * Hosts the GST form screen: it inflates a routing layout and places a flow fragment whose route
 * builds GoodsAndServicesTaxFormFragment. Callers start it through createIntent.
 */
package com.zenberel.delivery.ui.profile.gst.form

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import kotlinx.parcelize.Parcelize
import my.delivery.R
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.base.ui.base.ScreenBuilder
import ru.mibetec.base.ui.trivial.TrivialFlowFragment

class GoodsAndServicesTaxFormActivity : BaseActivity() {
    override val layoutResId: Int get() = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routing)
        // The flow fragment is added only on first creation, since after recreation the fragment
        // manager brings back the one already added.
        if (savedInstanceState == null) {
            replaceFragment(TrivialFlowFragment.newInstance(FormRoute()))
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, GoodsAndServicesTaxFormActivity::class.java)
    }

    @Parcelize
    private class FormRoute : ScreenBuilder {
        override fun build(): FragmentScreen =
            FragmentScreen { GoodsAndServicesTaxFormFragment() }
    }
}
