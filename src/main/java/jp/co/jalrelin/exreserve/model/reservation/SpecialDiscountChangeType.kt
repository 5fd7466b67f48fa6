package jp.co.jalrelin.exreserve.model.reservation

/**
 * 割引情報変更種別
 */
enum class SpecialDiscountChangeType(val code: String) {
    // 通常
    Normal("0"),
    // 引継
    TakeOver("1"),
    // 座席
    Seats("2"),
    // 列車
    Train("3");
}
