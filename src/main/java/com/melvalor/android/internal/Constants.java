/*
 * Shared constants: a UTF-8 charset and a fixed en-US POSIX locale for locale-independent case
 * mapping.
 */
package com.melvalor.android.internal;

import java.nio.charset.Charset;
import java.util.Locale;

public class Constants {

    public static final Charset utf8Charset = Charset.forName("UTF-8");
    public static final Locale posixLocale = new Locale("en", "US", "POSIX");

}
