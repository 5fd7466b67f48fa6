package jp.co.jalrelin.exreserve.util

/**
 * Rules on a member's registered mail addresses, phone number and card company code that decide
 * which mail inputs a screen offers.
 */
object CustomerModelUtil {

    /** Japan's country calling code; any other prefix is an overseas number. */
    private const val JAPAN_TEL_PREFIX = "81"

    /** A mail address is registered when there is one. */
    fun isRegisteredMail(mailAddress: String?): Boolean = !mailAddress.isNullOrEmpty()

    /**
     * Same rule as isRegisteredMail: any non-empty address.
     */
    fun isApplicable(mailAddress: String?): Boolean = isRegisteredMail(mailAddress)

    /**
     * Same rule as isRegisteredMail as well.
     */
    fun isForeignUserWholeJR(mailAddress: String?): Boolean = isRegisteredMail(mailAddress)

    /**
     * "81" and "+81" count as Japan, and null or empty is never overseas. Only a leading "+" is
     * dropped, so "081" counts as overseas.
     */
    fun isOverseasTelPrefix(telPrefix: String?): Boolean =
        !telPrefix.isNullOrEmpty() && telPrefix.removePrefix("+") != JAPAN_TEL_PREFIX

    /** A member who joined through a card company has its code. */
    fun isJoin(cardCompanyCode: String?): Boolean = !cardCompanyCode.isNullOrEmpty()

    /**
     * This and isPhoneExtensionNotAllowedPerEmail are the same rule as isJoin.
     */
    fun isMailTypeHidden(cardCompanyCode: String?): Boolean = isJoin(cardCompanyCode)

    fun isPhoneExtensionNotAllowedPerEmail(cardCompanyCode: String?): Boolean = isJoin(cardCompanyCode)
}
