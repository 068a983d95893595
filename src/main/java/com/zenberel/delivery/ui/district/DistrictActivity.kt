/*
 * Hosts the district screen in the routing layout.
 */
package com.zenberel.delivery.ui.district

import android.os.Bundle

import app.ui.BaseActivity

import my.delivery.R

import ru.mibetec.ui.district.DistrictFragment

class DistrictActivity : BaseActivity() {

    override val layoutResId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routing)

        // Only on first creation; after recreation the restored DistrictFragment is kept rather
        // than added twice.
        if (savedInstanceState == null) {
            replaceFragment(DistrictFragment.Factory.create())
        }
    }

    companion object
}
