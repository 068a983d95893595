/*
 * Defines how callers read A/B experiment settings. Callers run initialize once and may later call
 * fetchAndActivate for fresh values. They then read flags and enum variants as properties, and can
 * list the tracked experiments with their current raw values.
 */
package app.abtest

import com.zenberel.delivery.model.ab.local.CourierRegistrationPackageBrazil
import io.reactivex.Completable
import ru.mibetec.model.abtesting.local.AbExperiment
import ru.mibetec.model.abtesting.local.LanguageSelectionTest
import ru.mibetec.model.abtesting.local.RegistrationFlowTurkey
import ru.mibetec.model.abtesting.local.TopUpOptions

interface AbTestProvider {

    fun initialize(): Completable

    fun fetchAndActivate(): Completable

    val isNewRegistrationFlowEnabled: Boolean

    val topUpOptions: TopUpOptions

    val registrationFlowTurkey: RegistrationFlowTurkey

    val languageSelectionTest: LanguageSelectionTest

    val courierRegistrationPackageBrazil: CourierRegistrationPackageBrazil

    val isFakeEsiaEnabled: Boolean

    fun getAbExperiments(): List<AbExperiment>
}
