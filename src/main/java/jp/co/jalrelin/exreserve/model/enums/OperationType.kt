/*
 * Decodes purchase, cancel and refund operation codes 1 to 5; any other code makes first throw
 * NoSuchElementException.
 */
package jp.co.jalrelin.exreserve.model.enums

enum class OperationType(
  private val code: Int
) {
  PURCHASE(1),
  CANCEL_NOT_PURCHASE(2),
  REFUND_WITH_PURCHASE(3),
  CANCEL_WITH_PURCHASE(4),
  REFUND_NOT_PURCHASE(5);

  companion object {
    fun fromCode(code: Int): OperationType {
      return values().first { it.code == code }
    }
  }
}
