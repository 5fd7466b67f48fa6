/*
 * Turns each card-authentication screen into the form body for its URL, choosing field names and
 * order by subtype. The fields are joined with '&', and msgDigest always comes last. The
 * identification and validation forms encode every value through enc.
 */
@file:JvmName("CreditCardAuthScreenTypeKt")

package jp.co.jalrelin.exreserve.model.creditcard_auth

import java.net.URLEncoder

/**
 * Applies URLEncoder's form rules, so "A B&C" becomes "A+B%26C". Int fields such as
 * ValidationInfo.merchantId and amount are turned to text by toString first.
 */
private fun enc(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

/**
 * Builds the form body for the screen's URL. In the Tanking form, values other than backUrl are
 * inserted as they are, so any '&' or '=' inside them would split the fields.
 */
fun CreditCardAuthScreenType.toQueryString(): String {
    // The when is used as an expression and has no else, so it must cover every subclass of the
    // sealed type, and a new screen subtype will not compile until it gets a branch. The Tanking
    // branch reads cardNumber and validExpiryDate from the screen itself, not from tankingInfo.
    return when (this) {
        is CreditCardAuthScreenType.IdEntification -> with(idEntification) {
            // backUrl may arrive with HTML-escaped "&amp;"; it is unescaped first so the encoding
            // below yields "%26", not "%26amp%3B".
            val backUrlReplace = backUrl.replace("&amp;", "&")
            "tourokuKbn=${enc(tourokuKbn)}&" +
                "merchantId=${enc(merchantId)}&" +
                "accountToken=${enc(accountToken)}&" +
                "expiryDate=${enc(expiryDate)}&" +
                "orderNum=${enc(orderNum)}&" +
                "amount=${enc(amount)}&" +
                "taxAndDeliCharge=${enc(taxAndDeliCharge)}&" +
                "shopID=${enc(shopID)}&" +
                "backUrl=${URLEncoder.encode(backUrlReplace, "UTF-8")}&" +
                "authenticationInd=${enc(authenticationInd)}&" +
                "threeDSReqAuthMethod=${enc(threeDSReqAuthMethod)}&" +
                "threeDSReqAuthTimestamp=${enc(threeDSReqAuthTimestamp)}&" +
                "challengeInd=${enc(challengeInd)}&" +
                "chAccDate=${enc(chAccDate)}&" +
                "chAccPwChange=${enc(chAccPwChange)}&" +
                "chAccPwChangeInd=${enc(chAccPwChangeInd)}&" +
                "billAddrPostCode=${enc(billAddrPostCode)}&" +
                "email=${enc(email)}&" +
                "homePhoneCc=${enc(homePhoneCc)}&" +
                "homePhoneSubscriber=${enc(homePhoneSubscriber)}&" +
                "messageCategory=${enc(messageCategory)}&" +
                "msgDigest=${enc(msgDigest)}"
        }

        is CreditCardAuthScreenType.Validation -> with(validationInfo) {
            // Uses the same unescaping as the identification branch. For example, "x?a=1&amp;b=2"
            // becomes "x?a=1&b=2" and then "x%3Fa%3D1%26b%3D2". The Tanking branch encodes its
            // backUrl without this step, so an "&amp;" there is sent as "%26amp%3B".
            val backUrlReplace = backUrl.replace("&amp;", "&")
            "tourokuKbn=${enc(tourokuKbn)}&" +
                "merchantId=${enc(merchantId)}&" +
                "amount=${enc(amount)}&" +
                "backUrl=${URLEncoder.encode(backUrlReplace, "UTF-8")}&" +
                "orderNum=${enc(orderNum)}&" +
                "cardPassword=${enc(cardPassword)}&" +
                "msgDigest=${enc(msgDigest)}"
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
