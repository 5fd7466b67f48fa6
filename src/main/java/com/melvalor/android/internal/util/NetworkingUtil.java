package com.melvalor.android.internal.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.internal.Constants;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class NetworkingUtil {
    /**
     * SimpleDateFormat is not thread-safe and this one instance is shared by formatHttpDate and
     * parseHttpDate, which synchronize on it.
     */
    private static final SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Constants.posixLocale);
    static {
        // HTTP dates are always in GMT, whatever the device time zone is.
        httpDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Add keys and values to a URL's query parameters. Returns a copy of the URL with the keys and
     * values added to the currently set parameters
     *
     * @param keyValues Dictionary of key/value pairs to be added to the URL
     * @param uri Source URI whose query parameters should be added to
     * @return A copy of the source Uri, with the keys and values added to its query parameters
     */
    @Nullable
    public static Uri addQueryParams(@NonNull Map<String, String> keyValues, @NonNull Uri uri) {
        // A null uri comes back as null and an empty map returns the same uri, not a copy.
        if (keyValues == null || keyValues.isEmpty() || uri == null) {
            return uri;
        }

        ArrayList<String> keys = new ArrayList<String>(keyValues.keySet());
        Uri.Builder uriBuilder = uri.buildUpon();
        // Check the keys and log an error for any that are invalid, while also cleaning up
        for (String key : keyValues.keySet()) {
            if (!StringUtil.isNotEmpty(key)) {
                Logger.log(Logger.WARN, "NetworkingUtil", null, "Ignoring URL param key, is empty or null");
                // Removes from the copy while iterating the map's own key set, which avoids a
                // ConcurrentModificationException.
                keys.remove(key);
            }
        }
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String left, String right) {
                // String.valueOf makes a null key compare as "null" rather than throw, though null
                // keys are already removed above.
                return String.valueOf(left).compareTo(String.valueOf(right));
            }
        });
        // Sorted order makes the query string the same for the same map, for example {b=2, a=1}
        // gives "?a=1&b=2" after any existing parameters.
        for (String key : keys) {
            String value = keyValues.get(key);
            if (StringUtil.isNotEmpty(value)) {
                uriBuilder.appendQueryParameter(key, value);
            } else {
                Logger.log(Logger.WARN, "NetworkingUtil", null, "Ignoring URL param value, is empty or null: ", value);
            }
        }
        Uri uriWithParams = null;
        try {
            uriWithParams = uriBuilder.build();
        } catch (Exception ex) {
            Logger.log(Logger.WARN, "NetworkingUtil", ex, "Error building URL: ", uriBuilder.toString());
        }
        return uriWithParams;
    }

    @NonNull
    public static byte[] readBytes(@Nullable InputStream inputStream, int contentLength) throws IOException {
        if (inputStream == null) {
            return new byte[0];
        }
        int offset = 0;
        byte[] buffer;
        if (contentLength <= 0) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, read);
            }
            baos.flush();
            buffer = baos.toByteArray();
        } else {
            buffer = new byte[contentLength];
            // read may return fewer bytes than asked, so it loops until the buffer is full.
            while (offset < contentLength) {
                int read = inputStream.read(buffer, offset, contentLength - offset);
                if (read < 0) {
                    // The stream ended before the declared length was reached, which is reported
                    // as EOF rather than returning a short buffer.
                    throw new EOFException("less bytes than reported contentLength");
                }
                offset += read;
            }
        }
        return buffer;
    }

    /**
     * Classify the given general exception with it's corresponding network error as either,
     * 1 : General Network created exception,
     * 2 : Exception in connecting to the Melvalor server,
     * 0 : Default case Exception
     *
     * @param ex Exception to use in classifying error
     * @return int value which represents the classification type of the Exception
     */
    public static int classifyNetworkError(Exception ex) {
        // Check if a particular Network Exception
        if (ex instanceof SocketTimeoutException || ex.getCause() instanceof SocketTimeoutException
            || ex instanceof UnknownHostException || ex.getCause() instanceof UnknownHostException) {
            Logger.log(Logger.WARN, "NetworkingUtil", null, "Could not send request. Could not contact Melvalor: ", ex.toString());
            return 2;
        } else if (ex instanceof SocketException || ex.getCause() instanceof SocketException) {
            Logger.log(Logger.WARN, "NetworkingUtil", null, "Could not send request. General network connectivity problem: ", ex.toString());
            return 1;
        }

        return 0;
    }

    /**
     * Format a system date/time timestamp as a short date header in common/standard http format
     *
     * @param systemTimestamp The system timestamp long value to be converted to UTC time (GMT)
     * @return The given system timestamp as UTC time in http date format, or null if the given
     * timestamp is null
     */
    @Nullable
    public static String formatHttpDate(@NonNull Long systemTimestamp) {
        if (systemTimestamp == null) {
            return null;
        }
        // For example 0 gives "Thu, 01 Jan 1970 00:00:00 GMT".
        synchronized (httpDateFormat) {
            return httpDateFormat.format(new Date(systemTimestamp));
        }
    }

    /**
     * Parse a short date header string in common/standard http format to epoch time.
     *
     * @param httpDateString A String value with the http date
     * @return Epoch timestamp for the given HTTP date string, or null if the date string can't be
     * parsed
     */
    @Nullable
    public static Long parseHttpDate(@NonNull String httpDateString) {
        if (!StringUtil.isNotEmpty(httpDateString)) {
            return null;
        }
        Long result = null;
        try {

            // A parse failure, including a null result from parse, is caught and gives null.
            synchronized (httpDateFormat) {
                result = httpDateFormat.parse(httpDateString).getTime();
            }
        } catch (Exception ex) {
            Logger.log(Logger.WARN, "NetworkingUtil", ex, "Error parsing httpDateString");
        }
        return result;
    }

    /**
     * Start an activity (UI) for the given URL
     *
     * @param context The Activity or Context in which the Activity will be launched
     * @param urlString The URL String for the URL to be opened/launched
     * @return true if an Activity was started for the URL, false otherwise
     */
    public static boolean openUrl(@NonNull Context context, @NonNull String urlString) {
        if (!StringUtil.isNotEmpty(urlString)) { // Too common to LOG
            return false;
        }
        try {
            Uri uri = Uri.parse(urlString);
            // Default to http when the URL has no scheme
            if (!StringUtil.isNotEmpty(uri.getScheme())) {
                // For example "example.com/page" becomes "http:example.com/page", because the
                // scheme is set without adding an authority.
                uri = uri.buildUpon().scheme("http").build();
            }
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed when context is not an Activity.
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // Resolving before starting avoids ActivityNotFoundException when no app handles the
            // URL.
            ComponentName componentName = browserIntent.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                context.startActivity(browserIntent);
                Logger.log(Logger.INFO, "NetworkingUtil", null, "Started Activity for url: ", urlString);
                return true;
            } else {
                Logger.log(Logger.WARN, "NetworkingUtil", null, "Could not resolve Activity for url: ", urlString);
                return false;
            }
        } catch (Exception ex) {
            Logger.log(Logger.WARN, "NetworkingUtil", ex, "Could not start Activity for url: ", urlString);
            return false;
        }
    }
}
