/*
 * Displays one invisible-mile hint image, loading it asynchronously behind a progress bar and
 * showing an error view on failure. Setting invisibleMile starts a load, or hides all three views
 * when it is null. A failed load sets needsRetry, so a later click on the view reloads the image.
 * Photo taps are forwarded to onPhotoTapListener.
 */
package com.zenberel.delivery.ui.orders.imgallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.InvisibleMileViewBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.zenberel.utils.PicassoProvider
import ru.mibetec.model.order.local.InvisibleMileHint

class InvisibleMileView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = InvisibleMileViewBinding.inflateInto(LayoutInflater.from(context), this)

    /**
     * True only between a failed load and the next loadImage call.
     */
    private var needsRetry = false

    /**
     * One loader serves every load and retry of this view, and is shut down when the view leaves
     * its window.
     */
    private var picasso: Picasso? = null

    var onPhotoTapListener: () -> Unit = {}
    var invisibleMile: InvisibleMileHint? = null
        set(value) {
            field = value
            if (value == null) {
                binding.photoView.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.INVISIBLE
                binding.errorView.visibility = View.INVISIBLE
            } else {
                binding.photoView.visibility = View.VISIBLE
                loadImage()
            }
        }

    init {
        setOnClickListener {
            // Retries only after a failure, so clicks while a load is pending or after it
            // succeeded do nothing.
            if (needsRetry && invisibleMile != null) loadImage()
        }
        binding.photoView.setOnPhotoTapListener { _, _, _ ->
            onPhotoTapListener()
        }
    }

    /**
     * Requires invisibleMile to be non-null, which both callers check first. The loader is created
     * on first use, and again after a detach has cleared it.
     */
    private fun loadImage() {
        binding.progressBar.visibility = View.VISIBLE
        binding.errorView.visibility = View.INVISIBLE
        needsRetry = false
        (picasso ?: PicassoProvider.createPicasso(context).also { picasso = it })
                .load(invisibleMile!!.imageUrl)
                .into(binding.photoView, object : Callback {
                    override fun onSuccess() {
                        binding.progressBar.visibility = View.INVISIBLE
                    }

                    override fun onError(e: Exception) {
                        needsRetry = true
                        binding.progressBar.visibility = View.INVISIBLE
                        binding.errorView.visibility = View.VISIBLE
                    }
                })
    }

    override fun onDetachedFromWindow() {
        picasso?.shutdown()
        // Cleared so that a reattached view builds a fresh loader instead of reusing one that was
        // shut down.
        picasso = null
        super.onDetachedFromWindow()
    }
}
