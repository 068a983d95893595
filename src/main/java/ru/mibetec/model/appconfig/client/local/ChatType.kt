/*
 * Chat types identified by string labels. findByLabel scans them in order and returns null for a
 * null or unmatched label; "web_form" gives WEB_FORM.
 */
package ru.mibetec.model.appconfig.client.local

enum class ChatType(var label: String) {
    INTERCOM("intercom"),
    WEB_FORM("web_form"),
    JIVOSITE("jivosite"),
    KAKAO_TALK("kakao_talk"),
    ;

    companion object {
        fun findByLabel(key: String?): ChatType? {
            for (type in values())
                if (type.label == key)
                    return type
            return null
        }
    }
}
