/*
 * Dialog offering two map actions and a cancel button, with an optional subtitle. newInstance
 * stores the subtitle (null allowed) in the arguments, and setOptionalText puts it into the
 * subtitle view. The route button calls onPrimaryAction and the point button calls
 * onSecondaryAction on the listener set through setListener. Neither action closes the dialog;
 * only cancel calls dismiss, so the listener must close it if needed.
 */
package com.zenberel.delivery.ui.navigator

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import app.ui.binding.MapActionTypeFragmentBinding
import ru.mibetec.base.utils.TextViewUtils.setOptionalText
import ru.mibetec.base.utils.viewBinding

class MapActionTypeFragment : AppCompatDialogFragment() {
    companion object {
        private const val SUBTITLE_ARGUMENT = "subtitle"

        fun newInstance(subtitle: String?): MapActionTypeFragment {
            return MapActionTypeFragment().apply {
                val args = Bundle()
                args.putString(SUBTITLE_ARGUMENT, subtitle)
                arguments = args
            }
        }
    }

    interface MapActionTypeListener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    private val binding by viewBinding(MapActionTypeFragmentBinding::inflate)

    /**
     * Read from the arguments once and cached; null when there are no arguments or no subtitle was
     * given.
     */
    private val subtitle: String? by lazy {
        arguments?.getString(SUBTITLE_ARGUMENT)
    }

    /**
     * While this is null, the route and point buttons do nothing.
     */
    private var listener: MapActionTypeListener? = null
    fun setListener(listener: MapActionTypeListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = binding.root
        // Transparent, untitled dialog window
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOptionalText(binding.subtitleTextView, subtitle)
        binding.showRouteButton.setOnClickListener { listener?.onPrimaryAction() }
        binding.showPointButton.setOnClickListener { listener?.onSecondaryAction() }
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}
