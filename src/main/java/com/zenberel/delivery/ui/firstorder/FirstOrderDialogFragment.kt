/*
 * Shows a simple dialog whose layout comes from a view binding and which closes on cancel or when
 * its positive button is tapped. The window background is made transparent when the dialog is
 * created, so only the bound layout's own background shows. On each start the window is sized to
 * the screen width minus 64 dp, with its height wrapping the content.
 */
package com.zenberel.delivery.ui.firstorder

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.binding.FirstOrderDialogBinding as FirstOrderDialogFragmentBinding
import ru.mibetec.base.ui.base.BaseDialogFragment

import ru.mibetec.base.utils.FragmentViewBindings
import ru.mibetec.base.utils.fragmentDpToPx

class FirstOrderDialogFragment : BaseDialogFragment() {

    companion object {
        fun create(): FirstOrderDialogFragment {
            return FirstOrderDialogFragment()
        }
    }

    private val bindingDelegate = FragmentViewBindings.viewBinding(this, FirstOrderDialogFragmentBinding::inflate)
    private val binding: FirstOrderDialogFragmentBinding by bindingDelegate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Cancelling by back press or an outside tap dismisses the fragment too, not just the
        // dialog.
        dialog.setOnCancelListener { this.dismiss() }
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Width is in pixels: on a 1080 px wide display where 64 dp is 192 px, the dialog is 888
        // px wide.
        dialog!!.window!!.setLayout(
            resources.displayMetrics.widthPixels - fragmentDpToPx(this, 64),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.positiveButton.setOnClickListener {
            dismiss()
        }
    }
}
