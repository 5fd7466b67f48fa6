/*
 * Names the page states the app tells apart: normal, login, dummy and many error and notice cases,
 * carrying no further data.
 */
package jp.co.jalrelin.exreserve.model.enums

enum class PageType {
  NORMAL,
  LOGIN,
  DUMMY,
  ALERT_ERROR,
  FAILED_ERROR,
  UNRECOVERABLE_ERROR,
  SORRY_ERROR,
  CREDIT_CARD_EXPIRED,
  MAXIMUM_RESERVED_COUNT,
  UN_AGREE_FOREIGN_MEMBER,
  ALERT_CARD_INPUT_INVALID,
  FAILED_CARD_INPUT_INVALID,
  UN_AGREE_EXIC_ERROR,
  UN_AGREE_MEMBERSHIP,
  RETRY_SMART_EX_LOGIN,
  TRAINS_CURRENTLY_SUSPENDED_FOR_SALE
}
