package app.di

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import ru.mibetec.base.utils.DownloadedFile

/**
 * Saves files that API calls download.
 */
class ApiClient {

    /** Writes [file] to [directory]/[fileName] (replacing it) on an io thread and gives the saved file. */
    fun saveToFile(file: DownloadedFile, directory: File, fileName: String): Single<File> =
        Single.fromCallable {
            directory.mkdirs()
            File(directory, fileName).apply { writeBytes(file.bytes) }
        }.subscribeOn(Schedulers.io())
}
