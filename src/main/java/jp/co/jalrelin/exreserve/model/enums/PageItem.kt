/*
 * Page item kinds, each tagged with a private numeric code.
 */
package jp.co.jalrelin.exreserve.model.enums

// 各ページの項目定義
enum class PageItem(private val code: Int) {
  TIME(0),
  NUMBER(1),
  NON_RESERVE(2),
  CUSTOM1(3),
  CUSTOM2(4),
  PULLDOWN(5)
}
