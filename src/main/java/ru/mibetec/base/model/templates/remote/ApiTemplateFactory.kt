package ru.mibetec.base.model.templates.remote

import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.local.ApiTemplateParam

/**
 * Turns a template read from the server into an [ApiTemplate]; a template without values has none.
 */
object ApiTemplateFactory {

    @JvmStatic
    fun create(dto: ApiTemplateDto): ApiTemplate =
        ApiTemplate(dto.template.orEmpty(), dto.values.orEmpty().map { ApiTemplateParam.fromRemote(it) })
}

fun ApiTemplateDto.toApiTemplate(): ApiTemplate = ApiTemplateFactory.create(this)
