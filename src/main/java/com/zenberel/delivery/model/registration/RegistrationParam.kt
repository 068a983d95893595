package com.zenberel.delivery.model.registration

enum class RegistrationParam(
    override val paramName: String,
    override val paramType: ParamType,
    override val isVirtualParameter: Boolean = false
) : FormParam {
    /**
     * Номер телефона
     */
    PHONE("phone", ParamType.TEXT),

    /**
     * Код авторизации
     */
    CODE("code", ParamType.TEXT),

    /**
     * Идентификатор транспорта
     */
    SPEC_TRANSPORT("spec_transport", ParamType.TEXT),

    /**
     * Сегмент
     */
    SPEC_SEGMENT("spec_segment", ParamType.TEXT),

    /**
     * Требуется ли воткнуть экран "Что умеет курьер?"
     */
    SPEC_EXPLANATION_REQUIRED("spec_explanation_required", ParamType.BOOLEAN),

    /**
     * Идентификатор региона, в который регистрируется курьер
     */
    REGION_ID("region_id", ParamType.TEXT),

    /**
     * Имя
     */
    NAME("user_name", ParamType.TEXT),

    /**
     * Фамилия
     */
    SURNAME("user_surname", ParamType.TEXT),

    /**
     * Приставка к фамилии
     */
    SURNAME_SUFFIX("name_suffix", ParamType.TEXT),

    /**
     * Девичья фамилия матери
     */
    MOTHER_NAME("mother_last_name", ParamType.TEXT),

    /**
     * Отчество
     */
    MIDDLE_NAME("user_middlename", ParamType.TEXT),

    /**
     * Почта
     */
    EMAIL("email", ParamType.TEXT),

    /**
     * Фото лица
     */
    FACE_PHOTO("face_photo", ParamType.IMAGE),

    /**
     * Дата рождения
     */
    BIRTH_DATE("date_of_birth", ParamType.TEXT),

    /**
     * Серия и номер паспорта
     */
    PASSPORT_SERIES_NUMBER("passport_number", ParamType.TEXT),

    /**
     * фото 1-й страницы паспорта
     */
    PASSPORT_PHOTO1("passport_first_page", ParamType.IMAGE),

    /**
     * фото 2-й страницы паспорта
     */
    PASSPORT_PHOTO2("passport_second_page", ParamType.IMAGE),

    /**
     * фото СНИЛС
     */
    SNILS_PHOTO("snils_photo", ParamType.IMAGE),

    /**
     * фото ИНН
     */
    INN_PHOTO("inn_photo", ParamType.IMAGE),

    /**
     * ФИО экстренного контакта
     */
    EMERGENCY_CONTACT_PERSON("emergency_contact_person", ParamType.TEXT),

    /**
     * Телефон экстренного контакта
     */
    EMERGENCY_CONTACT_PHONE("emergency_contact_phone", ParamType.TEXT),

    /**
     * Фиксируем, что человек подтвердил правила нашего сервиса
     */
    RULES_ACCEPTED("rules_accepted", ParamType.TEXT),

    /**
     * CURP номер
     */
    CURP_NUMBER("curp_number", ParamType.TEXT),

    /**
     * Фото лицевой стороны документа-пропуска избирателя
     */
    VOTER_ID_CARD_FRONT_PHOTO("voter_id_card_front_photo", ParamType.IMAGE),

    /**
     * Фото тыльной стороны документа-пропуска избирателя
     */
    VOTER_ID_CARD_BACK_PHOTO("voter_id_card_back_photo", ParamType.IMAGE),

    /**
     * CIF-файл
     */
    CIF_FILE("cif_pdf", ParamType.FILE),

    /**
     * Номер CLABE
     */
    CLABE_NUMBER("clabe_number", ParamType.TEXT),

    /**
     * Фото выписки по счету
     */
    ACCOUNT_STATUS_PHOTO("account_status_photo", ParamType.IMAGE),

    /**
     * Статус "юрлицо" или "физлицо"
     */
    LEGAL_ENTITY("is_legal", ParamType.BOOLEAN),

    /**
     * Номер водительских прав
     */
    DRIVING_LICENSE_NUMBER("driving_license_number", ParamType.TEXT),

    /**
     * Фото водительского удостоверения
     */
    DRIVING_LICENSE_PHOTO("driving_license_photo", ParamType.IMAGE),

    /**
     * Фото лицевой стороны водительского удостоверения
     */
    DRIVING_LICENSE_FRONT_PHOTO("driving_license_front_photo", ParamType.IMAGE),

    /**
     * Фото подтверждения адреса проживания
     */
    ADDRESS_CONFIRMATION_PHOTO("address_confirmation_photo", ParamType.IMAGE),

    /**
     * Фото лицевой стороны подтверждения адреса проживания
     */
    ADDRESS_CONFIRMATION_FRONT_PHOTO("address_confirmation_front_photo", ParamType.IMAGE),

    /**
     * Фото тыльной стороны подтверждения адреса проживания
     */
    ADDRESS_CONFIRMATION_BACK_PHOTO("address_confirmation_back_photo", ParamType.IMAGE),

    /**
     * Фото сертификата о создании юрлица
     */
    LEGAL_CERTIFICATE_PHOTO("legal_certificate_photo", ParamType.IMAGE),

    /**
     * Фото удостоверения представителя юрлица
     */
    LEGAL_CONFIRMATION_PHOTO("legal_confirmation_photo", ParamType.IMAGE),

    /**
     * Фото лицевой стороны выписки по счету
     */
    BANK_ACCOUNT_STATEMENT_FRONT_PHOTO("bank_account_statement_photo", ParamType.IMAGE),

    /**
     * Фото тыльной стороны выписки по счету
     */
    BANK_ACCOUNT_STATEMENT_BACK_PHOTO("bank_account_statement_back_photo", ParamType.IMAGE),

    /**
     * Банк (Если страна не имеет справочника с deep_link_url)
     */
    BANK_ID("bank_id", ParamType.TEXT),

    /**
     * БИК (Россия)
     */
    RUSSIA_BIC("paysys_id", ParamType.TEXT),

    /**
     * Счет (Россия)
     */
    RUSSIA_BANK_ACCOUNT_NUMBER("paysys_account", ParamType.TEXT),

    /**
     * Номер счета (все страны, кроме России)
     */
    BANK_ACCOUNT_NUMBER("bank_account_number", ParamType.TEXT),

    /**
     * Имя владельца счета
     */
    BANK_ACCOUNT_HOLDER_NAME("bank_account_holder_name", ParamType.TEXT),

    /**
     * Фото лицевой стороны удостоверения
     */
    ID_CARD_FRONT_PHOTO("id_card_front_photo", ParamType.IMAGE),

    /**
     * Фото тыльной стороны удостоверения
     */
    ID_CARD_BACK_PHOTO("id_card_back_photo", ParamType.IMAGE),

    /**
     * Номер удостоверения
     */
    ID_CARD_NUMBER("id_card_number", ParamType.TEXT),

    /**
     * Улица или адрес построчно (Филипины)
     */
    PH_ADDRESS_STREET("home_street", ParamType.TEXT),

    /**
     * Город проживания (Филипины)
     */
    PH_ADDRESS_CITY("home_city", ParamType.TEXT),

    /**
     * Регион проживания (Филипины)
     */
    PH_ADDRESS_PROVINCE("home_province", ParamType.TEXT),

    /**
     * Номерной знак транспортного средства (Вьетнам)
     */
    VN_VEHICLE_REGISTRATION_PLATE("vehicle_registration_plate", ParamType.TEXT),

    /**
     * Адрес (Вьетнам)
     */
    VN_ADDRESS("residential_address", ParamType.TEXT),

    /**
     * Номер IBAN
     */
    IBAN_NUMBER("iban_number", ParamType.TEXT),

    /**
     * Документ об отсутствии судимости
     */
    CRIMINAL_RECORD_FILE("criminal_record_pdf", ParamType.FILE),

    /**
     * Адрес проживания одной строкой
     */
    RESIDENTIAL_ADDRESS("residential_address", ParamType.TEXT),

    /**
     * PDF-файл с адресом проживания
     */
    RESIDENTIAL_ADDRESS_PDF("residential_address_pdf", ParamType.FILE),

    /**
     * ID виртуального параметра города в адресе проживания
     */
    RESIDENTIAL_ADDRESS_VIRTUAL_CITY("residential_address_virtual_city", ParamType.TEXT, true),

    /**
     * ID виртуального параметра улицы в адресе проживания
     */
    RESIDENTIAL_ADDRESS_VIRTUAL_STREET("residential_address_virtual_street", ParamType.TEXT, true),

    /**
     * ID виртуального параметра района/штата в адресе проживания
     */
    RESIDENTIAL_ADDRESS_VIRTUAL_PROVINCE("residential_address_virtual_province", ParamType.TEXT, true),

    /**
     * Фото свидетельства налогоплательщика
     */
    TAX_ID_PHOTO("cif_photo", ParamType.IMAGE),

    /**
     * ИНН (Австралия)
     */
    TAX_ID_NUMBER("tax_id_number", ParamType.TEXT),

    /**
     * CPF (Бразилия)
     */
    TAX_ID_NUMBER_BRAZIL("cpf_number", ParamType.TEXT),

    /**
     * CNPJ (Бразилия)
     */
    TAX_ID_NUMBER_LEGAL_BRAZIL("cnpj_number", ParamType.TEXT),

    /**
     * Фото NBI clearance (Филипины)
     */
    NBI_CLEARANCE_PHOTO("nbi_clearance_photo", ParamType.IMAGE),

    /**
     * Фото Vehicle orcr (Филипины)
     */
    VEHICLE_ORCR_PHOTO("vehicle_orcr_photo", ParamType.IMAGE),

    /**
     * PAN Card
     */
    PAN_CARD_PHOTO("pan_card_photo", ParamType.IMAGE),

    /**
     * PAN-код
     */
    PAN_NUMBER("pan_number", ParamType.TEXT),

    /**
     * Транспорт
     */
    TRANSPORT_TYPE("vehicle_type_id", ParamType.TEXT),

    /**
     * Есть ли велосипед
     */
    HAS_BICYCLE("has_bicycle", ParamType.BOOLEAN),

    /**
     * Наличие гражданства (Турция)
     */
    CITIZENSHIP("citizenship", ParamType.TEXT),

    /**
     * Тип предполагаемого трудоустройства (Сингапур)
     */
    PREFERRED_EMPLOYMENT_TYPE("employment_type", ParamType.TEXT),

    /**
     * Тип трудоустройства (Турция)
     */
    TR_WORKING_TYPE("working_type", ParamType.TEXT),

    /**
     * Фото удостоверения о регистрации номерного знака (Турция)
     */
    TR_TAX_PLATE_RECORD("tax_plate_record_pdf", ParamType.FILE),

    /**
     * Промокод
     */
    PROMO_CODE("referral_promo_code", ParamType.TEXT),

    /**
     * Номер счета в банке (для Индии)
     */
    IN_BANK_ACCOUNT_NUMBER("account_number", ParamType.TEXT),

    /**
     * IFSC код (для Индии)
     */
    IN_IFSC_NUMBER("ifsc_number", ParamType.TEXT),

    /**
     * Подтверждение соблюдения GST (для Индии)
     */
    IN_GST_COMPLIANCE_ACKNOWLEDGEMENT_STATUS("gst_compliance_acknowledgement_status", ParamType.TEXT),

    /**
     * Tax license plate. Бразилия
     */
    BR_REGISTRATION_PLATE("vehicle_registration_plate", ParamType.TEXT),

    /**
     * CRV photo. Бразилия
     */
    BR_REGISTRATION_PHOTO("crv_photo", ParamType.IMAGE),

    /**
     * Номерной знак транспортного средства (Вьетнам, Индонезия, Малайзия)
     */
    VEHICLE_REGISTRATION_PLATE("vehicle_registration_plate", ParamType.TEXT)
}
