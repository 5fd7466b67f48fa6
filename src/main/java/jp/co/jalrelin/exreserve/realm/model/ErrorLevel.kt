/*
 * Lists the error levels that MessageDefine derives from its filled text blocks.
 */
package jp.co.jalrelin.exreserve.realm.model

/**
 * このファイルの意図
 *   エラーメッセージのレベルを表現するためのenum.
 */
enum class ErrorLevel {
    LEVEL_ALERT,
    LEVEL_ERROR_1,
    LEVEL_ERROR_2,
    LEVEL_UNDEFINED,
}
