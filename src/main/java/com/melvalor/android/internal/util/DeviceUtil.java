package com.melvalor.android.internal.util;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.TimeZone;

/**
 * Static helpers that read device details from android.os.Build and the default TimeZone; no state
 * is kept between calls.
 */
public class DeviceUtil {
    /**
     * Test if the current device/runtime is an Android emulator
     *
     * @return true if the current device/runtime is an Android emulator, false otherwise
     */
    public static boolean isEmulator() {
        String buildFingerprint = Build.FINGERPRINT;
        // A fingerprint containing either "generic" or "vbox" counts as an emulator, so any real
        // device whose fingerprint includes one of those words is reported as an emulator too.
        return (buildFingerprint.contains("generic") || buildFingerprint.contains("vbox"));
    }

    /**
     * Get a descriptive name/model of the current device, including manufacturer and model, and
     * "Android emulator" for emulators
     *
     * @return Descriptive name of the current device
     */
    @NonNull
    public static String getDeviceName() {
        String deviceName;
        if (isEmulator()) {
            deviceName = "Android emulator";
        } else {
            // Joined with a single space, for example a manufacturer "Acme" and model "X1" give
            // "Acme X1".
            deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        }
        return deviceName;
    }

    /**
     * Get the current OS version (release version)
     *
     * @return OS version string (release version)
     */
    @NonNull
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Get the current time zone
     *
     * @return Time zone ID of the currently set time zone
     */
    @Nullable
    public static String getTimeZoneId() {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        String timeZoneId = null;
        // The null check lets this return null rather than throw when no default zone is
        // available.
        if (defaultTimeZone != null) {
            timeZoneId = defaultTimeZone.getID();
        }
        return timeZoneId;
    }
}
