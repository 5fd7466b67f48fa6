/*
 * Two kinds of reservation modification, carrying no code or data.
 */
package jp.co.jalrelin.exreserve.model.enums

enum class ModifyReserveType {
  CHANGE, // 変更
  REFUND, // 払い戻し
}
