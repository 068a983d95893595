/*
 * A headless fragment that shows the system permission dialog for the list stored in its arguments
 * and hands the outcome back to PermissionManager, which adds it through newInstance. onCreate
 * registers a single or multi-permission launcher and launches it on first creation. Either result
 * callback calls deliverResult, which re-checks every permission itself, then removes the
 * fragment. If the activity finishes before a result arrives, onDestroy calls deliverResult
 * instead, and any later call returns early once the pending request is cleared.
 */
package com.talledor.base.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class PermissionsFragment : Fragment() {

  /**
   * Deferred until onCreate, so the arguments are read only after newInstance has set them; throws
   * IllegalStateException if the list is absent.
   */
  private val permissionsLazy = lazy {
    checkNotNull(requireArguments().getStringArrayList("permissionsToRequest")) { "No permissions parameter" }
  }

  private val permissionsToRequest: List<String> by permissionsLazy

  /**
   * Launches the permission request only on first creation, not after a state restore.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val thisFragment = this

    // An empty list would fall to the multi-permission branch, but startRequest rejects empty
    // lists first.
    if (permissionsToRequest.size == 1) {
      val requestedPermission = permissionsToRequest[0]

      // Registered on every creation, including after restore, so a result pending across
      // recreation still reaches this callback.
      val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
      ) { isGranted: Boolean -> thisFragment.onSingleResult(thisFragment, isGranted) }

      if (savedInstanceState == null) {
        permissionLauncher.launch(requestedPermission)
      }

    } else {
      val multiPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
      ) { results -> thisFragment.onMultipleResult(thisFragment, results) }

      if (savedInstanceState == null) {
        val requestedPermissions = permissionsToRequest.toTypedArray()

        multiPermissionLauncher.launch(requestedPermissions)
      }
    }
  }

  /**
   * This fragment has no UI.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = null

  /**
   * Delivers the pending result when the activity is finishing.
   */
  override fun onDestroy() {
    super.onDestroy()

    // Ignores destruction for a configuration change, so the request stays pending for the
    // recreated fragment.
    if (requireActivity().isFinishing) {
      PermissionManager.deliverResult(requireActivity())
    }
  }

  private fun onSingleResult(fragment: PermissionsFragment, isGranted: Boolean) {
    PermissionManager.deliverResult(fragment.requireActivity())
    fragment.close()
  }

  private fun onMultipleResult(fragment: PermissionsFragment, results: Map<String, Boolean>) {
    PermissionManager.deliverResult(fragment.requireActivity())
    fragment.close()
  }

  private fun close() {
    parentFragmentManager
      .beginTransaction()
      .remove(this)
      .commit()
  }

  companion object Factory {
    fun newInstance(permissionsToRequest: List<String>) = PermissionsFragment().apply {
      arguments = Bundle().apply {
        putStringArrayList("permissionsToRequest", ArrayList(permissionsToRequest))
      }
    }
  }
}
