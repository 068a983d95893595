/*
 * Builds, caches, saves and restores a multi-step courier registration form whose layout depends
 * on the provider's country and on the requested form version. createEmptyRegistrationForm
 * assembles each layout either from plain block lists through createFromBlocks or from step specs
 * made by the companion helpers through create, and then applies applyFormDefaults and
 * refreshForCountry. Each version has one BehaviorSubject in formSubjects: observeRegistrationForm
 * fills it once from storage, fetchRegistrationForm wipes storage and pushes an empty form, and
 * saveRegistrationForm writes field values back. Text and boolean values go into
 * SharedPreferences, while images and files live in dataDir and are referenced there by file name
 * only. A client config snapshot or a transport change re-applies the defaults to every form
 * already cached.
 */
package com.zenberel.delivery.model.registration.form

import app.abtest.AbTestProvider
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.StringRes
import com.zenberel.delivery.model.ab.local.CourierRegistrationPackageBrazil
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.model.registration.form.items.fields.AccountStatusPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.AddressConfirmationBackPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.AddressConfirmationFrontPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.AddressProvinceField
import com.zenberel.delivery.model.registration.form.items.fields.AddressStreetField
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountField
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountDetailsField
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountStatementBackPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountStatementFrontPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.BicycleField
import com.zenberel.delivery.model.registration.form.items.fields.BirthDateField
import com.zenberel.delivery.model.registration.form.items.fields.BooleanRequisiteField
import com.zenberel.delivery.model.registration.form.items.fields.BrazilAddressConfirmationPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.BrazilIdCardPhotosField
import com.zenberel.delivery.model.registration.form.items.fields.BrazilRegistrationPlateField
import com.zenberel.delivery.model.registration.form.items.fields.BrazilVehicleRegistrationPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import com.zenberel.delivery.model.registration.form.items.fields.CityField
import com.zenberel.delivery.model.registration.form.items.fields.ClabeNumberField
import com.zenberel.delivery.model.registration.form.items.fields.CriminalRecordFileField
import com.zenberel.delivery.model.registration.form.items.fields.CurpNumberField
import com.zenberel.delivery.model.registration.form.items.fields.DrivingLicenseFrontPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.DrivingLicenseNumberField
import com.zenberel.delivery.model.registration.form.items.fields.DrivingLicensePhotoField
import com.zenberel.delivery.model.registration.form.items.fields.EmailField
import com.zenberel.delivery.model.registration.form.items.fields.FacePhotoField
import com.zenberel.delivery.model.registration.form.items.fields.ForeignPassportPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceField
import com.zenberel.delivery.model.registration.form.items.fields.IbanNumberField
import com.zenberel.delivery.model.registration.form.items.fields.IdCardBackPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.IdCardFrontPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.IdCardNumberField
import com.zenberel.delivery.model.registration.form.items.fields.IfscNumberField
import com.zenberel.delivery.model.registration.form.items.fields.IndiaAddressConfirmationPhotosField
import com.zenberel.delivery.model.registration.form.items.fields.InBankAccountNumberField
import com.zenberel.delivery.model.registration.form.items.fields.LegalCertificatePhotoField
import com.zenberel.delivery.model.registration.form.items.fields.LegalEntityField
import com.zenberel.delivery.model.registration.form.items.fields.MiddleNameField
import com.zenberel.delivery.model.registration.form.items.fields.MotherNameField
import com.zenberel.delivery.model.registration.form.items.fields.NameField
import com.zenberel.delivery.model.registration.form.items.fields.NbiClearancePhotoField
import com.zenberel.delivery.model.registration.form.items.fields.PanCardPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.PassportPhoto2Field
import com.zenberel.delivery.model.registration.form.items.fields.PassportPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentType
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.items.fields.RequisiteTextField
import com.zenberel.delivery.model.registration.form.items.fields.ResidentialAddressPdfField
import com.zenberel.delivery.model.registration.form.items.fields.ResidentialAddressVirtualField
import com.zenberel.delivery.model.registration.form.items.fields.ResidentialCityField
import com.zenberel.delivery.model.registration.form.items.fields.ResidentialProvinceField
import com.zenberel.delivery.model.registration.form.items.fields.ResidentialStreetField
import com.zenberel.delivery.model.registration.form.items.fields.RussiaBicField
import com.zenberel.delivery.model.registration.form.items.fields.SurnameField
import com.zenberel.delivery.model.registration.form.items.fields.SurnameSuffixField
import com.zenberel.delivery.model.registration.form.items.fields.TaxIdNumberBrazilField
import com.zenberel.delivery.model.registration.form.items.fields.TaxIdNumberField
import com.zenberel.delivery.model.registration.form.items.fields.TaxIdNumberLegalBrazilField
import com.zenberel.delivery.model.registration.form.items.fields.TranslatedDocumentPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.items.fields.TurkeyCriminalRecordField
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingTypeField
import com.zenberel.delivery.model.registration.form.items.fields.VehicleRegistrationPlateField
import com.zenberel.delivery.model.registration.form.items.fields.VietnamAddressField
import com.zenberel.delivery.model.registration.form.items.fields.VoterIdCardFrontPhotoField
import com.zenberel.delivery.model.registration.form.structure.FileField
import com.zenberel.delivery.model.registration.form.structure.FormBlock
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationStepSpec
import com.zenberel.delivery.model.registration.form.structure.TitledField
import decor.SpacingDecor as SpacerBlock
import decor.SimpleTextBlock as TextBlock
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.util.EnumMap
import java.util.UUID
import my.delivery.R
import requisites.MalaysiaRequisites
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.abtesting.local.RegistrationFlowTurkey
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.CourierTransportType
import schedulers.Schedulers

/**
 * Serves forms for one fixed country, so a given version always yields the same layout, except TR
 * V2, which also depends on the registrationFlowTurkey experiment. The context is used only for
 * filesDir and for the SharedPreferences file.
 */
internal class RegistrationFormProvider(
    private val appConfigProvider: AppConfigSource,
    private val vehicleProviderContract: VehicleRepository,
    private val regionProviderContract: RegionProviderContract,
    private val abTestingProvider: AbTestProvider,
    private val context: Context,
    val country: Country,
) : RegistrationFormProviderContract {
    init {
        // Each client config snapshot re-applies defaults, such as the promo group, on the UI
        // thread to whichever cached forms exist. The returned Disposable is passed to
        // disposeQuietly and is not kept in formDisposables.
        appConfigProvider.clientConfigResource
            .snapshotObservable
            .observeOnUi()
            .subscribe {
                // A version that has never been observed or fetched has no subject, so
                // getRegistrationForm returns null and the ?. skips it. For example, if only V2
                // was opened, only the V2 form is updated.
                RegistrationForm.Version.values().forEach { v -> getRegistrationForm(v)?.apply { applyFormDefaults() } }
            }
            .disposeQuietly()
    }

    /**
     * Directory for saved images and file attachments. Preferences store only names inside it.
     * clearStorage deletes it as a whole, and saveFormState recreates it and prunes it.
     */
    private val dataDir = File(context.filesDir, "registration_form_data")
    /**
     * One subject per version, created lazily by emitForm or observeRegistrationForm. Lookups and
     * inserts lock on the map itself because fetch and load run on the background scheduler while
     * callbacks run on the UI thread. Because a BehaviorSubject keeps its last value,
     * getRegistrationForm can read the current form synchronously.
     */
    private val formSubjects = EnumMap<RegistrationForm.Version, BehaviorSubject<RegistrationForm>>(
        RegistrationForm.Version::class.java
    )
    /**
     * Marks, per version, that a storage load has already been started, so repeated
     * observeRegistrationForm calls do not restore again. fetchRegistrationForm never clears an
     * entry here.
     */
    private val formDisposables =
        EnumMap<RegistrationForm.Version, Disposable>(RegistrationForm.Version::class.java)

    /**
     * Runs on the background scheduler through fetchRegistrationForm. The new form comes from
     * createEmptyRegistrationForm, so it already has its defaults and the country refresh applied.
     */
    private fun emitForm(version: RegistrationForm.Version) {
        // A fetch discards the saved draft and its files before building an empty form, so a later
        // observeRegistrationForm restores nothing older than this.
        clearStorage()
        (synchronized(formSubjects) {
            // The subject is looked up or created under the lock, so two threads cannot install
            // two subjects for one version. onNext is called after the lock is released, on the
            // subject that is already there, so current subscribers receive the empty form.
            formSubjects[version] ?: BehaviorSubject.create<RegistrationForm>().also {
                formSubjects[version] = it
            }
        }).onNext(createEmptyRegistrationForm(version))
    }

    /**
     * Resolves a stored name to a File in dataDir without checking that it exists. It is used only
     * when restoring FILE params.
     */
    private fun getDataFile(fileName: String) = File(dataDir, fileName)

    /**
     * If the image is missing or cannot be decoded, decodeFile yields null and the non-null Bitmap
     * return fails. loadFormFromStorage catches that failure, logs it and leaves the param unset.
     */
    private fun loadBitmap(imageName: String): Bitmap = BitmapFactory.decodeFile(File(dataDir, imageName).absolutePath)

    /**
     * Makes an attachment survive in app storage under a name that preferences can hold. A file
     * already inside dataDir is returned as is, so saving a restored form again does not duplicate
     * it. Any other file is copied to a random UUID name with the same extension, for example a
     * picked file named scan.pdf becomes dataDir/<uuid>.pdf.
     */
    private fun copyFileToDataDir(file: File): File {
        // Only the direct parent is compared, by absolute path, so a file in a subfolder of
        // dataDir would still be copied.
        return if (file.parentFile?.absolutePath == dataDir.absolutePath) {
            file
        } else {
            File(dataDir, UUID.randomUUID().toString() + "." + file.extension).also { dest ->
                dest.outputStream().use { output ->
                    file.inputStream().use { input ->
                        val buf = ByteArray(DEFAULT_BUFFER_SIZE)
                        // read returns -1 at end of stream, which ends the loop. Only the count
                        // bytes actually read are written, so a short final chunk is not padded.
                        do {
                            val count = input.read(buf)
                            if (count > 0) {
                                output.write(buf, 0, count)
                            }
                        } while (count > 0)
                    }
                }
            }
        }
    }

    /**
     * Each call writes a new PNG under a fresh random name, so saving the same bitmap twice gives
     * two files. saveFormState's pruning removes the older copy on the next save.
     */
    private fun saveBitmapToDataDir(image: Bitmap): File {
        return File(dataDir, UUID.randomUUID().toString() + ".png").also { file ->
            file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @SuppressLint("ApplySharedPref")
    private fun saveFormState(form: RegistrationForm) {
        // groupName is stored under RegistrationParam.PHONE and variantName under
        // RegistrationParam.CODE. loadFormFromStorage reads the same keys back, so the two methods
        // must stay paired.
        val params = ParamsBuilder().apply {
            setParam(RegistrationParam.PHONE, form.groupName)
            setParam(RegistrationParam.CODE, form.variantName)
            // The spec values are stored only when a spec exists. segment is stored as a string,
            // or null when absent, and restore parses it back with toIntOrNull.
            form.verificationSpec?.let { spec ->
                setParam(RegistrationParam.SPEC_TRANSPORT, spec.transport.name)
                setParam(RegistrationParam.SPEC_SEGMENT, spec.segment?.toString())
                setParam(RegistrationParam.SPEC_EXPLANATION_REQUIRED, spec.shouldShowExplanationWarning)
            }
        }
        // Every RegistrationField in every step writes its own value via addToRequest, and decor
        // and text blocks are filtered out. Steps hidden by a disabled control group are still
        // traversed here.
        form.steps
            .flatMap { it.blocks }
            .filterIsInstance<RegistrationField>()
            .forEach { it.addToRequest(params) }

        // clearStorage may have deleted the directory, so it is recreated before listing it and
        // before any PNG or copy is written into it.
        dataDir.mkdirs()
        // Holds the File values of FILE params. Files that were restored earlier point into
        // dataDir, and newly picked files may point anywhere.
        val files = params.getParams()
            .filter { it.key.paramType == ParamType.FILE }
            .map { it.value as File }
        // Deletes every file in dataDir whose name no FILE param carries, including the PNGs from
        // the previous save, because images are rewritten below under new names. Example: storage
        // held a.png and b.pdf and the form still carries the restored b.pdf. a.png is deleted,
        // b.pdf is kept, and the image is written again as a new PNG. listFiles returns null when
        // the directory is unreadable, and the ?. skips pruning then.
        dataDir.listFiles()?.forEach { file ->
            if (files.find { it.name == file.name } == null) {
                file.delete()
            }
        }

        // clear() first means a field that is now empty loses its key rather than keeping an older
        // value. All puts take effect together at commit.
        val editor = keyValueStorage.edit().clear()
        // Only the step index is saved. Restore matches it against the steps of a freshly built
        // form, so a layout change can make it fall back to the first step.
        editor.putInt("currentStep", form.currentStep.index)
        // The casts assume ParamsBuilder keeps a String for TEXT, a Bitmap for IMAGE, a File for
        // FILE and a Boolean for BOOLEAN. Images and files are written to dataDir, and only their
        // file name is stored.
        params.getParams().forEach { (key, value) ->
            when (key.paramType) {
                ParamType.TEXT -> editor.putString(key.paramName, value as String)
                ParamType.IMAGE -> editor.putString(key.paramName, saveBitmapToDataDir(value as Bitmap).name)
                ParamType.FILE -> editor.putString(key.paramName, copyFileToDataDir(value as File).name)
                ParamType.BOOLEAN -> editor.putBoolean(key.paramName, value as Boolean)
            }
        }
        // commit writes synchronously, which is acceptable because saveRegistrationForm runs this
        // on the background scheduler. The lint suppression covers this call.
        editor.commit()
    }

    @SuppressLint("ApplySharedPref")
    private fun clearStorage() {
        keyValueStorage.edit().clear().commit()
        dataDir.deleteRecursively()
    }

    /**
     * Picks the layout by country and then by version. ID, VN, MY, MX and KR ignore the version
     * and always build the same block-list form. TR V1 and both TR V2 variants are delegated to
     * the builders below. Every branch ends in the same chain, applyFormDefaults and then
     * refreshForCountry, so a fresh form already reflects the config and the experiments.
     */
    private fun createEmptyRegistrationForm(version: RegistrationForm.Version): RegistrationForm {
        return when (country) {
            Country.RU -> when (version) {
                // RU V1 passes four block lists. The "citizenship", "citizenship_everyone",
                // "citizenship_domestic", "has_bicycle" and "promo" labels set by withGroup mark
                // the blocks that control-group toggling works on. Of these, only "promo" and
                // "has_bicycle" are set by applyFormDefaults.
                RegistrationForm.Version.V1 -> RegistrationForm.factory.createFromBlocks(
                    regionGroup +
                        listOf<FormBlock>(
                            HeaderDecor(R.string.profile_fio),
                            SurnameField(icon = 2131165932),
                            NameField(icon = 0),
                            MiddleNameField(),
                            HeaderDecor(R.string.profile_passport_birthday_hint),
                            BirthDateField(minAge = 14, isRequired = true),
                            HeaderDecor(R.string.profile_email),
                            EmailField()
                        ),

                    withGroup(
                        "citizenship", listOf(
                            HeaderDecor(R.string.profile_citizenship),
                            CitizenshipField()
                        )
                    ) +
                        withGroup(
                            "citizenship_everyone", listOf(
                                HeaderDecor(R.string.passport_photo_title),
                                TextBlock(R.string.passport_what_for_desription),
                                PassportPhotoField(),
                                PassportPhoto2Field(isRequired = true)
                            )
                        ) +
                        withGroup(
                            "citizenship_domestic", listOf(
                                HeaderDecor(R.string.bank_info),
                                TextBlock(R.string.bank_info_message),
                                TextBlock(R.string.bank_account_warning),
                                TextBlock(R.string.bank_account_notice),
                                RussiaBicField(),
                                BankAccountField(),
                                TextBlock(R.string.profile_bank_account_sberbank_hint)
                            )
                        ),

                    listOf(
                        HeaderDecor(R.string.profile_face_photo, displayStyle = HeaderDecor.HeaderDecorDisplayStyle.WITHOUT_MARGIN),
                        FacePhotoField(
                            hint = 0,
                            displayStyle = RegistrationSingleImageField.ImageFieldDisplayStyle.LARGE_CENTERED
                        )
                    ),

                    listOf(
                        HeaderDecor(R.string.profile_transport, hasDivider = true),
                        TransportTypeField {
                            // When the transport choice changes, defaults are re-applied to every
                            // cached version. This lets the "has_bicycle" group follow the new
                            // transport and resets hasBicycle to false for a transport that is not
                            // a walk type.
                            RegistrationForm.Version.values().forEach { v ->
                                getRegistrationForm(v)?.apply { applyFormDefaults() }
                            }
                        }
                    ) +
                        withGroup(
                            "has_bicycle", listOf(
                                HeaderDecor(R.string.profile_has_bicycle, hasDivider = true),
                                BicycleField()
                            )
                        ) +
                        listOf(
                            HeaderDecor(R.string.registration_preferred_employment_type, hasDivider = true),
                            PreferredEmploymentTypeField(
                                listOf(
                                    PreferredEmploymentType.FULL_TIME,
                                    PreferredEmploymentType.FLEXIBLE_HOURS,
                                    PreferredEmploymentType.EXPRESS_DELIVERY
                                )
                            )
                        ) +
                        withGroup(
                            "promo", listOf(
                                HeaderDecor(R.string.input_promo_code_registration_header),
                                PromoCodeField()
                            )
                        ),
                )

                // RU V2 builds explicit steps. The region picker is a step of its own with title
                // 0, and each photo is a single-field step. Passport pages and bank details are
                // tied to "citizenship_domestic" groups and foreign documents to
                // "citizenship_foreign". applyFormDefaults sets none of these groups.
                RegistrationForm.Version.V2 -> RegistrationForm.factory.create(
                    createTitled(RegionField(null, regionProviderContract::getRegionById)),

                    createSection(
                        R.string.registration_step_personal_data_title, null,
                        listOf<FormBlock>(
                            HeaderDecor(R.string.profile_fio),
                            SurnameField(),
                            NameField(),
                            MiddleNameField(),
                        ) +
                            withGroup(
                                "promo", listOf(
                                    HeaderDecor(R.string.registration_promo_code_title),
                                    PromoCodeField()
                                )
                            ),
                    ),

                    createSection(
                        R.string.registration_step_personal_data_title,
                        null,
                        listOf(
                            HeaderDecor(R.string.profile_citizenship, hasDivider = true),
                            CitizenshipField {
                                // A citizenship change re-runs refreshForCountry on the cached V2
                                // form only. The V1 form is not refreshed by this callback.
                                getRegistrationForm(RegistrationForm.Version.V2)?.refreshForCountry(
                                    country,
                                    abTestingProvider,
                                    appConfigProvider
                                )
                            },
                            HeaderDecor(R.string.profile_email),
                            EmailField()
                        )
                    ),

                    createSingle(
                        FacePhotoField(
                            R.string.registration_face_photo_title,
                            R.string.registration_face_photo_description
                        )
                    ),

                    createControlGroup(
                        "citizenship_domestic",
                        PassportPhotoField(
                            R.string.registration_step_passport_title,
                            R.string.registration_passport_first_page_title
                        )
                    ),
                    createControlGroup(
                        "citizenship_domestic",
                        PassportPhoto2Field(
                            R.string.registration_step_passport_title,
                            R.string.registration_passport_second_page_title,
                            isRequired = true
                        )
                    ),

                    createSection(
                        R.string.registration_step_bank_account_title,
                        "citizenship_domestic_bank_details",
                        listOf(
                            TextBlock(R.string.registration_bank_account_title),
                            TextBlock(R.string.registration_bank_account_important_hint, R.drawable.ic_exclamation_mark),
                            RussiaBicField(),
                            BankAccountField(),
                            TextBlock(R.string.profile_bank_account_sberbank_hint),
                        )
                    ),

                    createControlGroup(
                        "citizenship_foreign",
                        ForeignPassportPhotoField()
                    ),

                    createControlGroup(
                        "citizenship_foreign",
                        TranslatedDocumentPhotoField(isRequired = false)
                    ),

                    createSection(
                        R.string.registration_step_delivery_type_title, null,
                        listOf(
                            TextBlock(R.string.registration_delivery_type_title),
                            HeaderDecor(R.string.profile_transport, hasDivider = true),
                            TransportTypeField(),
                            HeaderDecor(R.string.registration_employment_type_title, hasDivider = true),
                            PreferredEmploymentTypeField(
                                listOf(
                                    PreferredEmploymentType.FULL_TIME,
                                    PreferredEmploymentType.FLEXIBLE_HOURS,
                                    PreferredEmploymentType.EXPRESS_DELIVERY
                                )
                            )
                        )
                    )
                )
            }
            // IN V1 passes three block lists. The bank number and IFSC fields take true as their
            // first argument, and the GST agreement text and GstComplianceField close the last
            // list.
            Country.IN -> when (version) {
                RegistrationForm.Version.V1 -> RegistrationForm.factory.createFromBlocks(
                    regionGroup +
                        listOf(
                            HeaderDecor(R.string.profile_fio),
                            NameField(),
                            SurnameField(),
                            HeaderDecor(R.string.profile_face_photo),
                            FacePhotoField(),
                            HeaderDecor(R.string.registration_preferred_employment_type, hasDivider = true),
                            PreferredEmploymentTypeField(
                                listOf(
                                    PreferredEmploymentType.FULL_TIME,
                                    PreferredEmploymentType.FLEXIBLE_HOURS
                                )
                            )
                        ) +
                        listOf(
                            HeaderDecor(R.string.profile_payment_details, hasDivider = true),
                            InBankAccountNumberField(true),
                            IfscNumberField(true)
                        ),

                    listOf(
                        HeaderDecor(R.string.profile_address),
                        AddressConfirmationFrontPhotoField(),
                        AddressConfirmationBackPhotoField(),

                        HeaderDecor(R.string.profile_passport),
                        PanCardPhotoField(),
                    ) +
                        withGroup(
                            "promo", listOf(
                                HeaderDecor(R.string.input_promo_code_registration_header),
                                PromoCodeField()
                            )
                        ),

                    listOf(
                        SpacerBlock(16),
                        TextBlock(R.string.goods_and_services_tax_agreement),
                        GstComplianceField()
                    )
                )
                // IN V2 replaces the separate front and back address photos of V1 with one
                // IndiaAddressConfirmationPhotosField step. It also gives the bank details and the
                // GST agreement a step each.
                RegistrationForm.Version.V2 -> RegistrationForm.factory.create(

                    createTitled(RegionField(null, regionProviderContract::getRegionById)),

                    createSection(
                        R.string.registration_title,
                        null,
                        listOf(
                            HeaderDecor(R.string.profile_fio),
                            NameField(),
                            SurnameField(),
                            HeaderDecor(R.string.registration_preferred_employment_type, hasDivider = true),
                            PreferredEmploymentTypeField(
                                listOf(
                                    PreferredEmploymentType.FULL_TIME,
                                    PreferredEmploymentType.FLEXIBLE_HOURS
                                )
                            )
                        ) +
                            withGroup(
                                "promo", listOf(
                                    HeaderDecor(R.string.registration_promo_code_title),
                                    PromoCodeField()
                                )
                            )
                    ),

                    createSingle(
                        FacePhotoField(
                            R.string.registration_face_photo_title,
                            R.string.registration_face_photo_description
                        )
                    ),

                    createSingle(IndiaAddressConfirmationPhotosField()),

                    createSingle(PanCardPhotoField()),

                    createSection(
                        R.string.registration_bank_details_title,
                        null,
                        listOf(
                            TextBlock(R.string.registration_bank_details_description),
                            InBankAccountNumberField(true),
                            IfscNumberField(true)
                        )
                    ),

                    createSection(
                        R.string.goods_and_services_tax_title_short,
                        null,
                        listOf(
                            TextBlock(R.string.goods_and_services_tax_agreement),
                            GstComplianceField()
                        )
                    )
                )
            }
            // ID ignores the version. BankAccountDetailsField is given maxLength 20, and the promo
            // header and field carry the "promo" label.
            Country.ID -> RegistrationForm.factory.createFromBlocks(
                regionGroup +
                    listOf(
                        HeaderDecor(R.string.profile_fio),
                        NameField(),
                        SpacerBlock(24),
                        EmailField(),
                        HeaderDecor(R.string.profile_face_photo),
                        FacePhotoField(),
                    ),

                listOf(
                    HeaderDecor(R.string.profile_passport),
                    IdCardNumberField(),
                    IdCardFrontPhotoField(),

                    HeaderDecor(R.string.bank_account_title),
                    BankAccountDetailsField(true, maxLength = 20)
                ),

                listOf(
                    HeaderDecor(R.string.profile_transport, hasDivider = true),
                    TransportTypeField(),

                    HeaderDecor(R.string.driving_license_title),
                    DrivingLicensePhotoField()
                ) +
                    withGroup(
                        "promo", listOf(
                            HeaderDecor(R.string.input_promo_code_registration_header),
                            PromoCodeField()
                        )
                    )
            )
            // VN ignores the version. It requires a birth date with minAge 18 and asks for both
            // sides of the ID card, plus a VietnamAddressField and a vehicle plate.
            Country.VN -> RegistrationForm.factory.createFromBlocks(
                regionGroup +
                    listOf(
                        HeaderDecor(R.string.profile_fio),
                        NameField(),
                        SurnameField(),
                        HeaderDecor(R.string.birth_date),
                        BirthDateField(minAge = 18),
                        HeaderDecor(R.string.profile_face_photo),
                        FacePhotoField(),
                    ),
                listOf(
                    HeaderDecor(R.string.profile_passport),
                    IdCardNumberField(),
                    IdCardFrontPhotoField(),
                    IdCardBackPhotoField(),

                    HeaderDecor(R.string.profile_address),
                    VietnamAddressField(),
                ),

                listOf(
                    HeaderDecor(R.string.profile_transport, hasDivider = true),
                    TransportTypeField(),

                    HeaderDecor(R.string.profile_vehicle_data_plate_hint),
                    VehicleRegistrationPlateField()
                ) +
                    withGroup(
                        "promo", listOf(
                            HeaderDecor(R.string.input_promo_code_registration_header),
                            PromoCodeField()
                        )
                    )
            )
            Country.MY -> {
                // The keys for the extra requisite fields come from the MalaysiaRequisites object,
                // so the field names used for saving are decided there.
                val requisites: MalaysiaRequisites = MalaysiaRequisites
                // MY ignores the version. The bank details block is built with
                // isBankAccountHolderNameUsed set to false, and the holder name and account number
                // are collected through the requisite fields below it.
                RegistrationForm.factory.createFromBlocks(
                    regionGroup +
                        listOf(
                            HeaderDecor(R.string.profile_fio),
                            NameField(),
                            SpacerBlock(24),
                            EmailField(false),
                            HeaderDecor(R.string.profile_face_photo),
                            FacePhotoField(),
                        ),

                    listOf(
                        HeaderDecor(R.string.profile_passport),
                        PassportNumberField(),
                        IdCardFrontPhotoField(),

                        HeaderDecor(R.string.bank_account_title),
                        BankAccountDetailsField(true, isBankAccountHolderNameUsed = false, maxLength = 20),

                        HeaderDecor(R.string.registration_bank_details_3rd_header),
                        RequisiteTextField(requisites.holderNameKey()),
                        RequisiteTextField(requisites.accountNumberKey()),
                        BooleanRequisiteField(requisites.isBankAccountUsed())
                    ),

                    listOf(
                        HeaderDecor(R.string.profile_transport, hasDivider = true),
                        TransportTypeField(),

                        HeaderDecor(R.string.driving_license_title),
                        DrivingLicensePhotoField()
                    ) +
                        withGroup(
                            "promo", listOf(
                                HeaderDecor(R.string.input_promo_code_registration_header),
                                PromoCodeField()
                            )
                        )
                )
            }
            Country.PH -> when (version) {
                // PH V1 makes the middle name required and adds a surname suffix. The
                // driving-licence number and the tax id number use input masks.
                RegistrationForm.Version.V1 -> RegistrationForm.factory.createFromBlocks(
                    regionGroup +
                        listOf<FormBlock>(
                            HeaderDecor(R.string.profile_fio),
                            NameField(),
                            MiddleNameField(isRequired = true),
                            SurnameField(),
                            SurnameSuffixField(),
                            SpacerBlock(24),
                            EmailField(),
                            HeaderDecor(R.string.profile_face_photo),
                            FacePhotoField()
                        ),

                    listOf<FormBlock>(
                        HeaderDecor(R.string.nbi_clearance_block_title),
                        NbiClearancePhotoField(),
                        HeaderDecor(R.string.profile_inn),
                        TaxIdNumberField(3, mask = "*********"),

                        HeaderDecor(R.string.profile_address),
                        AddressProvinceField(),
                        CityField(),
                        AddressStreetField()
                    ),

                    listOf<FormBlock>(
                        HeaderDecor(R.string.profile_transport, hasDivider = true),
                        TransportTypeField(),

                        HeaderDecor(R.string.driving_license_title),
                        DrivingLicenseNumberField(mask = "A00\u201300\u2013000000"),
                        DrivingLicensePhotoField()
                    ) +
                        withGroup(
                            "promo", listOf(
                                HeaderDecor(R.string.input_promo_code_registration_header),
                                PromoCodeField()
                            )
                        )
                )

                // PH V2 spreads the same data over separate steps. The licence and NBI photos
                // become titled single steps, and TaxIdNumberField is passed isRequired = false
                // here, which V1 does not pass.
                RegistrationForm.Version.V2 -> RegistrationForm.factory.create(
                    createTitled(RegionField(null, regionProviderContract::getRegionById)),

                    createSection(
                        R.string.profile_section_personal,
                        null,
                        listOf<FormBlock>(
                            HeaderDecor(R.string.profile_fio),
                            NameField(),
                            MiddleNameField(isRequired = true),
                            SurnameField(),
                            SurnameSuffixField(),
                        )
                    ),

                    createSection(
                        R.string.profile_section_personal,
                        null,
                        listOf(
                            HeaderDecor(R.string.profile_address),
                            AddressProvinceField(),
                            CityField(),
                            AddressStreetField(),
                            HeaderDecor(R.string.profile_email),
                            EmailField()
                        )
                    ),

                    createSingle(
                        FacePhotoField(
                            R.string.registration_face_photo_title,
                            R.string.registration_face_photo_description
                        )
                    ),

                    createSection(
                        R.string.registration_transport_step_title,
                        null,
                        listOf<FormBlock>(
                            HeaderDecor(R.string.profile_transport, hasDivider = true),
                            TransportTypeField(),

                            HeaderDecor(R.string.driving_license_title),
                            DrivingLicenseNumberField(mask = "A00\u201300\u2013000000")
                        )
                    ),

                    createSingle(
                        DrivingLicensePhotoField(
                            R.string.registration_philippines_drivers_license_title,
                            R.string.registration_philippines_drivers_license_hint
                        )
                    ),

                    createSingle(
                        NbiClearancePhotoField(
                            R.string.registration_philippines_nbi_title,
                            R.string.registration_philippines_nbi_hint
                        )
                    ),

                    createSection(
                        R.string.registration_philippines_documents_step_title,
                        null,
                        listOf<FormBlock>(
                            HeaderDecor(R.string.profile_inn),
                            TaxIdNumberField(3, mask = "*********", isRequired = false),
                        ) +
                            withGroup(
                                "promo", listOf(
                                    HeaderDecor(R.string.registration_promo_code_title),
                                    PromoCodeField()
                                )
                            ),
                    )
                )
            }
            Country.MX -> {
                // MX ignores the version. It adds MotherNameField, a CURP number with the voter ID
                // photo, a tax code, and a CLABE number with an account status photo and a
                // LegalEntityField, all in the second list.
                RegistrationForm.factory.createFromBlocks(
                    regionGroup +
                        listOf(
                            HeaderDecor(R.string.profile_fio),
                            NameField(),
                            SurnameField(),
                            MotherNameField(),

                            SpacerBlock(24),
                            EmailField(),
                            HeaderDecor(R.string.profile_face_photo),
                            FacePhotoField(),
                        ),

                    listOf(
                        HeaderDecor(R.string.profile_identity_document),
                        CurpNumberField(),
                        VoterIdCardFrontPhotoField(),

                        HeaderDecor(R.string.fiscale_data),
                        TaxIdNumberField(hint = R.string.profile_rfc_tax_code_hint),
                        TextBlock(R.string.profile_cif_file_extended_description),

                        HeaderDecor(R.string.bank_account_title),
                        BankAccountDetailsField(true, isBankAccountHolderNameUsed = false),

                        ClabeNumberField(mask = "000000000000000000"),
                        AccountStatusPhotoField(),
                        LegalEntityField(),
                    ),

                    listOf(
                        HeaderDecor(R.string.profile_transport, hasDivider = true),
                        TransportTypeField(),
                    ) +
                        withGroup(
                            "promo", listOf(
                                HeaderDecor(R.string.input_promo_code_registration_header),
                                PromoCodeField()
                            )
                        )
                )
            }

            Country.BR -> when (version) {
                // BR V1 puts every document in one list, with both tax id fields and the back of
                // the bank statement passed isRequired = false. No block here carries the
                // "brazilDocuments" label.
                RegistrationForm.Version.V1 -> RegistrationForm.factory.createFromBlocks(
                    regionGroup +
                        listOf<FormBlock>(
                            HeaderDecor(R.string.profile_fio),
                            NameField(),
                            SurnameField(),

                            SpacerBlock(24),
                            EmailField(),
                            HeaderDecor(R.string.profile_face_photo),
                            FacePhotoField()
                        ),

                    listOf(
                        HeaderDecor(R.string.profile_inn),
                        TaxIdNumberBrazilField(mask = "000.000.000-00"),
                        TaxIdNumberLegalBrazilField(mask = "00.000.000/0000-00"),

                        HeaderDecor(R.string.profile_passport),
                        IdCardFrontPhotoField(showTranslationHint = true),
                        IdCardBackPhotoField(showTranslationHint = true),

                        HeaderDecor(R.string.profile_vehicle_data_section_title),
                        BrazilRegistrationPlateField(),
                        BrazilVehicleRegistrationPhotoField(),

                        HeaderDecor(R.string.address_confirmation_title),
                        BrazilAddressConfirmationPhotoField(showTranslationHint = true),

                        HeaderDecor(R.string.legal_entity_header),
                        LegalCertificatePhotoField(R.string.company_certificate, 0, true),

                        HeaderDecor(R.string.bank_account_statement_description),
                        BankAccountStatementFrontPhotoField(showTranslationHint = true),
                        BankAccountStatementBackPhotoField(showTranslationHint = true, isRequired = false)
                    ),

                    listOf<FormBlock>(
                        HeaderDecor(R.string.profile_transport, hasDivider = true),
                        TransportTypeField()
                    ) +
                        withGroup(
                            "promo", listOf(
                                HeaderDecor(R.string.input_promo_code_registration_header),
                                PromoCodeField()
                            )
                        )
                )
                // BR V2 tags both the legal certificate step and the legal tax id field with
                // "brazilDocuments". applyFormDefaults enables that group only when
                // courierRegistrationPackageBrazil is CONTROL.
                RegistrationForm.Version.V2 -> RegistrationForm.factory.create(
                    createTitled(RegionField(null, regionProviderContract::getRegionById)),

                    createSection(
                        R.string.registration_title,
                        null,
                        listOf(
                            HeaderDecor(R.string.profile_fio),
                            NameField(),
                            SurnameField(),
                            HeaderDecor(R.string.profile_email),
                            EmailField()
                        ) +
                            withGroup(
                                "promo", listOf(
                                    HeaderDecor(R.string.registration_promo_code_title),
                                    PromoCodeField()
                                )
                            )
                    ),

                    createSingle(
                        FacePhotoField(
                            R.string.registration_face_photo_title,
                            R.string.registration_face_photo_description
                        )
                    ),

                    createSingle(BrazilIdCardPhotosField()),

                    createSection(
                        R.string.registration_brazil_transport_step_title,
                        null,
                        listOf<FormBlock>(
                            HeaderDecor(R.string.profile_transport, hasDivider = true),
                            TransportTypeField(),

                            HeaderDecor(R.string.profile_vehicle_data_section_title),
                            BrazilRegistrationPlateField(),
                        )
                    ),

                    createSingle(BrazilVehicleRegistrationPhotoField()),

                    createControlGroup(
                        "brazilDocuments",
                        LegalCertificatePhotoField(
                            R.string.registration_brazil_self_employed_step_title,
                            R.string.registration_brazil_self_employed_step_hint,
                            true
                        )
                    ),

                    createSingle(BankAccountStatementFrontPhotoField(R.string.bank_account_statement_description)),

                    createSection(
                        R.string.registration_brazil_financial_statement_step_title,
                        null,
                        listOf<FormBlock>(
                            TextBlock(R.string.registration_brazil_financial_statement_step_hint),
                            HeaderDecor(R.string.profile_inn),
                            TaxIdNumberBrazilField(mask = "000.000.000-00"),
                        ) + withGroup(
                            "brazilDocuments",
                            listOf(TaxIdNumberLegalBrazilField(mask = "00.000.000/0000-00"))
                        )
                    )
                )
            }

            // TR V1 has a fixed layout. V2 has two layouts selected by the registrationFlowTurkey
            // experiment, which getCurrentVersion also reads.
            Country.TR -> when (version) {
                RegistrationForm.Version.V1 -> createTurkeyFormV1()
                RegistrationForm.Version.V2 -> {
                    when (abTestingProvider.registrationFlowTurkey) {
                        RegistrationFlowTurkey.NEW_UI_NEW_REQUISITES -> getNewRegistrationFormTrNewRequisites()
                        RegistrationFlowTurkey.NEW_UI_OLD_REQUISITES -> getNewRegistrationFormTrOldRequisites()
                        // getCurrentVersion returns V1 for CONTROL, so V2 with CONTROL is reached
                        // only when V2 is requested directly. The two `when` blocks over
                        // registrationFlowTurkey must stay in step.
                        RegistrationFlowTurkey.CONTROL -> throw IllegalArgumentException("unable to build form. we might break experiment")
                    }
                }
            }
            Country.KR -> {
                // KR ignores the version. It requires a birth date with minAge 19 and reuses the
                // ID card photo fields with passport-page titles and translation hints.
                RegistrationForm.factory.createFromBlocks(
                    regionGroup +
                        listOf(
                            HeaderDecor(R.string.profile_fio),
                            NameField(),
                            SurnameField(),

                            HeaderDecor(R.string.profile_email),
                            EmailField(),
                            TextBlock(R.string.registration_email_description),

                            HeaderDecor(R.string.birth_date),
                            BirthDateField(minAge = 19),

                            HeaderDecor(R.string.profile_face_photo),
                            FacePhotoField()
                        ),

                    listOf(
                        HeaderDecor(R.string.profile_passport),
                        IdCardFrontPhotoField(R.string.registration_passport_photo_first, showTranslationHint = true),
                        IdCardBackPhotoField(R.string.registration_passport_photo_second, showTranslationHint = true),

                        HeaderDecor(R.string.bank_account_title),
                        BankAccountDetailsField(false)
                    ) +
                        withGroup(
                            "promo", listOf(
                                HeaderDecor(R.string.input_promo_code_registration_header),
                                PromoCodeField()
                            )
                        )
                )
            }
        }
            .apply { applyFormDefaults() }
            .apply { refreshForCountry(country, abTestingProvider, appConfigProvider) }
    }

    // Registration form for the TR NEW_UI_NEW_REQUISITES flow
    private fun getNewRegistrationFormTrNewRequisites(): RegistrationForm {
        // Differs from the old-requisites form by adding a residential address section with city,
        // province, street and a virtual address field, and by placing the residential PDF step
        // before the criminal record step. The last step is tagged "promo", so toggling that group
        // affects the whole step.
        return RegistrationForm.factory.create(
            createTitled(RegionField(null, regionProviderContract::getRegionById)),

            createSection(
                R.string.registration_step_personal_data_title,
                null,
                listOf<FormBlock>(
                    HeaderDecor(R.string.profile_fio),
                    NameField(),
                    SurnameField(),

                    HeaderDecor(R.string.profile_email),
                    EmailField()
                )
            ),

            createSingle(
                FacePhotoField(
                    R.string.registration_face_photo_title,
                    R.string.registration_face_photo_description
                )
            ),

            createSection(
                R.string.registration_step_personal_data_title,
                null,
                listOf<FormBlock>(
                    HeaderDecor(R.string.profile_passport),
                    IdCardNumberField(3, mask = "00000000000"),

                    HeaderDecor(R.string.iban_number_title),
                    IbanNumberField(mask = "TR00 0000 0000 0000 0000 0000 00", digits = "TR0123456789 ")
                )
            ),

            createSection(
                R.string.registration_address_title,
                null,
                listOf<FormBlock>(
                    HeaderDecor(R.string.registration_address_title),
                    ResidentialCityField(),
                    ResidentialProvinceField(),
                    ResidentialStreetField(),
                    ResidentialAddressVirtualField()
                )
            ),

            createGroup(ResidentialAddressPdfField(), null),
            createGroup(CriminalRecordFileField(), null),
            createGroup(TurkeyCriminalRecordField(), "turkish_tax_plate_record"),

            createSection(
                R.string.profile_transport,
                null,
                listOf<FormBlock>(
                    HeaderDecor(R.string.profile_transport, hasDivider = true),
                    TransportTypeField(),
                )
            ),

            createSingle(DrivingLicenseFrontPhotoField()),

            createSection(
                R.string.input_promo_code_registration_header,
                "promo",
                listOf(
                    HeaderDecor(R.string.input_promo_code_registration_header),
                    PromoCodeField()
                )
            )
        )
    }

    // Registration form for the TR NEW_UI_OLD_REQUISITES flow
    private fun getNewRegistrationFormTrOldRequisites(): RegistrationForm {
        // Matches the new-requisites form except that it has no residential address section and
        // the criminal record step comes before the residential PDF step.
        return RegistrationForm.factory.create(
            createTitled(RegionField(null, regionProviderContract::getRegionById)),

            createSection(
                R.string.registration_step_personal_data_title,
                null,
                listOf<FormBlock>(
                    HeaderDecor(R.string.profile_fio),
                    NameField(),
                    SurnameField(),

                    HeaderDecor(R.string.profile_email),
                    EmailField()
                )
            ),

            createSingle(
                FacePhotoField(
                    R.string.registration_face_photo_title,
                    R.string.registration_face_photo_description
                )
            ),

            createSection(
                R.string.registration_step_personal_data_title,
                null,
                listOf<FormBlock>(
                    HeaderDecor(R.string.profile_passport),
                    IdCardNumberField(3, mask = "00000000000"),

                    HeaderDecor(R.string.iban_number_title),
                    IbanNumberField(mask = "TR00 0000 0000 0000 0000 0000 00", digits = "TR0123456789 ")
                )
            ),

            createGroup(CriminalRecordFileField(), null),
            createGroup(ResidentialAddressPdfField(), null),
            createGroup(TurkeyCriminalRecordField(), "turkish_tax_plate_record"),

            createSection(
                R.string.profile_transport,
                null,
                listOf<FormBlock>(
                    HeaderDecor(R.string.profile_transport, hasDivider = true),
                    TransportTypeField(),
                )
            ),

            createSingle(DrivingLicenseFrontPhotoField()),

            createSection(
                R.string.input_promo_code_registration_header,
                "promo",
                listOf(
                    HeaderDecor(R.string.input_promo_code_registration_header),
                    PromoCodeField()
                )
            )
        )
    }

    private fun createTurkeyFormV1(): RegistrationForm {
        // The transport and working-type blocks are built separately so they can be concatenated
        // with the tax-plate group, the driving-licence blocks and the promo group into the third
        // list.
        val transportTypeBlocks: List<FormBlock> = listOf(
            HeaderDecor(R.string.profile_transport, hasDivider = true),
            TransportTypeField(),

            HeaderDecor(R.string.profile_working_type_section_title, hasDivider = true),
            TurkishWorkingTypeField(),
            TextBlock(R.string.profile_working_type_description)
        )

        // Three block lists. Only the tax-plate record and the promo blocks carry group labels,
        // "turkish_tax_plate_record" and "promo".
        return RegistrationForm.factory.createFromBlocks(
            regionGroup +
                listOf<FormBlock>(
                    HeaderDecor(R.string.profile_fio),
                    NameField(),
                    SurnameField(),

                    SpacerBlock(24),
                    EmailField(),
                    HeaderDecor(R.string.profile_face_photo),
                    FacePhotoField()
                ),

            listOf(
                HeaderDecor(R.string.profile_passport),
                IdCardNumberField(3, mask = "00000000000"),

                HeaderDecor(R.string.iban_number_title),
                IbanNumberField(mask = "TR00 0000 0000 0000 0000 0000 00", digits = "TR0123456789 "),

                HeaderDecor(R.string.profile_criminal_record_title),
                CriminalRecordFileField(),

                HeaderDecor(R.string.profile_residence_document_title),
                ResidentialAddressPdfField()
            ),
            transportTypeBlocks +
                withGroup(
                    "turkish_tax_plate_record", listOf(

                        HeaderDecor(R.string.profile_tax_plate_section_title),
                        TurkeyCriminalRecordField()
                    )
                ) +
                listOf(
                    HeaderDecor(R.string.driving_license_title),
                    DrivingLicenseFrontPhotoField()
                ) +
                withGroup(
                    "promo", listOf<FormBlock>(
                        HeaderDecor(R.string.input_promo_code_registration_header),
                        PromoCodeField()
                    )
                )
        )
    }

    /**
     * A getter, not a stored list, so each access builds a new header and a new RegionField. No
     * two forms share a block instance, and field state is therefore never mixed between them.
     */
    private val regionGroup
        get() = listOf<FormBlock>(
            HeaderDecor(R.string.registration_header_region, hasDivider = true),
            RegionField(null, regionProviderContract::getRegionById)
        )

    /**
     * Reverses saveFormState. Stored values are turned back into a ParamsBuilder and then poured
     * into a freshly built form of the given version.
     */
    private fun loadFormFromStorage(version: RegistrationForm.Version): RegistrationForm {
        val params = ParamsBuilder()
        // Each stored key is matched to a RegistrationParam by paramName, and keys that match none
        // are ignored. The search is linear over all params for every key.
        keyValueStorage.all.forEach { (key, value) ->
            val entry = RegistrationParam.values().find { it.paramName == key }
            if (entry != null) {
                // The try is per entry. A value of the wrong stored type, which fails the cast, or
                // an image that cannot be read drops only that one param, so the rest of the draft
                // still restores.
                try {
                    when (entry.paramType) {
                        ParamType.TEXT -> params.setParam(entry, value as String)
                        ParamType.IMAGE -> params.setParam(entry, loadBitmap(value as String))
                        ParamType.FILE -> params.setParam(entry, getDataFile(value as String))
                        ParamType.BOOLEAN -> params.setParam(entry, value as Boolean)
                    }
                } catch (t: Exception) {
                    Log.logError("Failed to restore registration param ${entry.paramName}", t)
                }
            }
        }
        // -1 is the default when no step was saved.
        val currentStep = keyValueStorage.getInt("currentStep", -1)
        // The base form already has its defaults applied. The metadata and field values are laid
        // over it.
        return createEmptyRegistrationForm(version).apply {
            // Mirrors the PHONE and CODE keys written by saveFormState. The as? casts turn a
            // missing or mistyped value into null.
            groupName = params.getValue(RegistrationParam.PHONE) as? String
            variantName = params.getValue(RegistrationParam.CODE) as? String
            val transport = params.getValue(RegistrationParam.SPEC_TRANSPORT) as? String
            // A stored "3" becomes 3. A missing or non-numeric value becomes null and is passed to
            // VerificationSpec as such.
            val segment = (params.getValue(RegistrationParam.SPEC_SEGMENT) as? String)?.toIntOrNull()
            val shouldShowExplanationWarning = params.getValue(RegistrationParam.SPEC_EXPLANATION_REQUIRED) as? Boolean
            // The spec is rebuilt only when both the transport and the explanation flag were
            // saved. A transport name that findByName does not resolve falls back to SMS.
            if (transport != null && shouldShowExplanationWarning != null) {
                verificationSpec = VerificationSpec(
                    ConfirmationTransport.findByName(transport) ?: ConfirmationTransport.SMS,
                    segment,
                    shouldShowExplanationWarning
                )
            }
            // Each field reads its own value from the params. A field with nothing stored gets
            // whatever readFromRequest does with a missing key.
            steps.forEach { step ->
                step.blocks
                    .filterIsInstance<RegistrationField>()
                    .forEach { it.readFromRequest(params) }
            }
            // Applied again after reading the values, because a restored transport type can change
            // whether the "has_bicycle" group is enabled and whether hasBicycle may stay true.
            applyFormDefaults()
            refreshForCountry(country, abTestingProvider, appConfigProvider)
            // When the stored index is -1 (nothing saved) or matches no step of this form, the
            // form opens on its first step.
            this.currentStep = (
                steps.find { it.index == currentStep } ?: steps.first()
            )
        }
    }

    /**
     * Lazy, so the preferences file is opened on first use from any of the save, clear or load
     * paths. The same private file holds both the field values and the step index.
     */
    private val keyValueStorage: SharedPreferences by lazy {
        context.getSharedPreferences("registration_form_state", Context.MODE_PRIVATE)
    }

    /**
     * Idempotent. It runs when a form is created or restored, on every client config snapshot, and
     * after a RU V1 transport change. The promo group follows the server config flag, and the
     * bicycle group follows the chosen transport.
     */
    private fun RegistrationForm.applyFormDefaults() {
        setControlGroupEnabled("promo", appConfigProvider.serverConfig.isPromoCodeEnabled)
        // findField returns null when this layout has no transport field. The type then stays null
        // and the bicycle group is disabled.
        val transportTypeField: TransportTypeField? = findField(TransportTypeField::class.java)
        val transportTypeCode: Int? = transportTypeField?.transportTypeCode
        // The transport code is matched against the repository's list. A code that matches no
        // entry behaves like no transport chosen.
        val transportType: CourierTransportType? =
            vehicleProviderContract.getTransportTypes().firstOrNull { it.code == transportTypeCode }
        val hasBicycleEnabled = transportType?.isWalkType() ?: false
        val bicycleField = findField(BicycleField::class.java)
        // The user's answer is kept only while the group is enabled. Example: a walk-type
        // transport keeps hasBicycle as is, and switching to any other transport forces it to
        // false.
        bicycleField?.hasBicycle = if (hasBicycleEnabled) bicycleField.hasBicycle else false
        setControlGroupEnabled("has_bicycle", hasBicycleEnabled)
        // Applied to every country's form, but among the layouts here only BR V2 labels blocks
        // with "brazilDocuments".
        setControlGroupEnabled("brazilDocuments", abTestingProvider.courierRegistrationPackageBrazil == CourierRegistrationPackageBrazil.CONTROL)
    }

    /**
     * When client config reports that new registration is not supported, the answer is V1 whatever
     * the experiments say. Otherwise TR follows registrationFlowTurkey, with CONTROL giving V1 and
     * both NEW_UI variants giving V2, and every other country follows
     * isNewRegistrationFlowEnabled.
     */
    override fun getCurrentVersion(): RegistrationForm.Version {
            if (!appConfigProvider.clientConfig.isNewRegistrationSupported) return RegistrationForm.Version.V1
            return when (country) {
                Country.TR -> when (abTestingProvider.registrationFlowTurkey) {
                    RegistrationFlowTurkey.NEW_UI_NEW_REQUISITES -> RegistrationForm.Version.V2
                    RegistrationFlowTurkey.NEW_UI_OLD_REQUISITES -> RegistrationForm.Version.V2
                    RegistrationFlowTurkey.CONTROL -> RegistrationForm.Version.V1
                }
                else -> if (abTestingProvider.isNewRegistrationFlowEnabled) RegistrationForm.Version.V2 else RegistrationForm.Version.V1
            }
        }

    /**
     * Returns null until the version's subject exists and holds a value. A subject created by
     * observeRegistrationForm whose load has not finished also gives null.
     */
    override fun getRegistrationForm(version: RegistrationForm.Version): RegistrationForm? {
        return synchronized(formSubjects) { formSubjects[version] }?.value
    }

    /**
     * The first call for a version starts one background restore. Later calls reuse the subject,
     * so they receive its latest form, including one pushed by fetchRegistrationForm. firstOrError
     * succeeds at once when a value is present and otherwise waits for the restore's onNext.
     */
    override fun observeRegistrationForm(version: RegistrationForm.Version): Single<RegistrationForm> {
        val formSubject: BehaviorSubject<RegistrationForm> = synchronized(formSubjects) {
            formSubjects[version]
                ?: BehaviorSubject.create<RegistrationForm>().also { formSubjects[version] = it }
        }
        // The load Disposable is only checked for presence and is never disposed or removed, so
        // the restore runs at most once per version for the provider's lifetime.
        val loadDisposable: Disposable? = formDisposables[version]
        if (loadDisposable == null) {
            // The load runs on the background scheduler. Its result is pushed into the subject,
            // which feeds the pending firstOrError and any later readers.
            formDisposables[version] = Single.fromCallable { loadFormFromStorage(version) }
                .subscribeOn(Schedulers.background)
                .subscribe { form -> formSubject.onNext(form) }
        }
        // Only the first value is delivered. Later forms pushed into the subject reach only
        // getRegistrationForm and new observe calls.
        return formSubject.firstOrError()
    }

    /**
     * Nothing happens until the Completable is subscribed. The work then runs on the background
     * scheduler, wipes the saved draft and pushes a new empty form.
     */
    override fun fetchRegistrationForm(version: RegistrationForm.Version): Completable {
        return Completable.fromAction { emitForm(version) }
            .subscribeOn(Schedulers.background)
    }

    @SuppressLint("ApplySharedPref")
    override fun saveRegistrationForm(form: RegistrationForm): Completable {
        // Writes the given form's values to storage on the background scheduler. It does not push
        // the form into any subject.
        return Completable.fromAction { saveFormState(form) }
            .subscribeOn(Schedulers.background)
    }

    /**
     * Helpers that wrap blocks into RegistrationStepSpec steps for the create-based layouts. They
     * differ only in where the title comes from and whether a control group is set.
     */
    companion object {
        /**
         * The step title is taken from the file field itself. The group defaults to null, which
         * leaves the step without a control group.
         */
        fun createGroup(block: FileField, group: String? = null) =
            RegistrationStepSpec(block.title, group, listOf(block))

        /**
         * A step with an explicit title resource, an optional control group and any number of
         * blocks.
         */
        fun createSection(
            @StringRes title: Int,
            controlGroup: String? = null,
            blocks: List<FormBlock>
        ): RegistrationStepSpec {
            return RegistrationStepSpec(title, controlGroup, blocks)
        }

        /**
         * The title comes from the field, and no control group is set.
         */
        fun createSingle(block: TitledField) = RegistrationStepSpec(block.title, blocks = listOf(block))

        /**
         * Like createSingle but tied to a control group, as used for the citizenship-dependent and
         * "brazilDocuments" steps.
         */
        fun createControlGroup(controlGroup: String?, block: TitledField) =
            RegistrationStepSpec(block.title, controlGroup, listOf(block))

        /**
         * The title defaults to 0 unless one is given. It is used for the region picker step at
         * the start of each V2 layout.
         */
        fun createTitled(block: FormBlock, @StringRes titleResId: Int = 0) =
            RegistrationStepSpec(titleResId, blocks = listOf(block))

        /**
         * Writes the group name into the label of every block and returns the same list rather
         * than a copy. Each call site therefore passes newly built blocks, since a shared block
         * would carry whichever label was written last.
         */
        fun withGroup(groupName: String, blocks: List<FormBlock>): List<FormBlock> {
            return blocks.apply {
                forEach { it.label = groupName }
            }
        }
    }
}
