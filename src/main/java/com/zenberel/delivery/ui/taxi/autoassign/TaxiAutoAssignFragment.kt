/*
 * Renders the auto-assign popup: the fragment fills in texts, toggle state and button visibility
 * when the presenter asks, and sends toggle changes and button taps back to it. A tap on the
 * surrounding layout flips the toggle, so it goes through the same listener as a direct tap.
 * Toggle updates made from code drop the listener for a moment, so they are not reported back as
 * user input.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.ui.binding.TaxiAutoAssignBinding
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class TaxiAutoAssignFragment : BaseMoxyFragment<TaxiAutoAssignPresenter>(), TaxiAutoAssignView {

    private val binding by viewBinding(TaxiAutoAssignBinding::inflate)

    override fun showSuccess(message: String) {
        showSnackbarForFragment(this, message, SnackbarPlus.Style.SUCCESS)
    }

    override fun showPopupTexts(title: String, desc: CharSequence, label: String, button: String) {

        with(binding) {
            this.title.text = title
            description.text = desc
            this.label.text = label
            this.button.text = button
        }
    }

    override fun showError(message: String) {
        showSnackbarForFragment(this, message, SnackbarPlus.Style.ERROR)
    }

    override fun setButtonEnabled(enabled: Boolean) {
        // The flag is negated before it reaches setVisibleOrInvisible; the presenter passes its
        // pending-request state here.
        binding.button.setVisibleOrInvisible(!enabled)
    }

    /**
     * Without detaching, setting isChecked would fire the listener and call
     * presenter.onToggleChanged with the value the presenter has just sent.
     */
    override fun setToggleChecked(checked: Boolean) {
        // Удаляем обработчик до установки состояния программно
        binding.toggle.setOnCheckedChangeListener(null)

        binding.toggle.isChecked = checked

        // Возвращаем обработчик взад
        binding.toggle.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding) {
            // toggle() flips the state and fires checkedChangeListener, so a tap on the row
            // reaches the presenter the same way as a tap on the switch.
            autoAssignLayout.setOnClickListener { toggle.toggle() }
            toggle.setOnCheckedChangeListener(checkedChangeListener)
            button.setOnClickListener { presenter.onButtonPressed() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return binding.root
    }

    // Обработчик состояния тоггла
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.onToggleChanged(isChecked)
    }

    override val presenter: TaxiAutoAssignPresenter by moxyPresenter { presenterProvider.get() }
}
