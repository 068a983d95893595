/*
 * Lets the user choose where to save a document: on first creation it opens the system
 * create-document picker for a PDF named after the file. When the picker returns, the file is
 * copied to the chosen URI through DocumentSaver and the fragment pops itself off the back stack.
 * On cancel it only pops. The file comes from arguments, so instances must be built with
 * newInstance.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.DownloadDocumentBinding as DownloadDocumentFragmentBinding
import ru.mibetec.base.utils.viewBinding
import java.io.File

class DownloadDocumentFragment : Fragment() {

  private val binding: DownloadDocumentFragmentBinding by viewBinding(DownloadDocumentFragmentBinding::inflate)
  /**
   * Read lazily from the arguments set by newInstance; a missing or wrong entry makes the cast
   * throw.
   */
  private val file : File by lazy { requireArguments().getSerializable("file") as File }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Skipped on recreation, so restoring state does not open a second picker while the first is
    // still pending.
    if (savedInstanceState == null) {
      // Let the user pick where the document is saved
      val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = "application/pdf"
        putExtra(Intent.EXTRA_TITLE, file.name)
      }
      // Request code 1 is the only one onActivityResult handles itself.
      startActivityForResult(intent, 1)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK) {
        // An OK result with no URI is treated as an error and throws.
        val destination = data?.data ?: run { throw IllegalStateException() }
        requireContext().contentResolver.takePersistableUriPermission(
          destination,
          Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        DocumentSaver.saveFile(requireContext(), file, destination)
        parentFragmentManager.popBackStack()
      } else {
        parentFragmentManager.popBackStack()
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  companion object Factory {
    fun newInstance(file: File): Fragment = DownloadDocumentFragment().apply {
      arguments = Bundle().apply {
        putSerializable("file", file)
      }
    }
  }
}
