package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.ui.binding.ProfileSettingsRegionFragmentBinding
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRegion
import com.zenberel.delivery.ui.region.RegionListFragment
import com.zenberel.utils.setRootScreen
import my.delivery.R
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsRegionFragment : ProfileSettingsBlockFragment<ProfileSettingsRegion>() {

    /**
     * Must be set before onCreate, which reads it for the region list.
     */
    lateinit var country: Country

    private val binding by viewBinding(ProfileSettingsRegionFragmentBinding::inflate)

    private inner class CloseListener : RegionListFragment.Coordinator {
        override fun onCountryChanged(changed: Boolean) {
            if (changed) {
                // Данный блок не поддерживает смену страны, поэтому мы не можем быть в ситуации, когда
                // страна была изменена
                throw IllegalStateException()
            } else {
                // An unchanged country ends the whole hosting activity, not just this block.
                requireActivity().finish()
            }
        }
    }

    private val closeListener = CloseListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is set before super.onCreate because saved child fragments are rebuilt there
        // through it; a restored RegionListFragment would otherwise come back without
        // closeListener.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                val fragmentClass = loadFragmentClass(classLoader, className)

                return when {
                    fragmentClass == RegionListFragment::class.java -> {
                        // Список регионов создаётся с нашим слушателем закрытия
                        RegionListFragment(closeListener)
                    }
                    else -> super.instantiate(classLoader, className)
                }
            }
        }

        super.onCreate(savedInstanceState)

        // The list is added only on a fresh start. After recreation the restored child already
        // fills the container, and adding another would stack a duplicate.
        if (childFragmentManager.findFragmentById(R.id.regionFragmentContainer) == null) {
            childFragmentManager.setRootScreen(
                R.id.regionFragmentContainer,
                RegionListFragment.createScreen(country)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
}
