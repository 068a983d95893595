package ru.mibetec.ui.address_selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.base.ScreenHost
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.shared.AddressSelectionMode
import my.delivery.R

/**
 * Флоу выбора адреса, который отдаёт результат в коллбэк
 */
class SimpleSelectAddressFlowFragment : BaseMoxyFlowFragment<SimpleSelectAddressFlowPresenter>(),
    MvpView, ScreenHost<(String, GeoLocation?) -> Unit> {

    override val layoutResId = R.layout.trivial_flow_fragment
    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)

    /**
     * Lazy, so arguments are read only on first access; the !! throws if the fragment was created
     * without newInstance.
     */
    val parameters by lazy {
        requireArguments().getParcelable<SelectAddressFragment.Parameters>(PARAM_KEY)!!
    }

    /**
     * Moxy keeps this presenter across configuration changes, so presenterProvider is called for a
     * new presenter, not for each view.
     */
    override val presenter: SimpleSelectAddressFlowPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    companion object {
        /**
         * Ключ для извлечения параметров из аргументов фрагмента
         */
        private const val PARAM_KEY = "parameters"

        /**
         * Создаёт фрагмент для выбора адреса
         * @param title заголовок, который будет показан на экране
         * @param emptyQueryHint подсказка для адреса
         * @param initialSelectionMode изначальный режим выбора адреса
         * @param initialAddress изначальный адрес
         * @param onAddressSelected коллбэк, который получит выбранный адрес и его координаты
         */
        fun newInstance(
            title: String,
            emptyQueryHint: String,
            initialSelectionMode: AddressSelectionMode,
            initialAddress: String,
            onAddressSelected: (String, GeoLocation?) -> Unit,
        ) = SimpleSelectAddressFlowFragment()
            .apply {
                // Only the parameters go into the Bundle, so they survive fragment recreation.
                arguments = Bundle().apply {
                    putParcelable(
                        PARAM_KEY,
                        SelectAddressFragment.Parameters(title, emptyQueryHint, initialSelectionMode, initialAddress),
                    )
                }
                // The callback is a function reference held outside the Bundle, not parcelled with
                // the parameters.
                callback = onAddressSelected
            }
    }
}
