package com.zenberel.delivery.ui.checkin.delayed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.ui.BaseActivity
import com.zenberel.delivery.model.cod.CodPayment
import my.delivery.R
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.base.ScreenAnimation

/**
 * The delayed (payment link) check-in flow: DelayedCheckInFragment waits for the client's payment
 * and EditPhoneFragment changes the number the link goes to. A confirmed result closes the flow
 * with RESULT_OK for the order details screen.
 */
class DelayedCheckInFlowActivity : BaseActivity(), DelayedCheckInFragment.Coordinator {
    override val layoutResId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        // DelayedCheckInFragment takes its coordinator in the constructor, so a restored one is
        // built here with this activity.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == DelayedCheckInFragment::class.java.name) {
                    DelayedCheckInFragment(this@DelayedCheckInFlowActivity)
                } else {
                    super.instantiate(classLoader, className)
                }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        if (savedInstanceState == null) {
            val payment = intent.getSerializableExtra(EXTRA_PAYMENT) as CodPayment
            val number = intent.getSerializableExtra(EXTRA_NUMBER) as PhoneNumber?
            showFragment(DelayedCheckInFragment.newInstance(this, payment, number), ScreenAnimation.NONE)
        }
    }

    override fun onConfirmed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun editPhone(number: PhoneNumber?) {
        val editPhoneFragment = EditPhoneFragment.newInstance(number)
        // EditPhoneFragment hands the new number to its target fragment.
        @Suppress("DEPRECATION")
        editPhoneFragment.setTargetFragment(supportFragmentManager.findFragmentById(layoutResId), 0)
        showFragment(editPhoneFragment)
    }

    companion object {
        private const val EXTRA_PAYMENT = "extra.payment"
        private const val EXTRA_NUMBER = "extra.number"

        @JvmStatic
        fun start(activity: Activity, requestCode: Int, link: CodPayment.Link, number: PhoneNumber?) {
            val intent = Intent(activity, DelayedCheckInFlowActivity::class.java)
                .putExtra(EXTRA_PAYMENT, link)
                .putExtra(EXTRA_NUMBER, number)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
