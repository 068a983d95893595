/*
 * Shows a full-screen pager of invisible-mile hint images, opened through start with a title and
 * the hint list passed as intent extras. Each page is an InvisibleMileView. Tapping a photo
 * toggles the page indicator and action bar together through uiVisible, and that flag is saved and
 * restored when the activity is recreated. The page indicator follows the pager through a
 * page-change listener.
 */
package com.zenberel.delivery.ui.orders.imgallery

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.BaseActivity
import app.ui.binding.InvisibleMileGalleryActivityBinding
import com.zenberel.utils.fadeIn
import com.zenberel.utils.fadeOut
import com.zenberel.utils.intentStringExtra
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.OrderDetailsInvisibleMileGallery
import ru.mibetec.model.order.local.InvisibleMileHint
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InvisibleMileGalleryActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, title: String, invisibleMileHints: List<InvisibleMileHint>) {
            // The list is copied into an ArrayList so it is stored as a Serializable extra, which
            // IntentExtraDelegate reads back under the same key.
            val intent = Intent(context, InvisibleMileGalleryActivity::class.java)
                .putExtra("title", title)
                .putExtra("invisible_mile_hints", ArrayList(invisibleMileHints))

            context.startActivity(intent)
        }
    }

    private val title by intentStringExtra("title")
    private val invisibleMileHints by IntentExtraDelegate<ArrayList<InvisibleMileHint>>("invisible_mile_hints")

    /**
     * The initializer does not run the setter, so the views start shown without a fade; only later
     * assignments animate.
     */
    private var uiVisible: Boolean = true
        set(value) {
            field = value
            if (value) {
                binding.pageControl.fadeIn()
                binding.activityBar.fadeIn()
            } else {
                binding.pageControl.fadeOut()
                binding.activityBar.fadeOut()
            }
        }

    /**
     * Lazy so the inflater is first used in onCreate, after the activity is attached.
     */
    private val binding by lazy {
        InvisibleMileGalleryActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.activityBar.setTitle(title)
        binding.viewPager.adapter = GalleryPagerAdapter()
        // Seeds the indicator with the pager's starting page, since onPageSelected fires only on
        // later changes.
        binding.pageControl.setPagesCount(invisibleMileHints.count())
        binding.pageControl.setSelectedPage(binding.viewPager.currentItem)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.pageControl.setSelectedPage(position)
            }
        })

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, so assigning through the setter re-applies the saved visibility to
        // the newly built views.
        uiVisible = savedInstanceState.getBoolean("isUiVisible")
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(OrderDetailsInvisibleMileGallery)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isUiVisible", uiVisible)
    }

    inner class GalleryPagerAdapter() : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val photoView = InvisibleMileView(container.context)
            // Every page toggles the same activity-wide flag, so a tap on any photo hides or shows
            // the chrome for all pages.
            photoView.onPhotoTapListener = { uiVisible = !uiVisible }
            photoView.invisibleMile = invisibleMileHints[position]
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            // The view itself is the page key, which is why isViewFromObject compares by identity
            // and destroyItem casts the key back to a View.
            return photoView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return invisibleMileHints.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    private class IntentExtraDelegate<T>(private val key: String) : ReadWriteProperty<Activity, T> {
        /**
         * Reads the extra from the intent on every access instead of caching it, with an unchecked
         * cast to the declared type.
         */
        override fun getValue(thisRef: Activity, property: KProperty<*>): T =
            @Suppress("UNCHECKED_CAST")
            thisRef.intent.getSerializableExtra(key) as T

        override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
            thisRef.intent.putExtra(key, value as Serializable)
        }
    }
}
