package com.melvalor.android.internal.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Level numbers grow as messages get more detailed, and a message is shown only when its level is
 * at or below minLevel; ERROR, at 1000, is the most severe.
 */
public class Logger {
    public static final int VERBOSE = 4000; // debug
    public static final int INFO = 3000; // info
    public static final int WARN = 2000; // warning
    public static final int ERROR = 1000; // e, error
    public static final int SUPPRESS_ALL = 0;
    public static final int UNINITIALIZED = -1;

    /**
     * Starts as UNINITIALIZED (-1), which is below ERROR, so nothing is logged until a level is
     * set.
     */
    private static volatile int minLevel = UNINITIALIZED;

    public static void log(int level, @NonNull String tag, @Nullable Throwable throwable, String... msgs) {
        // Integer.MAX_VALUE always logs, as an error
        if (level < ERROR || (level > minLevel && level != Integer.MAX_VALUE)) {
            return;
        }
        StringBuilder fullMsgBuilder = new StringBuilder();
        fullMsgBuilder.append(" [").append(tag).append("] ");
        if (null != msgs) {
            for (String msg : msgs) {
                fullMsgBuilder.append(msg);
            }
        }
        // The checks go from the highest value down, so a value between the constants maps to the
        // next lower one, for example 2500 goes to Log.w.
        if (level == Integer.MAX_VALUE) {
            Log.e("Melvalor", fullMsgBuilder.toString(), throwable);
        } else if (level >= VERBOSE) {
            Log.d("Melvalor", fullMsgBuilder.toString(), throwable);
        } else if (level >= INFO) {
            Log.i("Melvalor", fullMsgBuilder.toString(), throwable);
        } else if (level >= WARN) {
            Log.w("Melvalor", fullMsgBuilder.toString(), throwable);
        } else if (level >= ERROR) {
            Log.e("Melvalor", fullMsgBuilder.toString(), throwable);
        }
    }

    public static void setLevel(int level) {
        minLevel = level;
    }

    /**
     * Init the min level based on the app's debuggable flag, unless asked to keep a min level
     * that has already been set.
     *
     * @param onlyIfUnset when true, an already set min level is kept.
     */
    public static void initLevel(boolean onlyIfUnset) {
        // Runs when it is forced or the level is still negative; a debuggable app gets WARN, which
        // shows WARN and ERROR, and any other app gets SUPPRESS_ALL.
        if (!onlyIfUnset || minLevel < SUPPRESS_ALL) {
            setLevel(HostAppUtil.isDebuggable() ? Logger.WARN : Logger.SUPPRESS_ALL);
        }
    }
}
