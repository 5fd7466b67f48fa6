package jp.co.jalrelin.exreserve.localize.generated

import jp.co.jalrelin.exreserve.localize.LocalizeMap

/**
 * Generated English table: Japanese labels the app shows from server data, with their English
 * text. Keys write a newline as U+00A5 followed by "n" (see LocalizeMap.translate).
 */
class LocalizeEnMap : LocalizeMap() {

    init {
        addTranslation("\u5230\u7740", "Arrival")
        addTranslation("\u51fa\u767a", "Departure")
        addTranslation("喫煙ルーム付近", "Near smoking room")
        addTranslation("喫煙", "Smoking")
        addTranslation("禁煙", "Non-smoking")
        addTranslation("未使用", "Unused")
        addTranslation("使用済", "Used")
        addTranslation("使用中", "In use")
        addTranslation("一部使用済", "Partly used")
        addTranslation("払戻済", "Refunded")
        addTranslation("受取済", "Received")
        addTranslation("出場済", "Exited")
        addTranslation("出場済*", "Exited*")
        addTranslation("出場済**", "Exited**")
        addTranslation("入場済", "Entered")
        addTranslation("入場済*", "Entered*")
    }
}
