@file:JvmName("CreditCardAuthScreenTypeKt")

package jp.co.jalrelin.exreserve.model.creditcard_auth

import java.net.URLEncoder

/**
 * Builds the form body for the screen's URL. Values other than backUrl are inserted as they are,
 * so any '&' or '=' inside them would split the fields.
 */
fun CreditCardAuthScreenType.toQueryString(): String {
    return when (this) {
        is CreditCardAuthScreenType.IdEntification -> with(idEntification) {
            // backUrl may arrive with HTML-escaped "&amp;"; it is unescaped first so the encoding
            // below yields "%26", not "%26amp%3B".
            val backUrlReplace = backUrl.replace("&amp;", "&")
            "tourokuKbn=$tourokuKbn&" +
                "merchantId=$merchantId&" +
                "accountToken=$accountToken&" +
                "expiryDate=$expiryDate&" +
                "orderNum=$orderNum&" +
                "amount=$amount&" +
                "taxAndDeliCharge=$taxAndDeliCharge&" +
                "shopID=$shopID&" +
                "backUrl=${URLEncoder.encode(backUrlReplace, "UTF-8")}&" +
                "authenticationInd=$authenticationInd&" +
                "threeDSReqAuthMethod=$threeDSReqAuthMethod&" +
                "threeDSReqAuthTimestamp=$threeDSReqAuthTimestamp&" +
                "challengeInd=$challengeInd&" +
                "chAccDate=$chAccDate&" +
                "chAccPwChange=$chAccPwChange&" +
                "chAccPwChangeInd=$chAccPwChangeInd&" +
                "billAddrPostCode=$billAddrPostCode&" +
                "email=$email&" +
                "homePhoneCc=$homePhoneCc&" +
                "homePhoneSubscriber=$homePhoneSubscriber&" +
                "messageCategory=$messageCategory&" +
                "msgDigest=$msgDigest"
        }

        is CreditCardAuthScreenType.Validation -> with(validationInfo) {
            // Same unescaping as for IdEntification; the Tanking branch encodes backUrl without
            // this step.
            val backUrlReplace = backUrl.replace("&amp;", "&")
            "tourokuKbn=$tourokuKbn&" +
                "merchantId=$merchantId&" +
                "amount=$amount&" +
                "backUrl=${URLEncoder.encode(backUrlReplace, "UTF-8")}&" +
                "orderNum=$orderNum&" +
                "cardPassword=$cardPassword&" +
                "msgDigest=$msgDigest"
        }

        is CreditCardAuthScreenType.Tanking -> with(tankingInfo) {
            "tourokuKbn=$tourokuKbn&" +
                "merchantId=$merchantId&" +
                "senddate=$sendDate&" +
                "sendtime=$sendTime&" +
                "pan=$cardNumber&" +
                "expiryDate=$validExpiryDate&" +
                "cardKbn=$cardKbn&" +
                "backUrl=${URLEncoder.encode(backUrl, "UTF-8")}&" +
                "resultUrl=&optionalAreaNameN=&" +
                "optionalAreaValueN=&" +
                "shopID=$shopId&" +
                "msgDigest=$msgDigest"
        }
    }
}
