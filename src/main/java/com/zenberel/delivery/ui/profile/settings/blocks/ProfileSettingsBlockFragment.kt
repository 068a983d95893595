/*
 * Provides the shared base for profile settings blocks. Each block gets its container id and its
 * block model from the arguments bundle built by newArguments. Each block reports its current
 * input through collectValues as key and value pairs. While started, the base class listens for
 * courier updates and passes each loaded courier to onCourierLoaded once the view exists.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.View
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import javax.inject.Inject
import my.delivery.R
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.onViewReady
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier

abstract class ProfileSettingsBlockFragment<out T : ProfileSettingsBlock> : BaseFragment() {

    @Inject
    lateinit var courierProvider: CourierProvider

    /**
     * Read lazily from the arguments, so the fragment must be created with newArguments before
     * this is touched.
     */
    val containerId: Int by lazy {
        requireArguments().getInt(ARGUMENT_CONTAINER_ID)
    }

    /**
     * Read lazily from the arguments and cast to T, so the Serializable stored there must be the
     * block type this subclass expects.
     */
    val block: T by lazy {
        requireArguments().getSerializable(ARGUMENT_BLOCK) as T
    }

    sealed class BlockContent {
        companion object {
            /**
             * Keys are used as given; this is the only factory here that lets the caller set
             * filterable.
             */
            fun valuesOfKeys(requisites: Map<String, Any?>, filterable: Boolean): Values {
                return Values(requisites.map { it.key to it.value }, filterable)
            }

            /**
             * Each requisite is replaced by its key, and the order of the list is kept.
             */
            fun valuesOfRequisites(requisites: List<Pair<Requisite, Any?>>): Values {
                return Values(requisites.map { it.first.key to it.second })
            }

            fun valuesOfRequisiteMap(requisites: Map<Requisite, Any?>): Values {
                return valuesOfRequisites(requisites.toList())
            }
        }

        /**
         * Holds key and value pairs in order; filterable defaults to true unless the caller passes
         * false.
         */
        class Values(
            val values: List<Pair<String, Any?>>,
            val filterable: Boolean = true
        ) : BlockContent() {

            /**
             * Lets a subclass pass requisite pairs directly; each is reduced to its key, and
             * filterable stays true.
             */
            constructor(vararg pairs: Pair<Requisite, Any?>) :
                this(pairs.map { it.first.key to it.second })
        }

        class TextContent protected constructor() : BlockContent() {
            val text: String? = null
        }
    }

    /**
     * Returns null by default, which means the block adds nothing when values are collected.
     */
    open fun collectValues(): BlockContent? = null

    /**
     * Called on the main thread, and only once the view is ready; a subclass overrides it to fill
     * in courier data.
     */
    protected open fun onCourierLoaded(courier: Courier) = Unit

    protected fun showCannotChangeError() {
        showSnackbarForFragment(this, getString(R.string.profile_cannot_change), SnackbarPlus.Style.ERROR)
    }

    /**
     * Subscribes on each start, so onCourierLoaded runs again after every restart and on every new
     * emission. An empty optional is skipped.
     */
    override fun onStart() {
        super.onStart()

        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe { optional ->
                // The courier may arrive before the view exists, so wait for it
                onViewReady {
                    optional.value?.let { courier ->
                        onCourierLoaded(courier)
                    }
                }
            }
            .disposeBeforeStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tags the root view with the block's tag so that the view can be found by that tag.
        view.tag = block.tag
    }

    companion object {
        const val ARGUMENT_CONTAINER_ID = "ARGUMENT_CONTAINER_ID"
        const val ARGUMENT_BLOCK = "ARGUMENT_BLOCK"

        /**
         * Pairs with the lazy containerId and block getters, which read these same two keys.
         */
        fun newArguments(containerId: Int, block: ProfileSettingsBlock): Bundle {
            val bundle = Bundle()
            bundle.putInt(ARGUMENT_CONTAINER_ID, containerId)
            bundle.putSerializable(ARGUMENT_BLOCK, block)
            return bundle
        }
    }
}
