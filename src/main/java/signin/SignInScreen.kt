package signin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.authorization.fake_esia.view.FakeEsiaFragment

/**
 * The "sign in with ESIA" screen that the phone screen opens (a fake-door test).
 */
class SignInScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment = FakeEsiaFragment.create()
}
