/*
 * Opens PDF documents, from a local file or from a URL, in an external viewer app. Local files
 * first become content URIs through FileProvider. Both paths then share openPdf, which sends a
 * view intent for the application/pdf type. If no app accepts that intent, openPdf offers a dialog
 * that searches Google Play for a PDF viewer.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.net.URLEncoder
import my.delivery.R
import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults

object FileHelper {

    private fun createFileUri(context: Context, file: File): Uri {
        // The authority is the package name plus ".provider". getUriForFile throws if the file
        // lies outside the paths configured for that provider.
        return FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    }

    private fun openPdf(context: Context, uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            // Gives the receiving viewer temporary read access to the content URI it is handed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (ex: Exception) {
            Log.logError("Cannot open document", ex)
            showPdfViewers(context)
        }
    }

    private fun showPdfViewers(context: Context) {
        val message = context.getString(R.string.common_no_pdf_reader)
        val cancelTitle = context.getString(R.string.cancel)

        context.showAlertDialogWithCallbacksAndDefaults(
                message = message,
                positiveOption = AlertOption("Google Play",
                        AlertOption.OptionStyle.PrimaryButtonStyle,
                        onClick = {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW)
                                // The encoded query becomes "pdf+viewer". The market scheme needs
                                // a store app installed, so a failure here is only logged.
                                intent.data = Uri.parse("market://search?q=" + URLEncoder.encode("pdf viewer", "UTF-8") + "&c=apps")
                                context.startActivity(intent)
                            } catch (ex: Exception) {
                                Log.logError("No google play on device", ex)
                            }
                        }),
                negativeOption = AlertOption(cancelTitle, ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.SecondaryButtonStyle)
        )
    }

    fun openFile(context: Context, file: File) {
        // createFileUri runs outside openPdf's try block, so a FileProvider exception reaches the
        // caller.
        val uri = createFileUri(context, file)
        openPdf(context, uri)
    }

    fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        // The URL keeps its own scheme, so the chosen viewer must be able to load it with the
        // application/pdf type.
        openPdf(context, uri)
    }
}
