package jp.co.jalrelin.exreserve.camera

import java.util.regex.Pattern

object Utils {

    fun formatCode(code: String): String {
        var newCode = ""
        newCode = code
        newCode = newCode.replace(" ".toRegex(), "")
        newCode = newCode.replace("l".toRegex(), "1")
        newCode = newCode.replace("I".toRegex(), "1")
        newCode = newCode.replace("o".toRegex(), "0")
        newCode = newCode.replace("O".toRegex(), "0")
        // Splits the code into groups of 5, 4, 4 and 4 joined by two spaces, so "JH1234
        // 5678901234O" gives "JH123  4567  8901  2340"; fewer than 17 characters makes substring
        // throw, and extra characters are dropped.
        val formattedCode = String.format("%s  %s  %s  %s",
                newCode.substring(0, 5),
                newCode.substring(5, 9),
                newCode.substring(9, 13),
                newCode.substring(13, 17))
        return formattedCode
    }

    fun isValidTicketCode(code: String): Boolean {
        val p = code.replace(" ".toRegex(), "")
        // Length is checked before the replacements, which do not change it.
        if (!hasValidLength(p)) {
            return false
        }

        val _a = p.replace("l".toRegex(), "1")
        val _b = _a.replace("I".toRegex(), "1")
        val _c = _b.replace("o".toRegex(), "0")
        val _d = _c.replace("O".toRegex(), "0")

        // Two listed letters, four uppercase hex characters and eleven digits make exactly 17
        // characters, so find() on a 17-character string can only match the whole code.
        val prefixPattern = "^(JH|PB|JE|TP|JC|SU|JW|NR|FC|JK)[A-F0-9]{4}"
        val digitsPattern = "[0-9]{11}"
        val pattern = Pattern.compile(prefixPattern + digitsPattern)
        val matcher = pattern.matcher(_d)

        return matcher.find()
    }

    fun hasValidLength(code: String): Boolean =
        (code.replace(" ".toRegex(), "")).length == 17
}
