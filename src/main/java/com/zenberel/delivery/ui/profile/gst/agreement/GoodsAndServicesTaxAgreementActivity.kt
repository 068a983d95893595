/*
 * Shows the goods and services tax agreement in its own activity. onCreate sets the routing layout
 * and, on first creation only, opens a TrivialFlowFragment wrapping AgreementScreen, whose build
 * returns a FragmentScreen that creates GoodsAndServicesTaxAgreementFragment. AgreementScreen is
 * Parcelable so it can travel inside saved state, but it carries no data of its own.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.ui.BaseActivity
import com.github.terrakok.cicerone.androidx.Creator as FragmentCreator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenBuilder as ParcelableScreen
import ru.mibetec.base.ui.trivial.TrivialFlowFragment

class GoodsAndServicesTaxAgreementActivity : BaseActivity() {

    override val layoutResId: Int get() = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routing)

        // Skipped when restoring, because the fragment manager brings back the existing fragment
        // and opening it again would stack a second copy.
        if (savedInstanceState == null) {
            openScreen(TrivialFlowFragment.newInstance(AgreementScreen()))
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, GoodsAndServicesTaxAgreementActivity::class.java)
        }
    }

    private class AgreementScreen : ParcelableScreen {

        override fun build(): FragmentScreen = FragmentScreen(fragmentCreator = AgreementFragmentCreator)

        private object AgreementFragmentCreator : FragmentCreator<FragmentFactory, Fragment> {
            override fun create(factory: FragmentFactory): Fragment {
                return GoodsAndServicesTaxAgreementFragment()
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes one int, 1, which createFromParcel reads and discards; both sides must change
         * together so the parcel stays aligned.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class ScreenCreator : Parcelable.Creator<AgreementScreen> {
            override fun createFromParcel(source: Parcel): AgreementScreen {
                source.readInt()
                return AgreementScreen()
            }

            override fun newArray(size: Int): Array<AgreementScreen?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AgreementScreen> = ScreenCreator()
        }
    }
}
