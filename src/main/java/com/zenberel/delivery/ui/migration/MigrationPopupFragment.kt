/*
 * Shows the migration popup: it reads a MigrationPopup from its arguments, forwards button clicks
 * to MigrationPopupPresenter and renders the texts, buttons and logo that the presenter pushes
 * through MigrationPopupView. Instances must come from newInstance so the argument exists before
 * the presenter factory reads migrationPopup. A Picasso loader is built on the first logo load,
 * reused after that, and shut down in onDestroy. The logo passes through DensityTransformation
 * before it reaches the view.
 */
package com.zenberel.delivery.ui.migration

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.binding.MigrationPopupBinding as MigrationPopupFragmentBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.zenberel.utils.PicassoProvider
import model.MigrationPopup
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.AppStoreUtils
import ru.mibetec.base.utils.viewBinding

class MigrationPopupFragment : BaseMoxyFragment<MigrationPopupPresenter>(), MigrationPopupView {

    /**
     * Cached after the first read; the !! throws a NullPointerException when the fragment was
     * created without newInstance.
     */
    val migrationPopup: MigrationPopup by lazy {
        requireArguments().getParcelable<MigrationPopup>(ARG_MIGRATION_POPUP)!!
    }

    private val binding by viewBinding(MigrationPopupFragmentBinding::inflate)

    private var picasso: Picasso? = null

    /**
     * The provider's result is cast, so a provider yielding another presenter type fails with
     * ClassCastException when Moxy first creates the presenter.
     */
    override val presenter: MigrationPopupPresenter by moxyPresenter {
        presenterProvider.get() as MigrationPopupPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroy() {
        // Clearing the field means any later logo load builds a fresh loader instead of reusing
        // the stopped one.
        picasso?.shutdown()
        picasso = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.positiveButton.setOnClickListener(::onPositiveClicked)
        binding.negativeButton.setOnClickListener(::onNegativeClicked)
    }

    private fun onPositiveClicked(view: View) {
        presenter.onPositiveClick()
    }

    private fun onNegativeClicked(view: View) {
        presenter.closePopup()
    }

    override fun showNegativeButton(title: String) {
        binding.negativeButton.isVisible = true
        binding.negativeButton.text = title
    }

    override fun hideNegativeButton() {
        binding.negativeButton.isVisible = false
    }

    override fun showPositiveButton(title: String) {
        binding.positiveButton.isVisible = true
        binding.positiveButton.text = title
    }

    override fun showTitleAndDescription(title: String, description: String) {
        binding.titleView.text = title
        binding.descriptionView.text = description
    }

    /**
     * One Picasso instance is kept until the fragment is destroyed.
     */
    override fun loadLogo(logoUrl: String) {
        val loader = picasso ?: PicassoProvider.createPicasso(requireContext()).also { picasso = it }
        loader
            .load(logoUrl)
            .transform(DensityTransformation())
            .into(binding.globalLogoView)
    }

    override fun openApp() {
        // The package name is fixed, so the popup data does not affect which app is opened.
        AppStoreUtils.openApp(requireContext(), "com.example.courier")
    }

    companion object {

        private const val ARG_MIGRATION_POPUP = "migration_popup"

        fun newInstance(migrationPopup: MigrationPopup): MigrationPopupFragment {
            val fragment = MigrationPopupFragment()
            // Arguments survive fragment recreation, so the lazy migrationPopup property can read
            // the popup again after a restore.
            fragment.arguments = bundleOf(ARG_MIGRATION_POPUP to migrationPopup)
            return fragment
        }
    }

    /**
     * Задаёт битмапу плотность xhdpi.
     */
    private class DensityTransformation : Transformation {

        /**
         * A constant key makes Picasso treat every instance as the same transformation when it
         * builds cache keys.
         */
        override fun key(): String {
            return "density"
        }

        override fun transform(source: Bitmap): Bitmap {
            // The bitmap is changed in place and returned as is, so no new bitmap is allocated.
            source.density = DisplayMetrics.DENSITY_XHIGH
            return source
        }
    }
}
