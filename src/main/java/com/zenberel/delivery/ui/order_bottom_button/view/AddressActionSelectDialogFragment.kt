/*
 * AddressActionSelectDialogFragment shows a titled, vertical list of address actions in a dialog.
 * newInstance stores the title and the list in the arguments, and onCreateView reads both back.
 * Tapping a row reports that row's addressId to the listener and then closes the dialog.
 */
package com.zenberel.delivery.ui.order_bottom_button.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddressActionItemBinding
import app.ui.binding.AddressActionSelectDialogBinding
import com.zenberel.delivery.ui.order_bottom_button.AddressAction
import ru.mibetec.base.utils.viewBinding

class AddressActionSelectDialogFragment : AppCompatDialogFragment() {

    private val binding by viewBinding(AddressActionSelectDialogBinding::inflate)
    /**
     * Each read goes back to the arguments Bundle, so the list survives fragment recreation. It
     * needs newInstance, or a write to this property, to have stored it first.
     */
    private val actions by SerializableArgumentDelegate(ADDRESS_ACTIONS_EXTRA)

    /**
     * This is a plain field that is not kept in the arguments. A recreated dialog has a null
     * listener until the caller sets it again, and taps then only dismiss.
     */
    var listener: AddressSelectListener? = null

    companion object {
        private const val ADDRESS_ACTIONS_EXTRA = "ADDRESS_ACTIONS_EXTRA"
        private const val TITLE_EXTRA = "TITLE_EXTRA"

        fun newInstance(
            title: String,
            addressActions: ArrayList<AddressAction>
        ) = AddressActionSelectDialogFragment().apply {
            // The title and the list share one Bundle. Both keys must match the ones read in
            // onCreateView and by the delegate.
            arguments =
                Bundle().apply {
                    putSerializable(ADDRESS_ACTIONS_EXTRA, addressActions)
                    putString(TITLE_EXTRA, title)
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View? {
        // The dialog is made transparent and title-free before the content view is returned.
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        val title = requireArguments().getString(TITLE_EXTRA)
        binding.titleView.text = title
        // The adapter takes the list once, so later changes to the arguments are not shown.
        binding.recyclerView.adapter = AddressAdapter(requireContext(), actions)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        return binding.root
    }

    inner class AddressAdapter(private val context: Context, addressActions: List<AddressAction>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val addresses: List<AddressAction> = addressActions

        override fun getItemCount(): Int {
            return addresses.size
        }

        @SuppressLint("InflateParams")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflating without a parent is the reason for the InflateParams suppression.
            val view = AddressActionItemBinding.inflate(LayoutInflater.from(context))
            return AddressViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The address's position string is shown as its number and also feeds the row tag.
            val addressNumber = addresses[position].addressPosition
            val addressTitle = addresses[position].addressName
            val time = addresses[position].timeOnAddress
            val id = addresses[position].addressId
            (holder as AddressViewHolder).bind(addressNumber, time, addressTitle, id)
        }
    }

    inner class AddressViewHolder(private val binding:AddressActionItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(addressNumber: String, time: String, address: String, addressId: String) {
            // For example, position "2" gives the tag "address2".
            binding.root.tag = "address${addressNumber}"
            binding.addressNumberView.text = addressNumber
            binding.timeView.text = time
            binding.addressView.text = address
            with(binding.root) {
                setOnClickListener {
                    // The listener is told before dismiss. If the listener is null, only the
                    // dismiss runs.
                    listener?.onAddressSelected(addressId)
                    dismiss()
                }
            }
        }
    }
}
