package autostart

import android.content.Intent

/**
 * Decides whether autostart setup should be shown and which settings screens can be tried to open
 * it.
 */
interface AutostartHelper {

    /**
     * Нужно ли показывать инструкцию по настройке автозапуска
     *
     * @return `true`, если телефон производителя, более подверженного проблемам с автозапуском.
     */
    fun needsAutostartSettings(): Boolean

    /**
     * Получить список интентов, использующихся для открытия настроек автозапуска на разных версиях прошивок.
     */
    fun getAutostartIntents(): List<Intent>

}
