package com.zenberel.delivery.model.user.requisites.structure

/** The kind of field that edits a requisite. */
enum class RequisiteType {
    TEXT,
    PHOTO,
    FILE,
    CHECKBOX,
    DATE,
    OPTIONS_LIST,
}
