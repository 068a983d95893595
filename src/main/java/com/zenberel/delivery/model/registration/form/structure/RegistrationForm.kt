/*
 * Keeps the registration steps in a fixed list, links them into a previous/next chain, and tracks
 * which step is current. The factory methods number the steps from zero and link neighbours. The
 * country refresh picks a visibility rule: for Russia it uses the citizenship field and a server
 * flag, and for Brazil it uses the A/B variant. applyVisibility then enables or disables steps,
 * renumbers and relinks only the enabled ones, and parks the disabled ones. The lookups scan every
 * step, whether enabled or not.
 */
package com.zenberel.delivery.model.registration.form.structure

import app.abtest.AbTestProvider
import com.zenberel.delivery.model.ab.local.CourierRegistrationPackageBrazil
import com.zenberel.delivery.model.registration.form.items.fields.Citizenship
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Это динамическая форма ввода данных регистрации.
 */
class RegistrationForm private constructor(
    val steps: List<RegistrationStep>,
    currentStep: RegistrationStep) {

    var groupName: String? = null
    var variantName: String? = null

    /** Текущий шаг регистрации (то что отображается на экране). */
    @Suppress("MemberVisibilityCanBePrivate")
    var currentStep: RegistrationStep = currentStep

    /** Спецификация поля для верификации */
    var verificationSpec: VerificationSpec? = null

    /** Количество видимых шагов */
    val visibleStepCount: Int
        get() = visibleSteps.size

    /** Список всех видимых шагов */
    val visibleSteps: List<RegistrationStep>
        get() = steps.filter { it.isEnabled }

    /** Находит шаг по индексу */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getStepAt(index: Int): RegistrationStep? {
        // This matches the stored index, not the list position, so after renumbering index 1 can
        // be the third list entry; disabled steps hold Integer.MAX_VALUE and are not found by real
        // indexes.
        return steps.firstOrNull { it.index == index }
    }

    /** Находит поле по классу */
    @Suppress("UNCHECKED_CAST")
    fun <T : RegistrationField> findField(fieldClass: Class<T>): T? {
        // Flattens the blocks of every step, enabled or not, in step order; the first block whose
        // class equals fieldClass exactly wins, so a subclass instance does not match.
        return steps
                .fold(mutableListOf<FormBlock>()) { acc, step -> acc += step.blocks; acc }
                .firstOrNull { it.javaClass == fieldClass } as? T
    }

    /** Обновляет форму для страны, это может изменить количество шагов и последовательность */
    fun refreshForCountry(
                          country: Country,
                          abTestingProvider: AbTestProvider,
                          appConfigProvider: AppConfigSource) {
        when (country) {
            // If the form has no CitizenshipField nothing changes; a null citizenship is handled
            // the same as DOMESTIC.
            Country.RU -> {
                // Для русского пользователя проверяем, показывать ли ему шаг с "зарубежным" данными или нет
                findField(CitizenshipField::class.java)?.let { field ->
                    refreshCitizenshipVisibility(field.citizenship, appConfigProvider.serverConfig.shouldAskForBankRequisites)
                }
            }
            Country.BR -> {
                val ab = abTestingProvider.courierRegistrationPackageBrazil
                refreshBrazilRegistrationPackageVisibility(ab)
            }
            else -> {
            }
        }
    }

    /** Обновляет видимость шагов для разных AB тестов */
    private fun refreshBrazilRegistrationPackageVisibility(brazil: CourierRegistrationPackageBrazil) {
        when(brazil) {
            // CONTROL enables every step, while TEST disables only steps whose control group is
            // "brazilDocuments".
            CourierRegistrationPackageBrazil.CONTROL -> applyVisibility { true }
            CourierRegistrationPackageBrazil.TEST -> applyVisibility { step ->
                step.controlGroup != "brazilDocuments"
            }
        }
    }

    /** Обновляет видимость шагов, зависящих от гражданства */
    private fun refreshCitizenshipVisibility(
        citizenship: Citizenship?,
        shouldAskForBankRequisites: Boolean
    ) {
        when(citizenship) {
            // For example, domestic with shouldAskForBankRequisites false keeps
            // "citizenship_domestic", hides "citizenship_foreign" and
            // "citizenship_domestic_bank_details", and keeps steps with any other or null group.
            null, Citizenship.DOMESTIC -> {
                applyVisibility { step ->
                    when (step.controlGroup) {
                        "citizenship_domestic" -> true
                        "citizenship_foreign" -> false
                        "citizenship_domestic_bank_details" -> shouldAskForBankRequisites
                        else -> true
                    }
                }
            }
            Citizenship.FOREIGN -> {
                applyVisibility { step ->
                    when (step.controlGroup) {
                        "citizenship_foreign" -> true
                        "citizenship_domestic" -> false
                        "citizenship_domestic_bank_details" -> false
                        else -> true
                    }
                }
            }
        }
    }

    /** Включить/выключить поля определённой (с помощью labels) группы */
    fun setControlGroupEnabled(controlGroup: String, isEnable: Boolean) {
        // Works on block labels across all steps, whatever their isEnabled state, and only toggles
        // block visibility without renumbering or relinking steps.
        steps
            .fold(mutableListOf<FormBlock>()) { acc, step -> acc += step.blocks; acc }
            .filter { it.label == controlGroup }
            .forEach { it.isVisible = isEnable }
    }

    /** Обновляет список видимых шагов, вычисляя их по правилу `visibility`*/
    private fun applyVisibility(visibility: (RegistrationStep) -> Boolean) {
        var anyChanged = false
        steps.forEach { step ->
            val isVisible = visibility(step)
            if (step.isEnabled != isVisible) {
                step.isEnabled = isVisible
                anyChanged = true
            }
        }
        // When no step changed state, the existing indexes and links are kept, including the ones
        // set by the factory.
        if (!anyChanged) return
        val enabledSteps = steps.filter { it.isEnabled }
        // Example: for steps A, B, C with B disabled, A gets index 0 and C gets index 1, A.next is
        // C and C.previous is A.
        enabledSteps
            .forEachIndexed { index, step ->
                step.index = index
                step.previous = if (index > 0) enabledSteps[index - 1] else null
                step.next = if (index < enabledSteps.size - 1) enabledSteps[index + 1] else null
            }
        steps.filter { !it.isEnabled }.forEach {
                // Disabled steps leave the numbering and the chain, so navigation through
                // previous/next skips them.
                it.index = Integer.MAX_VALUE
                it.previous = null
                it.next = null
        }
    }

    companion object factory {
        /**
         *  Создаёт новый [RegistrationForm], используя заданное количество шагов.
         *  @param specs Спецификация шагов
         *  @return Новый [RegistrationForm]
         */
        fun create(vararg specs: RegistrationStepSpec): RegistrationForm {
            val stepSteps = specs.mapIndexed {
                index, spec -> RegistrationStep(index, spec.title, spec.controlGroup, spec.blocks)
            }

            stepSteps.forEachIndexed { index, step ->
                if (index > 0) step.previous = stepSteps[index - 1]
                if (index < stepSteps.size - 1) step.next = stepSteps[index + 1]
            }

            // At least one spec is required, because an empty list makes stepSteps[0] throw; the
            // current step starts at the first step even if it is later disabled.
            return RegistrationForm(stepSteps, stepSteps[0])
        }

        /**
         * Создаёт новый `RegistrationForm`, используя существующий набор блоков
         * @param allBlocks Массив из списков блоков, по одному списку на шаг
         * @return Новый RegistrationForm
         */
        fun createFromBlocks(vararg allBlocks: List<FormBlock>): RegistrationForm {
            // These steps get title 0 and no control group, so both country rules fall into their
            // default branches and keep them visible.
            val steps = allBlocks.mapIndexed { index, stepList -> RegistrationStep(index, 0, null, stepList) }

            steps.forEachIndexed { index, step ->
                if (index > 0) step.previous = steps[index - 1]
                if (index < steps.size - 1) step.next = steps[index + 1]
            }

            // As in create, at least one block list is needed, because steps[0] throws on an empty
            // list.
            return RegistrationForm(steps, steps[0])
        }
    }

    /** Версия формы */
    enum class Version {
        V1,
        V2
    }
}
