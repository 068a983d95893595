/*
 * Reads A/B experiment values from Firebase Remote Config through property delegates that query
 * their key on every read. Constructing the provider applies fetch settings and in-app defaults
 * asynchronously, and once both calls report back, whether they succeed or fail, the shared
 * initialization subject completes. initialize and fetchAndActivate both wait on that subject
 * before starting their own Firebase calls, so neither runs before settings and defaults are
 * applied. Each delegate registers its key in entryDelegates when created, and getAbExperiments
 * reports those keys with their raw values.
 */
package app.abtest

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zenberel.delivery.model.ab.local.CourierRegistrationPackageBrazil
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.subjects.CompletableSubject
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import org.joda.time.Minutes
import org.joda.time.Seconds
import settings.AppSettings
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.abtesting.local.AbExperiment
import ru.mibetec.model.abtesting.local.LanguageSelectionTest
import ru.mibetec.model.abtesting.local.RegistrationFlowTurkey
import ru.mibetec.model.abtesting.local.TopUpOptions

class RemoteAbTestProvider(private val country: Country) : AbTestProvider {
    /**
     * Must stay declared above the delegated properties, because each delegate's init block writes
     * into it during construction. mutableMapOf keeps insertion order, so keys appear in
     * declaration order.
     */
    private val entryDelegates = mutableMapOf<String, KClass<*>>()

    /**
     * Also registered in entryDelegates. defaultValues gives this key false until a remote value
     * is activated.
     */
    private val _isNewRegistrationEnabled: Boolean by RemoteConfigEntry(KEY_NEW_REGISTRATION_ENABLED, Boolean::class)

    private fun readNewRegistrationEnabled(): Boolean {
        return _isNewRegistrationEnabled
    }

    /**
     * In Turkey the flag comes from the Turkey enum experiment: any variant except CONTROL enables
     * the new flow. For example, TR with CONTROL gives false. Other countries read the boolean
     * key.
     */
    override val isNewRegistrationFlowEnabled: Boolean
        get() {
            return when (country) {
                Country.TR -> registrationFlowTurkey != RegistrationFlowTurkey.CONTROL
                else -> readNewRegistrationEnabled()
            }
        }

    /**
     * An empty or unrecognised remote string falls back to CONTROL.
     */
    override val courierRegistrationPackageBrazil: CourierRegistrationPackageBrazil by RemoteConfigEnumEntry(
        KEY_REGISTRATION_DOCUMENTS,
        CourierRegistrationPackageBrazil.values(),
        CourierRegistrationPackageBrazil.CONTROL
    )

    override val languageSelectionTest: LanguageSelectionTest by RemoteConfigEnumEntry(KEY_LANGUAGE_SELECTION_TEST, LanguageSelectionTest.values(), LanguageSelectionTest.ENGLISH_DEFAULT)

    /**
     * The fallback is chosen once, at construction: India gets ONLY_DEBT and every other country
     * gets ANY_AMOUNT when the remote value is missing or unknown.
     */
    override val topUpOptions: TopUpOptions by RemoteConfigEnumEntry(
        KEY_TOP_UP_OPTIONS,
        TopUpOptions.values(),
        if (country == Country.IN) TopUpOptions.ONLY_DEBT else TopUpOptions.ANY_AMOUNT
    )

    /**
     * No in-app default is registered for this key in defaultValues.
     */
    override val isFakeEsiaEnabled: Boolean by RemoteConfigEntry(KEY_FAKE_ESIA_ENABLED, Boolean::class)

    override val registrationFlowTurkey: RegistrationFlowTurkey by RemoteConfigEnumEntry(
        KEY_REGISTRATION_FLOW_TURKEY,
        RegistrationFlowTurkey.values(),
        RegistrationFlowTurkey.CONTROL
    )

    /**
     * Debug builds allow a fetch at any time. Otherwise the interval is 30 minutes, which is 1800
     * seconds.
     */
    private val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds((if (AppSettings.isDebug()) Seconds.ZERO.seconds else Minutes.minutes(DEFAULT_FETCH_TIME_MIN).toStandardSeconds().seconds).toLong())
        .build()
    private val defaultValues = mapOf<String, Any>(
        KEY_NEW_REGISTRATION_ENABLED to false
    )

    /**
     * Declared before remoteConfig, since the callbacks set up there complete this subject.
     */
    private val initializationCompletable: CompletableSubject = CompletableSubject.create()

    /**
     * Starts two async tasks. Each task reports exactly one step, on success or on failure, and
     * onRefreshStepDone counts those steps.
     */
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().also {
        it.setConfigSettingsAsync(remoteConfigSettings)
            .addOnSuccessListener { onFetchSuccess() }
            .addOnFailureListener { onFetchFailure() }
        it.setDefaultsAsync(defaultValues)
            .addOnSuccessListener { onActivateSuccess() }
            .addOnFailureListener { onActivateFailure() }
    }

    /**
     * Completable.create is lazy, so every subscription runs its own fetchAndActivate after the
     * subject completes. That call respects the configured minimum fetch interval.
     */
    override fun initialize(): Completable {
        return initializationCompletable.andThen(Completable.create { subscribeInitialize(it) })
    }

    /**
     * Passing 0 to fetch ignores the minimum interval, so a subscription always asks the server
     * before activating.
     */
    override fun fetchAndActivate(): Completable {
        return initializationCompletable.andThen(Completable.create { subscribeFetchAndActivate(it) })
    }

    /**
     * The complete listener runs on both success and failure, so activate is called either way. On
     * failure the error listener also fires. The emitter keeps only the first terminal event, and
     * the isDisposed guards turn the later one into a no-op.
     */
    private fun subscribeFetchAndActivate(emitter: CompletableEmitter) {
        remoteConfig.fetch(0)
            .addOnCompleteListener {
                activateAfterFetch(emitter)
            }
            .addOnFailureListener {
                emitErrorOnFetch(emitter, it)
            }
    }

    private fun subscribeInitialize(emitter: CompletableEmitter) {
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                completeOnInitialized(emitter)
            }
            .addOnFailureListener {
                tryErrorOnInitialize(emitter, it)
            }
    }

    private fun activateAfterFetch(emitter: CompletableEmitter) {
        remoteConfig.activate()
            .addOnSuccessListener {
                completeOnActivated(emitter)
            }
            .addOnFailureListener {
                emitErrorOnActivate(emitter, it)
            }
    }

    // This variable is required to match 2 async refreshing operations before the initialization subject completion
    private var refreshCount: Int = 0

    /**
     * Completes the subject when the count reaches exactly 2. For example, the settings callback
     * brings it to 1 and the defaults callback brings it to 2. Later calls push it past 2 and do
     * nothing.
     */
    private fun onRefreshStepDone() {
        refreshCount++
        if (refreshCount == 2) {
            initializationCompletable.onComplete()
        }
    }

    /**
     * A failure counts like a success, so a failed defaults or settings call cannot leave
     * initialize and fetchAndActivate waiting forever.
     */
    private fun onActivateFailure() {
        onRefreshStepDone()
    }

    private fun onActivateSuccess() {
        onRefreshStepDone()
    }

    private fun onFetchFailure() {
        onRefreshStepDone()
    }

    private fun onFetchSuccess() {
        onRefreshStepDone()
    }

    /**
     * After a terminal event the emitter reports itself disposed, so this check also skips a
     * second completion.
     */
    private fun completeOnActivated(emitter: CompletableEmitter) {
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    private fun emitErrorOnActivate(emitter: CompletableEmitter, exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }

    private fun emitErrorOnFetch(emitter: CompletableEmitter, exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }

    private fun completeOnInitialized(emitter: CompletableEmitter) {
        emitter.onComplete()
    }

    /**
     * tryOnError drops the error silently if the subscriber has already disposed, instead of
     * passing it to the global error handler.
     */
    private fun tryErrorOnInitialize(emitter: CompletableEmitter, exception: Exception) {
        emitter.tryOnError(exception)
    }

    /**
     * Produces one entry per registered key in registration order. Each value is the raw string
     * from Remote Config, so boolean entries appear in their string form.
     */
    override fun getAbExperiments(): List<AbExperiment> {
        return entryDelegates.map { AbExperiment(it.key, remoteConfig.getString(it.key), AbExperiment.Source.FIREBASE) }
    }

    /**
     * An inner class, so that it can reach remoteConfig and entryDelegates. Only Boolean and
     * String types are supported. Any other type is accepted at creation but throws on the first
     * read.
     */
    private inner class RemoteConfigEntry<T : Any>(private val key: String, private val entryType: KClass<T>) {

        init {
            entryDelegates[key] = entryType
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return when (entryType) {
                Boolean::class -> remoteConfig.getBoolean(key)
                String::class -> remoteConfig.getString(key)
                else -> throw UnsupportedOperationException("Unsupported entry type")
            } as T
        }
    }

    /**
     * Registers its key as a String entry. On read, a remote value such as "only_debt" matches
     * ONLY_DEBT. An empty or unknown value returns defaultValue.
     */
    private inner class RemoteConfigEnumEntry<E : Enum<E>>(private val key: String, private val allValues: Array<E>, private val defaultValue: E) {
        init {
            entryDelegates[key] = String::class
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): E {
            val valueString = remoteConfig.getString(key)

            // Allows case insensitive names
            return allValues.find { it.name.equals(valueString, ignoreCase = true) } ?: defaultValue
        }
    }

    companion object {

        /**
         * Stored in minutes and converted to seconds when the fetch settings are built.
         */
        const val DEFAULT_FETCH_TIME_MIN = 30
        /**
         * These are the Remote Config parameter names. Renaming one changes which remote value is
         * read and what getAbExperiments reports.
         */
        const val KEY_NEW_REGISTRATION_ENABLED = "is_new_registration_enabled"
        const val KEY_TOP_UP_OPTIONS = "top_up_options"
        const val KEY_FAKE_ESIA_ENABLED = "is_fake_esia_enabled"
        const val KEY_REGISTRATION_FLOW_TURKEY = "registration_flow_turkey"
        const val KEY_LANGUAGE_SELECTION_TEST = "language_selection"
        const val KEY_REGISTRATION_DOCUMENTS = "registration_documents"
    }
}
