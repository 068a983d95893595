/*
 * Hosts the self-employed flow: the activity inflates its view binding, sets the toolbar title
 * and, on first creation only, shows the flow fragment with no animation.
 */
package com.zenberel.delivery.ui.profile.self_employed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.SelfEmployedActivityBinding
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation
import app.ui.BaseActivity

class SelfEmployedActivity : BaseActivity() {

    /**
     * SelfEmployedScreen also uses createIntent, so both entry points open the same activity.
     */
    companion object Navigator {
        fun createIntent(context: Context): Intent {
            return Intent(context, SelfEmployedActivity::class.java)
        }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }

    private val binding by lazy { SelfEmployedActivityBinding.inflate(layoutInflater) }

    override val layoutResId: Int get() {
        return R.id.container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.bar.setTitle(R.string.tab_self_employed)

        // This is skipped on recreation because the fragment manager restores the existing flow
        // fragment, and showing it again would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(
                SelfEmployedFlowFragment.Factory.createFragment(),
                ScreenAnimation.NONE,
            )
        }
    }
}
