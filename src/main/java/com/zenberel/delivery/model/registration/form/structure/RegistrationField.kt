package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.FormParam
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.wireName
import io.reactivex.subjects.PublishSubject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Общее описание поля ввода данных при регистрации
 */
@Suppress("MagicNumber")
abstract class RegistrationField(
    isRequired: Boolean,
    vararg params: FormParam
) : FormBlock() {
    /** Поток, посылающий новое значение [isRequired] при его изменении */
    @Suppress("MemberVisibilityCanBePrivate")
    val changes: PublishSubject<Boolean> = PublishSubject.create()

    /** Параметры регистрации, которые заполняет это поле */
    private val params: Array<out FormParam> = params

    /** Параметры регистрации, которые заполняет это поле */
    open val formParams: Array<out FormParam>
        get() = params

    /**  Данное поле является обязательным ? */
    private val requiredObserver = RequiredObserver(isRequired, this)

    /** Является ли поле обязательным */
    var isRequired: Boolean by requiredObserver

    /** The same as [isRequired], under the name the form steps read. */
    val isRequired2: Boolean
        get() = isRequired

    /** Проверяет, заполняет ли поле параметр с заданным именем */
    override fun hasParam(param: String): Boolean {
        // Matching is by wire name over formParams, so a subclass that overrides formParams
        // changes which names this field answers for.
        return formParams.any { it.wireName() == param }
    }

    /**
     * Добавляет данные поля в запрос на регистрацию
     * @param requestBuilder Запрос
     */
    abstract fun addToRequest(requestBuilder: ParamsBuilder)

    /**
     * Проверяет текущее значение поля
     * @return Ошибка валидации или null
     */
    abstract fun validate(): ValidationError?

    /**
     * Считывает данные из запроса
     * @param requestBuilder Запрос
     */
    abstract fun readFromRequest(requestBuilder: ParamsBuilder)

    /**
     * validate() returns one of these per field; null means the field passed.
     */
    enum class ValidationError {
        /** В обязательном поле формы не заполнено значение */
        REQUIRED_FIELD_EMPTY,
        /** Неправильно введен email */
        INVALID_EMAIL,
        /** Неправильно введен номер телефона */
        INVALID_PHONE_NUMBER,

        /** Пользователь не достиг минимального возраста */
        TOO_YOUNG,
        /** Валидация промокода ещё не завершена */
        PROMO_CODE_VALIDATION_NOT_FINISHED,
        /** Введен некорректный промокод */
        INVALID_PROMO_CODE,
        /** Требуется ввести данные юр.лица */
        MUST_BE_LEGAL_ENTITY,
        /** Номер CURP слишком короткий */
        CURP_NUMBER_TOO_SHORT,
        /** Идентификатор банка некорректен */
        INVALID_BANK_ID,
        /** Номер счета некорректен */
        INVALID_ACCOUNT_NUMBER,
        /** Номер водительского удостоверения некорректен */
        INVALID_DRIVER_LICENSE_NUMBER
    }

    /**
     * Это специальный делегат, который уведомляет о своём изменении владельца
     * @param value Начальное значение
     * @param owner Владелец свойства
     */
    private class RequiredObserver(value: Boolean, val owner: RegistrationField) : ObservableProperty<Boolean>(value) {
        /**
         * ObservableProperty calls this after every assignment, even when the value is unchanged,
         * so subscribers can get repeated equal values. The constructor value is never emitted.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // PublishSubject does not replay, so a subscriber sees only changes made after it
            // subscribed.
            owner.changes.onNext(newValue)
        }
    }
}
