package com.zenberel.delivery.ui.main.store

import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.ui.main.MainTab
import popup.Popup
import org.joda.time.DateTime
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.order.local.Order
import onboarding.Onboarding

/**
 * Immutable snapshot of the main screen state. As a data class, it is changed with copy, and
 * equals compares every field. The list fields compare by content, and the CharSequence fields
 * inside promoPopup compare with their own equals. A null in a nullable field means that item is
 * not set.
 */
data class MainModelState(
    val courier: Courier?,
    val activeContract: DetailedContract?,
    val firstActiveOrder: Order?,
    val enterForegroundTime: DateTime?,
    val isActiveOrderRedirectComplete: Boolean,
    val serverConfig: AppServerConfig,
    val clientConfig: LocalAppConfig,

    /** Список вкладок таб-бара */
    val visibleTabs: List<MainTab>,
    /** Текущая выбранная вкладка */
    val selectedTab: MainTab?,
    /** Бэкстек с историей вкладок */
    val backStack: List<MainTab>,
    /** Количество непрочитанных сообщений */
    val unreadMessagesCount: Int,
    /** Состояние тоггла "Я работаю" */
    val workingState: WorkingState,
    /** Состояние хинта о "выключении работы" */
    val workingHintState: WorkingHintState?,
    /** Состояние попапа акции */
    val promoPopup: PromoPopupState?,
    val visibleOnboarding: Onboarding?,
    val visiblePopup: PopupOnStart?
) {

    /**
     * visiblePopup holds at most one of these at a time, and null means no start popup is shown.
     * The order of the constants fixes their ordinal values and natural ordering, so reordering
     * them changes both.
     */
    enum class PopupOnStart {
        LOCATION_PERMISSION,
        NOTIFICATION_PERMISSION,
        SYSTEM_ALERT_PERMISSION,
        IMPORTANT_REMINDER,
        GST_REMINDER,
        INFO_POPUP
    }

    /** Состояние попапа акции. */
    data class PromoPopupState(
        /** Заголовок попапа */
        val title: CharSequence,
        /** Сообщение в попапе */
        val message: CharSequence,
        /** Текст кнопки действия */
        val positiveButtonText: String,
        /** Текст кнопки отмены действия */
        val negativeButtonText: String,
        /** Специальные настройки для обработки действий. Либо V1, либо V2. */
        val spec: PromoPopupSpec
    ) {
        /** Специальные настройки для обработки действий. Либо V1, либо V2. */
        interface PromoPopupSpec {
            /** Попап хранится в [popup] */
            data class V1(val popup: Popup) : PromoPopupSpec
            /** [id] - идентификатор акции */
            data class V2(val id: Int) : PromoPopupSpec
        }
    }

    /**
     * Данные для переключения тоггла "Я работаю".
     *
     * [isWorkingVisible] : видимость самого тоггла.
     * [currentIsWorking] : текущее состояние тоггла.
     * [targetIsWorking] : желаемое целевое состояние тоггла.
     * [isWorkingChangeStalled] : увеличено время ожидания.
     */
    data class WorkingState(
        val isWorkingVisible: Boolean,
        val currentIsWorking: Boolean,
        val targetIsWorking: Boolean,
        val isWorkingChangeStalled: Boolean
    )

    /** Состояние хинта о "выключении работы" */
    object WorkingHintState
}
