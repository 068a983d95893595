/*
 * Builds the profile settings screen model for the courier's country and sends edited profile
 * values to the server. Text-like values travel as a key-to-value map through saveRequisitesSingle
 * to api.editCourierProfile, and the returned courier is handed to courierProvider.onUserUpdated.
 * Photos and files take a separate path: saveByteArrayRequisite encodes the bytes on the io
 * scheduler, uploads them and passes the response's courier entity to
 * courierProvider.updateCourier. sectionsForCountry picks a fixed, ordered list of sections for
 * the country given at construction. Each section carries a visibility predicate made by
 * anyRequisite, allRequisites or an inline lambda, which findSectionByTag evaluates against the
 * current courier and app configuration.
 */
package com.zenberel.delivery.model.profile_settings

import android.graphics.Bitmap
import app.di.UploadRequisiteFileApi
import app.di.UploadRequisiteFileRequest
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsAddressRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBackpackBlock
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankCard
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankDetailsRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankSelector
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDefaultNavigator
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDeleteAccount
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDesctiptionText
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDriversLicenseRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsFullNameField
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsHasBicycle
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsInstructionLink
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsLanguage
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsPassportRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRecommender
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRegion
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsSberbankCodRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsSelfEmploymentBlock
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTransportType
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsVehicles
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBoolField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsFileField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsPhotoField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsTextField
import com.zenberel.delivery.model.profile_settings.structure.TaggedProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import dates.toApiString
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import my.delivery.R
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.utils.BitmapCodec
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.server.local.KnownInstructionType
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.server_locale.ServerLocaleProvider
import java.io.File
import requisites.BirthDateRequisites
import requisites.BrazilRequisites
import requisites.GstRequisites
import requisites.IndonesiaRequisites
import requisites.KoreaRequisites
import requisites.MalaysiaRequisites
import requisites.MexicoRequisites
import requisites.PassportRequisites
import requisites.PhilippinesRequisites
import requisites.TurkeyRequisites
import requisites.VietnamRequisites

/**
 * The country is fixed when the object is built, so every call to sectionsForCountry returns
 * sections for that country only. Building an instance also stores it in the companion's instance
 * field through the init block below, which is what makes requireInstance work.
 */
class ProfileSettingsProvider(
    private val api: ProfileSettingsApi,
    private val country: Country,
    private val appConfigProvider: AppConfigSource,
    private val serverLocaleProvider: ServerLocaleProvider,
    private val uploadRequisiteFileApi: UploadRequisiteFileApi,
    private val courierProvider: CourierProvider,
) {

    /**
     * Every map-based save method ends here. An empty map never reaches the network and fails at
     * once. Otherwise the edit call's resulting Courier goes to courierProvider.onUserUpdated
     * before downstream subscribers see it. If the API call fails, the error passes through
     * unchanged and onUserUpdated is not called.
     */
    private fun saveRequisitesSingle(requisites: Map<String, Any>): Single<Courier> {
        return when {
            // An empty map fails with NoSuchElementException. Callers that filter out every value
            // therefore get an error rather than a silent success. For example, updateSettings
            // with a list whose fields all return null from toPair ends here, and so does
            // saveRequisitePairs called with no arguments.
            requisites.isEmpty() -> Single.error(NoSuchElementException())
            else -> api.editCourierProfile(requisites).doOnSuccess(courierProvider::onUserUpdated)
        }
    }

    /**
     * A single field follows the same rules as updateSettings. If its toPair() is null, the result is
     * a NoSuchElementException.
     */
    fun saveField(field: ProfileField): Single<Courier> = updateSettings(listOf(field))

    /**
     * Fields whose toPair() is null are dropped, and the remaining pairs become a map. When two
     * fields produce the same key, the later one in the list wins: fields giving ("k", "a") and
     * then ("k", "b") send only "k" to "b". The emitted Courier is the one returned by the edit
     * call after it has gone to courierProvider.onUserUpdated.
     */
    fun updateSettings(fields: List<ProfileField>): Single<Courier> {
        return saveRequisitesSingle(fields.mapNotNull { it.toPair() }.toMap())
    }

    /**
     * Same save as saveRequisitesSingle, but the Courier is discarded. Completion only tells the
     * caller that the edit call succeeded. An empty map still completes with
     * NoSuchElementException, so subscribers need an error handler even when they pass nothing to
     * save.
     */
    fun saveRequisites(requisites: Map<String, Any>): Completable {
        return saveRequisitesSingle(requisites).ignoreElement()
    }

    /** Saves values by requisite key; a null value means none and is not sent. */
    fun updateSettings(requisites: Map<String, Any?>): Completable =
        saveRequisites(requisites.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())

    /**
     * Each Requisite is replaced by its key before the map is built. Two pairs whose requisites
     * share a key collapse into one entry, and the last value wins. Calling with no pairs gives an
     * empty map and therefore a NoSuchElementException.
     */
    fun saveRequisitePairs(vararg requisites: Pair<Requisite, Any>): Completable {
        return saveRequisites(requisites.map { (key, value) -> key.key to value }.toTypedArray().toMap())
    }

    /**
     * The key comes from the photo type, not from a Requisite. BitmapCodec.toBytes runs right away
     * on the calling thread, when savePhoto is called. Only the later encoding and the upload wait
     * for subscription and run off the caller's thread.
     */
    fun savePhoto(type: Photo.Type, bitmap: Bitmap): Completable {
        return saveByteArrayRequisite(type.key, BitmapCodec.toBytes(bitmap))
    }

    /**
     * Same as savePhoto, but the key is taken from the PhotoRequisite. Here too, the bitmap is
     * turned into bytes eagerly, on the calling thread, before the returned Completable is
     * subscribed.
     */
    fun savePhotoRequisite(requisite: PhotoRequisite, photo: Bitmap): Completable {
        return saveByteArrayRequisite(requisite.key, BitmapCodec.toBytes(photo))
    }

    /**
     * The Boolean is sent as whatever toApiString produces for it, so the wire format is decided
     * by that extension and not here. It goes through the map path, so the updated courier reaches
     * courierProvider.onUserUpdated.
     */
    fun saveBoolean(requisite: BooleanRequisite, value: Boolean): Completable {
        return saveRequisites(mapOf(requisite.key to value.toApiString()))
    }

    /**
     * The option is sent as its decimal string. For example, option 2 becomes "2". Nothing here
     * checks it against the requisite's option list, so an out-of-range index is sent as given and
     * any rejection comes from the server.
     */
    fun saveOption(requisite: OptionsListRequisite, option: Int): Completable {
        return saveRequisites(mapOf(requisite.key to option.toString()))
    }

    /**
     * file.readBytes() loads the whole file into memory on the calling thread as soon as saveFile
     * is called. A read failure is therefore thrown from saveFile itself and is not delivered
     * through the Completable's error channel.
     */
    fun saveFile(requisite: FileRequisite, file: File): Completable {
        return saveByteArrayRequisite(requisite.key, file.readBytes())
    }

    /**
     * Shared upload path for photos and files. fromCallable defers building the request until
     * subscription, and subscribeOn(Schedulers.io()) moves that encoding work off the subscriber's
     * thread. flatMap then runs the upload. On success, the response's courierEntity goes to
     * courierProvider.updateCourier, where the map path uses onUserUpdated instead. Unlike the map
     * path, there is no empty-input check, so an empty byte array is still encoded and uploaded.
     */
    private fun saveByteArrayRequisite(key: String, bytes: ByteArray): Completable =
        Single.fromCallable { UploadRequisiteFileRequest(key, BitmapCodec.encode(bytes)) }
            .subscribeOn(Schedulers.io())
            .flatMap(uploadRequisiteFileApi::uploadRequisiteFile)
            .doOnSuccess { courierProvider.updateCourier(it.courierEntity) }
            .ignoreElement()

    /**
     * Returns null when there is no current courier, without building any sections. Otherwise it
     * builds a fresh section list and keeps only the sections whose visibility predicate passes
     * for this courier. It then returns the first of those, in country order, that contains a
     * block whose tag equals the argument. A hidden section is never returned even if it holds the
     * tag, and when two visible sections share a tag, the earlier one wins.
     */
    fun findSectionByTag(tag: String) = courierProvider.getCurrentCourier()?.let { courier ->
        sectionsForCountry()
            .filter {
                // A new data object is built for every section, so configuration and languages are
                // read again on each check. The fourth value, the list of available languages, is
                // the one languageSection destructures. The other callbacks in this class read the
                // courier through courierWithRelations.
                it.visibilityCallback(ProfileSettingsSection.VisibilityCallbackData(
                    courier,
                    appConfigProvider.serverConfig,
                    appConfigProvider.clientConfig,
                    serverLocaleProvider.currentAvailableLanguages()
                ))
            }
            .firstOrNull { section -> section.blocks.any { it.tag == tag } }
    }

    /**
     * Creates new section objects on every call. Some of their content is read at call time: the
     * current courier decides the Russian self-employment title, the server config decides the
     * email section's title and blocks, and the client config decides whether the delete-account
     * block is present. Callers need to call again after those change. The when has no else
     * branch, so it compiles only while these branches cover every Country value, and adding a
     * country means adding a branch here.
     */
    fun sectionsForCountry(): List<ProfileSettingsSection> {
        return when (country) {
            // The Russian list starts with the self-employment section, which is visible only when
            // the courier reports a self-employed status at all. The address section uses
            // allRequisites, so both the registration and residence addresses must be present. The
            // bank card section needs the birth date. The backpack and cash-on-delivery sections
            // are visible for any loaded courier. The transport section has no visibilityCallback,
            // so it gets whatever ProfileSettingsSection uses by default.
            Country.RU -> listOf(
                ProfileSettingsSection(
                    sectionId = R.id.section_id_self_employment,
                    sectionResId = if (courierProvider.getCurrentCourier()?.getRussianSelfEmployedStatus()?.isSelfEmployed() == true) {
                        // Picked only when the status exists and isSelfEmployed() is true. The
                        // choice is made when the list is built, so a status change shows up only
                        // after sectionsForCountry is called again.
                        R.string.tab_self_employed
                    }
                    else {
                        // Covers the cases of no current courier, no status, and a status that is
                        // not self-employed. The screen title stays tab_self_employed in every
                        // case; only the section title changes.
                        R.string.profile_settings_self_employment
                    },
                    screenResId = R.string.tab_self_employed,
                    icon = R.drawable.ic_crown_outlined,
                    blocks = listOf(ProfileSettingsSelfEmploymentBlock()),
                    visibilityCallback = { it.courierWithRelations?.getRussianSelfEmployedStatus() != null },
                    fullScreen = true,
                    bgColorRes = R.color.background_back
                ),

                fullNameSection(
                    BirthDateRequisites.lastName(),
                    BirthDateRequisites.firstName(),
                    PassportRequisites.middleName()
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_passport,
                    sectionResId = R.string.profile_passport,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                            ProfileSettingsDesctiptionText("passport_description", R.string.passport_what_for_desription),
                            ProfileSettingsPassportRussia(),
                            ProfileSettingsPhotoField(PassportRequisites.passportPhoto(), isHiddenWhenNotEditable = true),
                            ProfileSettingsPhotoField(PassportRequisites.passportRegistrationPhoto(), isHiddenWhenNotEditable = true),
                            ProfileSettingsInstructionLink("passport_instruction", R.string.how_to_make_good_photo, R.string.how_to_make_good_photo, KnownInstructionType.HOW_TO_MAKE_PHOTO)

                    ),
                    visibilityCallback = anyRequisite(
                        PassportRequisites.passportNumber(),
                        PassportRequisites.passportIssueDate(),
                        PassportRequisites.passportIssuer(),
                        PassportRequisites.passportDepartmentCode(),
                        PassportRequisites.passportPhoto(),
                        BirthDateRequisites.birthDate(),
                        PassportRequisites.passportRegistrationPhoto(),
                        PassportRequisites.birthPlace()
                    ),
                    saveButtonVisible = true
                ),
                
                ProfileSettingsSection(
                    sectionId = R.id.section_id_address,
                    sectionResId = R.string.profile_address,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsAddressRussia()
                    ),
                    visibilityCallback = allRequisites(PassportRequisites.registrationAddress(), PassportRequisites.residenceAddress()),
                    saveButtonVisible = true
                ),
                
                ProfileSettingsSection(
                    sectionId = R.id.section_id_snils,
                    sectionResId = R.string.profile_snils,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                            ProfileSettingsDesctiptionText("snils_description", R.string.profile_snils_desc),
                            ProfileSettingsTextField(PassportRequisites.snils()),
                            ProfileSettingsPhotoField(PassportRequisites.snilsPhoto()),
                            ProfileSettingsInstructionLink("snils_instruction", R.string.how_to_get_snils_alert_title, R.string.how_to_get_snils, KnownInstructionType.HOW_TO_GET_SNILS)
                    ),
                    visibilityCallback = anyRequisite(
                        PassportRequisites.snilsPhoto(),
                        PassportRequisites.snils()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_tax_id,
                    sectionResId = R.string.profile_inn,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                            ProfileSettingsTextField(PassportRequisites.inn()),
                            ProfileSettingsPhotoField(PassportRequisites.innPhoto()),
                            ProfileSettingsInstructionLink("inn_instruction", R.string.how_to_get_inn_alert_title, R.string.how_to_get_inn, KnownInstructionType.HOW_TO_GET_INN)
                    ),
                    visibilityCallback = anyRequisite(
                        PassportRequisites.innPhoto(),
                        PassportRequisites.inn()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_transport_type,
                    sectionResId = R.string.profile_transport,
                    icon = R.drawable.ic_car_outlined,
                    blocks = listOf(
                        ProfileSettingsTransportType(),
                        ProfileSettingsHasBicycle(),
                        ProfileSettingsDriversLicenseRussia(),
                        ProfileSettingsVehicles()
                    )
                ),

                defaultNavigatorSection(),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_bank_card,
                    sectionResId = R.string.profile_credit_card,
                    icon = R.drawable.ic_card_outlined,
                    blocks = listOf(
                        ProfileSettingsBankCard()
                    ),
                    visibilityCallback = allRequisites(BirthDateRequisites.birthDate())
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_bank_details,
                    sectionResId = R.string.bank_info,
                    icon = R.drawable.ic_bank_account_number_outlined,
                    blocks = listOf(
                            ProfileSettingsBankDetailsRussia()
                    ),
                    visibilityCallback = anyRequisite(
                        PassportRequisites.bankAccountNumber(),
                        PassportRequisites.bankIdentifier()
                    ),
                    saveButtonVisible = true
                ),

                emailAddressSection(),

                recommendersSection(),

                regionSection(),

                languageSection(),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_backpack,
                    sectionResId = R.string.profile_section_backpack,
                    icon = R.drawable.ic_bag_outlined,
                    blocks = listOf(
                        ProfileSettingsBackpackBlock()
                    ),
                    visibilityCallback = { it.courierWithRelations != null },
                    fullScreen = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_sberbank_cod,
                    sectionResId = R.string.profile_sberbank_cod,
                    icon = R.drawable.ic_cod_outline,
                    blocks = listOf(ProfileSettingsSberbankCodRussia()),
                    visibilityCallback = { it.courierWithRelations != null },
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_vkontakte,
                    sectionResId = R.string.profile_vkontakte_title,
                    icon = R.drawable.ic_vkontakte_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(PassportRequisites.vkontakteId()),
                        ProfileSettingsDesctiptionText("vkontakte_description", R.string.profile_vkontakte_id_description, style = ProfileSettingsDesctiptionText.Style.SUBTITLE)
                    ),
                    visibilityCallback = anyRequisite(
                        PassportRequisites.vkontakteId()
                    )
                )
            )

            // The Indian list puts the default navigator first. Its tax section holds only a
            // tagged block and has no visibility callback. The PAN, proof-of-address, transport
            // and bank sections each show as soon as any one of their listed requisites is
            // present. The two bank text fields get the same second argument, "bank_details".
            Country.IN -> listOf(
                defaultNavigatorSection(),
                
                fullNameSection(BirthDateRequisites.firstName(), BirthDateRequisites.lastName()),

                ProfileSettingsSection(
                    sectionId = R.id.section_goods_and_services_tax,
                    sectionResId = R.string.profile_section_goods_and_services_tax,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        TaggedProfileSettingsBlock("gst")
                    )
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_pan_card,
                    sectionResId = R.string.profile_passport,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(GstRequisites.panNumber()),
                        ProfileSettingsPhotoField(GstRequisites.panCardPhoto())
                    ),
                    visibilityCallback = anyRequisite(
                        GstRequisites.panNumber(),
                        GstRequisites.panCardPhoto()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_proof_of_address,
                    sectionResId = R.string.profile_utility_bill,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(GstRequisites.address()),
                        ProfileSettingsPhotoField(GstRequisites.addressProofPhoto()),
                        ProfileSettingsPhotoField(GstRequisites.addressProofBackPhoto())
                    ),
                    visibilityCallback = anyRequisite(
                        GstRequisites.address(),
                        GstRequisites.addressProofPhoto(),
                        GstRequisites.addressProofBackPhoto(),
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_transport_type,
                    sectionResId = R.string.profile_transport,
                    icon = R.drawable.ic_car_outlined,
                    blocks = listOf(
                        ProfileSettingsTransportType(),
                        ProfileSettingsTextField(GstRequisites.vehicleNumber()),
                        ProfileSettingsPhotoField(GstRequisites.vehiclePhoto()),
                        ProfileSettingsPhotoField(GstRequisites.vehicleDocumentPhoto()),
                        ProfileSettingsVehicles()
                    ),
                    visibilityCallback = anyRequisite(
                        GstRequisites.vehicleNumber(),
                        GstRequisites.vehiclePhoto(),
                        GstRequisites.vehicleDocumentPhoto()
                    ),
                    saveButtonVisible = true
                ),

                recommendersSection(),

                emailAddressSection(),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_bank_details,
                    sectionResId = R.string.profile_payment_details,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(GstRequisites.bankAccountNumber(), "bank_details"),
                        ProfileSettingsTextField(GstRequisites.bankCode(), "bank_details")
                    ),
                    visibilityCallback = anyRequisite(
                        GstRequisites.bankAccountNumber(),
                        GstRequisites.bankCode()
                    ),
                    saveButtonVisible = true
                ),

                regionSection(),

                languageSection()

            )
            // The Korean list uses the shared transportSection, which holds only the transport
            // type block, instead of a section with vehicle fields. Its bank section becomes
            // visible when any of the bank, account holder name or account number requisites is
            // present.
            Country.KR -> listOf(
                defaultNavigatorSection(),
                
                fullNameSection(BirthDateRequisites.firstName(), BirthDateRequisites.lastName()),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_passport,
                    sectionResId = R.string.profile_passport,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(KoreaRequisites.idNumber())
                    ),
                    visibilityCallback = anyRequisite(KoreaRequisites.idNumber()),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_proof_of_address,
                    sectionResId = R.string.profile_utility_bill,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(KoreaRequisites.address())
                    ),
                    visibilityCallback = anyRequisite(KoreaRequisites.address()),
                    saveButtonVisible = true
                ),

                emailAddressSection(),

                transportSection(),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_bank_details,
                    sectionResId = R.string.bank_account_title,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsBankSelector(KoreaRequisites.bank()),

                        ProfileSettingsTextField(KoreaRequisites.accountName(), "bank_details"),
                        ProfileSettingsTextField(KoreaRequisites.bankAccountNumber(), "bank_details")
                    ),
                    visibilityCallback = anyRequisite(
                        KoreaRequisites.bank(),
                        KoreaRequisites.bankAccountNumber(),
                        KoreaRequisites.accountName()
                    ),
                    saveButtonVisible = true
                ),

                regionSection(),

                languageSection(),)
            // The Turkish list uses file fields for the address, criminal record and tax plate
            // documents. The criminal record and tax plate sections do not pass saveButtonVisible,
            // and the transport section has no visibility callback.
            Country.TR -> listOf(

                defaultNavigatorSection(),

                fullNameSection(BirthDateRequisites.firstName(), BirthDateRequisites.lastName()),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_id_card,
                    sectionResId = R.string.profile_passport,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(TurkeyRequisites.idNumber())
                    ),
                    visibilityCallback = anyRequisite(TurkeyRequisites.idNumber()),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_address,
                    sectionResId = R.string.profile_address,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(TurkeyRequisites.address()),
                        ProfileSettingsFileField(TurkeyRequisites.addressDocument())
                    ),
                    visibilityCallback = anyRequisite(TurkeyRequisites.address(), TurkeyRequisites.addressDocument()),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_criminal_record,
                    sectionResId = R.string.profile_criminal_record_title,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsFileField(TurkeyRequisites.criminalRecordDocument())
                    ),
                    visibilityCallback = anyRequisite(TurkeyRequisites.criminalRecordDocument())
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_tax_plate,
                    sectionResId = R.string.profile_tax_plate_section_title,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsFileField(TurkeyRequisites.taxPlateDocument())
                    ),
                    visibilityCallback = anyRequisite(TurkeyRequisites.taxPlateDocument())
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_iban,
                    sectionResId = R.string.iban_number_title,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(TurkeyRequisites.iban())
                    ),
                    visibilityCallback = anyRequisite(TurkeyRequisites.iban()),
                    saveButtonVisible = true
                ),

                emailAddressSection(),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_transport_type,
                    sectionResId = R.string.profile_transport,
                    icon = R.drawable.ic_car_outlined,
                    blocks = listOf(
                        ProfileSettingsTransportType(),
                        ProfileSettingsPhotoField(TurkeyRequisites.vehiclePhoto())
                    )
                ),

                recommendersSection(),

                regionSection(),

                languageSection()
            )
            // The Brazilian list has two vehicle-related sections: a vehicle data section with
            // number and document photo, and the shared transportSection. The bank statement
            // section does not pass saveButtonVisible.
            Country.BR -> listOf(
                defaultNavigatorSection(),

                fullNameSection(
                        BirthDateRequisites.firstName(),
                        BirthDateRequisites.lastName()),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_tax_id,
                    sectionResId = R.string.profile_inn,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(BrazilRequisites.taxId()),
                        ProfileSettingsTextField(BrazilRequisites.personalId())
                    ),
                    visibilityCallback = anyRequisite(
                        BrazilRequisites.taxId(),
                        BrazilRequisites.personalId()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_address,
                    sectionResId = R.string.profile_utility_bill,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(BrazilRequisites.address()),
                        ProfileSettingsPhotoField(BrazilRequisites.addressProofPhoto())
                    ),
                    visibilityCallback = anyRequisite(
                        BrazilRequisites.address(),
                        BrazilRequisites.addressProofPhoto()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_bank_details,
                    sectionResId = R.string.bank_account_statement_description,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        // bank statement photos
                        ProfileSettingsPhotoField(BrazilRequisites.bankStatementPhoto()),
                        ProfileSettingsPhotoField(BrazilRequisites.bankStatementBackPhoto())
                    ),
                    visibilityCallback = anyRequisite(
                        BrazilRequisites.bankStatementPhoto(),
                        BrazilRequisites.bankStatementBackPhoto()
                    )
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_vehicle_data,
                    sectionResId = R.string.profile_vehicle_data_section_title,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                            ProfileSettingsTextField(BrazilRequisites.vehicleNumber()),
                            ProfileSettingsPhotoField(BrazilRequisites.vehicleDocumentPhoto())
                    ),
                    visibilityCallback = anyRequisite(
                            BrazilRequisites.vehicleNumber(),
                            BrazilRequisites.vehicleDocumentPhoto()
                    ),
                    saveButtonVisible = true
                ),

                transportSection(),

                recommendersSection(),

                emailAddressSection(),

                regionSection(),

                languageSection()
            )
            // The name requisites are passed in the order first name, last name, second last name.
            // The same order goes to the full name block and to the section's visibility check.
            // Bank details combine a bank selector, an account number and a statement photo.
            Country.MX -> listOf(

                defaultNavigatorSection(),

                fullNameSection(
                        BirthDateRequisites.firstName(),
                        BirthDateRequisites.lastName(),
                        MexicoRequisites.secondLastName()
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_voter_id,
                    sectionResId = R.string.profile_passport,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(MexicoRequisites.voterIdNumber()),
                        ProfileSettingsPhotoField(MexicoRequisites.voterIdPhoto())
                    ),
                    visibilityCallback = anyRequisite(
                        MexicoRequisites.voterIdNumber(),
                        MexicoRequisites.voterIdPhoto()
                    ),
                    saveButtonVisible = true
                ),

                transportSection(),

                emailAddressSection(),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_bank_details,
                    sectionResId = R.string.pagos_data,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                            ProfileSettingsBankSelector(MexicoRequisites.bank()),
                            ProfileSettingsTextField(MexicoRequisites.bankAccountNumber(), "bank_details"),
                            ProfileSettingsPhotoField(MexicoRequisites.bankStatementPhoto())
                    ),
                    visibilityCallback = anyRequisite(
                            MexicoRequisites.bank(),
                            MexicoRequisites.bankAccountNumber(),
                            MexicoRequisites.bankStatementPhoto()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_fiscal_info,
                    sectionResId = R.string.fiscale_data,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(MexicoRequisites.taxId()),
                        ProfileSettingsFileField(MexicoRequisites.taxDocument())
                    ),
                    visibilityCallback = anyRequisite(
                        MexicoRequisites.taxId(),
                        MexicoRequisites.taxDocument()
                    ),
                    saveButtonVisible = true
                ),

                regionSection(),

                languageSection()
            )
            // In the Indonesian list, the transport section also shows when only the transport
            // type requisite is present, even without a vehicle photo. It does not pass
            // saveButtonVisible, while the identity, address and bank sections do.
            Country.ID -> listOf(

                defaultNavigatorSection(),

                fullNameSection(
                    BirthDateRequisites.firstName(),
                    BirthDateRequisites.lastName()
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_id_card,
                    sectionResId = R.string.profile_passport,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(IndonesiaRequisites.idNumber()),
                        ProfileSettingsPhotoField(IndonesiaRequisites.idPhoto())
                    ),
                    visibilityCallback = anyRequisite(
                        IndonesiaRequisites.idNumber(),
                        IndonesiaRequisites.idPhoto()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_address,
                    sectionResId = R.string.profile_address,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(IndonesiaRequisites.address()),
                        ProfileSettingsPhotoField(IndonesiaRequisites.addressProofPhoto())
                    ),
                    visibilityCallback = anyRequisite(
                        IndonesiaRequisites.address(),
                        IndonesiaRequisites.addressProofPhoto()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_transport_type,
                    sectionResId = R.string.profile_transport,
                    icon = R.drawable.ic_car_outlined,
                    blocks = listOf(
                        ProfileSettingsTransportType(),
                        ProfileSettingsPhotoField(IndonesiaRequisites.vehiclePhoto()),
                        ProfileSettingsVehicles()
                    ),
                    visibilityCallback = anyRequisite(
                        BirthDateRequisites.transportType(),
                        IndonesiaRequisites.vehiclePhoto()
                    )
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_bank_details,
                    sectionResId = R.string.bank_account_title,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsBankSelector(IndonesiaRequisites.bank()),
                        ProfileSettingsTextField(IndonesiaRequisites.bankAccountNumber(), "bank_details"),
                        ProfileSettingsTextField(IndonesiaRequisites.bankAccountHolder(), "bank_details")

                    ),
                    visibilityCallback = anyRequisite(
                        IndonesiaRequisites.bank(),
                        IndonesiaRequisites.bankAccountHolder(),
                        IndonesiaRequisites.bankAccountNumber()
                    ),
                    saveButtonVisible = true
                ),

                recommendersSection(),

                emailAddressSection(),

                regionSection(),

                languageSection()
            )
            // The Vietnamese list is the only one with a legal confirmation section, which holds a
            // single photo field and shows only when that photo requisite is present. The
            // transport section shows for the transport type, the vehicle photo or the vehicle
            // number.
            Country.VN -> listOf(

                defaultNavigatorSection(),

                fullNameSection(BirthDateRequisites.firstName(), BirthDateRequisites.lastName()),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_id_card,
                    sectionResId = R.string.profile_passport,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(VietnamRequisites.idNumber()),
                        ProfileSettingsPhotoField(VietnamRequisites.idFrontPhoto()),
                        ProfileSettingsPhotoField(VietnamRequisites.idBackPhoto())
                    ),
                    visibilityCallback = anyRequisite(
                        VietnamRequisites.idNumber(),
                        VietnamRequisites.idFrontPhoto(),
                        VietnamRequisites.idBackPhoto()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_address,
                    sectionResId = R.string.profile_utility_bill,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(VietnamRequisites.address()),
                        ProfileSettingsPhotoField(VietnamRequisites.addressProofPhoto())
                    ),
                    visibilityCallback = anyRequisite(
                        VietnamRequisites.address(),
                        VietnamRequisites.addressProofPhoto()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_transport_type,
                    sectionResId = R.string.profile_transport,
                    icon = R.drawable.ic_car_outlined,
                    blocks = listOf(
                        ProfileSettingsTransportType(),
                        ProfileSettingsPhotoField(VietnamRequisites.vehiclePhoto()),
                        ProfileSettingsTextField(VietnamRequisites.vehicleNumber()),
                        ProfileSettingsVehicles()
                    ),
                    visibilityCallback = anyRequisite(
                        BirthDateRequisites.transportType(),
                        VietnamRequisites.vehiclePhoto(),
                        VietnamRequisites.vehicleNumber()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_bank_details,
                    sectionResId = R.string.profile_payment_details,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsBankSelector(VietnamRequisites.bank()),
                        ProfileSettingsTextField(VietnamRequisites.bankAccountNumber(), "bank_details"),
                        ProfileSettingsTextField(VietnamRequisites.bankAccountHolder(), "bank_details"),
                    ),
                    visibilityCallback = anyRequisite(
                        VietnamRequisites.bank(),
                        VietnamRequisites.bankAccountNumber(),
                        VietnamRequisites.bankAccountHolder()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_legal_confirmation,
                    sectionResId = R.string.profile_legal_confirmation,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsPhotoField(VietnamRequisites.legalConfirmationPhoto())
                    ),
                    visibilityCallback = anyRequisite(VietnamRequisites.legalConfirmationPhoto())
                ),

                emailAddressSection(),

                regionSection(),

                languageSection()
            )
            // The Philippine name section takes four requisites in the order first, middle, last,
            // suffix. The address and tax sections have no visibility callback. The transport
            // section's visibility depends only on the transport type requisite, although it holds
            // license, vehicle and registration fields.
            Country.PH -> listOf(
                defaultNavigatorSection(),

                fullNameSection(
                    BirthDateRequisites.firstName(),
                    PhilippinesRequisites.middleName(),
                    BirthDateRequisites.lastName(),
                    PhilippinesRequisites.nameSuffix()
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_address,
                    sectionResId = R.string.profile_address,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(PhilippinesRequisites.streetAddress(), "address"),
                        ProfileSettingsTextField(PhilippinesRequisites.city(), "address"),
                        ProfileSettingsTextField(PhilippinesRequisites.postalCode(), "address")
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_tax_id,
                    sectionResId = R.string.profile_inn,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsTextField(PhilippinesRequisites.taxId())
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_transport_type,
                    sectionResId = R.string.profile_transport,
                    icon = R.drawable.ic_car_outlined,
                    blocks = listOf(
                        ProfileSettingsTransportType(),
                        ProfileSettingsTextField(PhilippinesRequisites.vehicleNumber()),
                        ProfileSettingsPhotoField(PhilippinesRequisites.driverLicensePhoto()),
                        ProfileSettingsPhotoField(PhilippinesRequisites.vehiclePhoto()),
                        ProfileSettingsPhotoField(PhilippinesRequisites.vehicleRegistrationPhoto()),
                        ProfileSettingsVehicles()
                    ),
                    visibilityCallback = anyRequisite(
                        BirthDateRequisites.transportType()
                    ),
                    saveButtonVisible = true
                ),

                recommendersSection(),

                emailAddressSection(),

                regionSection(),

                languageSection()
            )
            // In the Malaysian list, the identity section puts the photo before the number, and
            // the transport section has no visibility callback. The bank section adds a boolean
            // field and shows when any one of its five requisites is present.
            Country.MY -> listOf(

                defaultNavigatorSection(),

                fullNameSection(BirthDateRequisites.firstName(), BirthDateRequisites.lastName()),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_id_card,
                    sectionResId = R.string.profile_passport,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsPhotoField(MalaysiaRequisites.idPhoto()),
                        ProfileSettingsTextField(MalaysiaRequisites.idNumber())
                    ),
                    visibilityCallback = anyRequisite(
                        MalaysiaRequisites.idPhoto(),
                        MalaysiaRequisites.idNumber()
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_transport_type,
                    sectionResId = R.string.profile_transport,
                    icon = R.drawable.ic_car_outlined,
                    blocks = listOf(
                        ProfileSettingsTransportType(),
                        ProfileSettingsTextField(MalaysiaRequisites.vehicleNumber()),
                        ProfileSettingsPhotoField(MalaysiaRequisites.vehiclePhoto())
                    ),
                    saveButtonVisible = true
                ),

                ProfileSettingsSection(
                    sectionId = R.id.section_id_bank_details,
                    sectionResId = R.string.bank_account_title,
                    icon = R.drawable.ic_address_book_outlined,
                    blocks = listOf(
                        ProfileSettingsBankSelector(MalaysiaRequisites.bank()),
                        ProfileSettingsTextField(MalaysiaRequisites.bankAccountNumber()),
                        ProfileSettingsTextField(MalaysiaRequisites.bankAccountHolder()),
                        ProfileSettingsTextField(MalaysiaRequisites.bankAccountHolderId()),
                        ProfileSettingsBoolField(MalaysiaRequisites.bankAccountOwnedByCourier())
                    ),
                    visibilityCallback = anyRequisite(
                        MalaysiaRequisites.bank(),
                        MalaysiaRequisites.bankAccountNumber(),
                        MalaysiaRequisites.bankAccountHolder(),
                        MalaysiaRequisites.bankAccountHolderId(),
                        MalaysiaRequisites.bankAccountOwnedByCourier()
                    ),
                    saveButtonVisible = true
                ),

                emailAddressSection(),

                regionSection(),

                languageSection()
            )
        }
    }

    /**
     * Minimal transport section with only the transport type block and no visibility callback or
     * save button flag. The Korean, Brazilian and Mexican lists use it.
     */
    private fun transportSection() =
            ProfileSettingsSection(
                    sectionId = R.id.section_id_transport_type,
                    sectionResId = R.string.profile_transport,
                    icon = R.drawable.ic_car_outlined,
                    blocks = listOf(
                            ProfileSettingsTransportType()
                    )
            )

    /**
     * Region section shared by every country branch. It has no visibility callback, so its
     * visibility follows the ProfileSettingsSection default.
     */
    private fun regionSection() =
            ProfileSettingsSection(
                    sectionId = R.id.section_id_region,
                    sectionResId = R.string.profile_change_region_title,
                    icon = R.drawable.ic_globe_outlined,
                    blocks = listOf(
                            ProfileSettingsRegion()
                    )
            )

    /**
     * Returns a predicate that is true only when the courier reports every given requisite through
     * hasRequisite. A null courier counts as missing, so any non-empty list then yields false. For
     * example, a Russian courier with a registration address but no residence address fails the
     * address section's check at the second requisite.
     */
    private fun allRequisites(vararg requisites: Requisite): (ProfileSettingsSection.VisibilityCallbackData) -> Boolean = visibilityCallback@ {
        // Stops at the first requisite that is missing or cannot be checked. The `!= true`
        // comparison treats both false and null (no courier) as missing.
        requisites.forEach { requisite ->
            if (it.courierWithRelations?.hasRequisite(requisite) != true) return@visibilityCallback false
        }
        // Reached only after every requisite has passed. With no requisites at all it is reached
        // right away, so the predicate is true even when courierWithRelations is null.
        return@visibilityCallback true
    }

    /**
     * Returns a predicate that is true when at least one requisite is reported present. A null
     * courier counts as false for each one, and an empty list gives false. Unlike allRequisites,
     * it stops at the first hit. For example, a courier with only the SNILS number and no SNILS
     * photo passes the SNILS section's check.
     */
    private fun anyRequisite(vararg requisites: Requisite): (ProfileSettingsSection.VisibilityCallbackData) -> Boolean = { data ->
        requisites.any { data.courierWithRelations?.hasRequisite(it) ?: false }
    }

    /**
     * Holds a description and two recommender blocks built with 0 and 1. The section is visible
     * only when the courier has the recommender requisite. The Russian, Indian, Turkish,
     * Brazilian, Indonesian and Philippine lists include it.
     */
    private fun recommendersSection() =
            ProfileSettingsSection(
                    sectionId = R.id.section_id_recommenders,
                    sectionResId = R.string.profile_recommenders,
                    icon = R.drawable.ic_star_outlined,
                    blocks = listOf(
                            ProfileSettingsDesctiptionText("recommenders_description", R.string.profile_recommenders_description),
                            ProfileSettingsRecommender(0),
                            ProfileSettingsRecommender(1)
                    ),
                    visibilityCallback = anyRequisite(BirthDateRequisites.recommender()),
                    saveButtonVisible = true
            )

    /**
     * Default navigator section with a separate screen title and no visibility callback. Every
     * country branch includes it; the Russian list places it after transport, and all others place
     * it first.
     */
    private fun defaultNavigatorSection() =
        ProfileSettingsSection(
                sectionId = R.id.section_id_default_navigator,
                sectionResId = R.string.profile_section_navigator,
                screenResId = R.string.default_navigator_profile,
                icon = R.drawable.ic_map_outlined,
                blocks = listOf(
                        ProfileSettingsDefaultNavigator()
                )
        )

    /**
     * The title and the marketing-agreement block depend on the server flag read once when the
     * section is built. Visibility, in contrast, is decided later from the serverConfig inside the
     * callback data. The two agree when the section is built and checked together, as
     * findSectionByTag does.
     */
    private fun emailAddressSection(): ProfileSettingsSection {

        // Read from appConfigProvider at build time. Later config changes affect an already built
        // section only through its visibility callback.
        val isAskingCourierAgreeToReceiveMarketingNotificationsEnabled
                = appConfigProvider.serverConfig.isAskingCourierAgreeToReceiveMarketingNotificationsEnabled

        // The description block is given the email requisite's key as its first argument, and it
        // sits before the email text field.
        return ProfileSettingsSection(
            sectionId = R.id.section_id_email,
            sectionResId = if (isAskingCourierAgreeToReceiveMarketingNotificationsEnabled) R.string.profile_settings_email_and_mailings else R.string.profile_email,
            icon = R.drawable.ic_email_outlined,
            blocks = listOf(
                ProfileSettingsDesctiptionText(BirthDateRequisites.email().key, R.string.profile_section_email_hint),
                ProfileSettingsTextField(BirthDateRequisites.email())
            ).let {
                // When the flag is on, the marketing agreement boolean field is appended after the
                // email field. `plus` creates a new list, so the original two-item list is left
                // unchanged.
                if (isAskingCourierAgreeToReceiveMarketingNotificationsEnabled) {
                    it.plus(ProfileSettingsBoolField(BirthDateRequisites.marketingNotificationsAgreement()))
                } else {
                    // With the flag off, the section has just the description and the email field,
                    // and its title is the plain email title.
                    it
                }
            },
            visibilityCallback = { data ->
                anyRequisite(BirthDateRequisites.email())(data) ||
                        data.serverConfig.isAskingCourierAgreeToReceiveMarketingNotificationsEnabled
            },
            saveButtonVisible = true
        )}

    /**
     * The name requisites arrive in the caller's order and are spread into one full name block, so
     * each country decides the field order. listOfNotNull removes the delete-account block when
     * deleteAccountBlock returns null, which leaves two blocks.
     */
    private fun fullNameSection(vararg requisites: TextRequisite): ProfileSettingsSection {
        return ProfileSettingsSection(
            sectionId = R.id.section_id_full_name,
            sectionResId = R.string.profile_section_personal,
            icon = R.drawable.ic_address_book_outlined,
            blocks = listOfNotNull(
                ProfileSettingsFullNameField(*requisites),
                ProfileSettingsPhotoField(BirthDateRequisites.profilePhoto()),
                deleteAccountBlock()),
            visibilityCallback = visibilityCallback@ {
                // Visible when any name requisite or the profile photo is present, or when account
                // deletion is enabled. For example, a courier with no name fields and no photo
                // still sees this section when deletion is enabled, so the delete block stays
                // reachable. The deletion flag is read from appConfigProvider directly, not from
                // the callback's clientConfig.
                return@visibilityCallback anyRequisite(*requisites)(it) || anyRequisite(BirthDateRequisites.profilePhoto())(it)
                        || appConfigProvider.clientConfig.isDeleteAccountEnabled()
            },
            saveButtonVisible = true
        )
    }

    /**
     * Checked when the section list is built. If deletion is enabled later, the block appears only
     * in lists built after that.
     */
    private fun deleteAccountBlock() = if (appConfigProvider.clientConfig.isDeleteAccountEnabled()) {
        // A new block on each call. The null from the else branch is what listOfNotNull in
        // fullNameSection filters out.
        ProfileSettingsDeleteAccount()
    } else null

    /**
     * Language section shared by every country branch. The callback takes only the fourth
     * component of the data, the available languages, so one language or none hides the section.
     */
    private fun languageSection() = ProfileSettingsSection(
                    sectionId = R.id.section_id_language,
                    sectionResId = R.string.profile_change_language_title,
                    icon = R.drawable.ic_globe_outlined,
                    blocks = listOf(
                            ProfileSettingsLanguage()
                    ),
                    // shown only when there is a language to switch to
                    visibilityCallback = { (_, _, _, availableLanguages) -> availableLanguages.size > 1 }
    )

    /**
     * Holds a process-wide reference to the most recently built provider, so code without
     * injection can reach it.
     */
    companion object {
        // Set only by the init block. Each new instance replaces the previous reference, and
        // nothing here clears it.
        private var instance: ProfileSettingsProvider? = null

        // Returns the stored provider, or throws IllegalStateException when no
        // ProfileSettingsProvider has been built yet. Calling it before construction is therefore
        // a crash, not a null.
        fun requireInstance() =
                instance
                        ?: throw IllegalStateException(
                                "Inject ${Companion::class.java.simpleName} at Application.onCreate()"
                        )
    }

    /**
     * Runs during construction, after the constructor properties are assigned, so the instance it
     * publishes already has its dependencies.
     */
    init {
        // The last constructed object wins. With two instances, for example for different
        // countries, requireInstance returns the newer one.
        instance = this
    }
}
