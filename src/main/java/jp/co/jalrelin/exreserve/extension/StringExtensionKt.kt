package jp.co.jalrelin.exreserve.extension

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import java.net.URL
import java.security.KeyFactory
import java.security.KeyStore
import java.security.spec.X509EncodedKeySpec
import java.util.regex.Pattern
import javax.crypto.Cipher

/**
 * Check if a string is a digit sequence
 *
 * @return true is string contains digits only
 *
 * @see String
 */
fun String?.isDigitsOnly(): Boolean {
    if (this == null) return false
    // The pattern allows zero digits, so an empty string returns true.
    return Pattern.matches("^[0-9]*$", this)
}

/**
 * Verify if a string can be parsed as an integer.
 *
 * @return true if the string can be parsed. Otherwise, returns false.
 *
 * @see String
 */
fun String.hasValue(): Boolean {
    // Fails for values outside Int range, e.g. "3000000000", even though they are digits.
    return this.toIntOrNull() != null
}

/**
 * Verify if a string contains valid URL
 *
 * @return true is the string contains valid URL, otherwise returns false
 *
 * @see String
 */
fun String.isValidUrl(): Boolean {
    // Needs a protocol and URI-valid syntax; "example.com" without a scheme returns false.
    return try {
        URL(this).toURI()
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Only a 16-character result is grouped; e.g. "1234XXXXXXXX5678" gives "1234 **** **** 5678", any
 * other length is returned with just X replaced.
 */
fun String.maskCardNumber(): String {
    val replaced = this.replace("X", "*")
    if (replaced.length != 16) return replaced
    val keyword = StringBuilder(replaced)
    val iterator = (replaced.length - 4) / 4
    var iteratorPosition = 0

    for (i in 0 until iterator) {
        iteratorPosition = i + 1
        // Offset adds i because each earlier insertion shifts later positions by one: spaces land
        // at 4, 9 and 14.
        keyword.insert(iteratorPosition * 4 + i, " ") // Add space character between 4 digits.
    }

    return keyword.toString()
}

fun String.padLeftZeros(totalLength: Int): String {
    if (this.length >= totalLength) return this
    var field = this
    while (field.length < totalLength) {
        field = "0$field"
    }
    return field
}

/**
 * Encryption only needs the public certificate, so it needs no user authentication even when the
 * private key does.
 */
fun String.encryptRsa(): String {
    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }
    val certificate = keyStore.getCertificate(getKeyAlias())
    val publicKey = certificate.publicKey

    val publicKeyBytes = X509EncodedKeySpec(publicKey.encoded)
    val publicKeyFactory = KeyFactory.getInstance(publicKey.algorithm).generatePublic(publicKeyBytes)
    val cipher = Cipher.getInstance(getTransformation()).apply {
        init(Cipher.ENCRYPT_MODE, publicKeyFactory)
    }

    // Bytes use the platform default charset; PKCS1 with RSA limits the plaintext to the key size
    // minus 11 bytes.
    val encryptedBytes = cipher.doFinal(toByteArray())
    return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
}

fun String.decryptBase64(cipher: Cipher): String {
    val encryptedBytes = Base64.decode(this, Base64.DEFAULT)
    // The cipher must already be initialized for decryption, normally the one from getCryptoObject
    // after authentication.
    return String(cipher.doFinal(encryptedBytes))
}

/**
 * Normalizes numeric strings, e.g. "007" gives "7"; anything that does not parse, including
 * overflow, is returned unchanged.
 */
fun String.toIntOrSelf(): String {
    return try {
        val value = toInt()
        value.toString()
    } catch (e: Exception) {
        this
    }
}

/**
 * Linkify a string that contains URLs, which use this format
 * "(https://rules.example/cancel.html)"
 *
 * @param onClickLinkCallback a callback that will be called when the user clicks the link
 *
 * @see String
 */
fun String.linkifyUrls(
    onClickLinkCallback: (Uri) -> Unit
): SpannableString {
    val spannable = SpannableString(this)
    var startIndex = 0
    var omissionStartIndex: Int
    var omissionEndIndex: Int

    while (startIndex < length) {
        omissionStartIndex = this.indexOf("(http", startIndex)
        // Stops at the first missing "(http" or closing parenthesis; later text is not scanned.
        if (!(omissionStartIndex in 0 until length)) break

        omissionEndIndex = this.indexOf(")", omissionStartIndex)
        if (!(omissionEndIndex in 0 until length)) break

        // Set omissionStartIndex to after '(' position
        omissionStartIndex += 1

        // Extract URL at position between '(' and ')'
        val url = this.substring(omissionStartIndex, omissionEndIndex)

        // Invalid URLs stay plain text but scanning continues past them.
        if (url.isValidUrl()) {
            // Make the URL between the parentheses clickable
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    onClickLinkCallback(Uri.parse(url))
                }
            }
            spannable.setSpan(
                clickableSpan,
                omissionStartIndex,
                omissionEndIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // Resuming at the ")" index works because the next search looks for "(http", which cannot
        // start there.
        startIndex = omissionEndIndex
    }

    return spannable
}
