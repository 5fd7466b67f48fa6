package com.melvalor.android.internal.util;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.melvalor.android.MelvalorActivity;
import com.melvalor.android.internal.DependencyManager;

import java.lang.reflect.Field;

/**
 * Reads package, version and debug details of the host app through DependencyManager's application
 * context; most getters return null when that context is not set yet.
 */
public class HostAppUtil {
    /**
     * Both caches are filled on first use and never cleared, so later changes to BuildConfig
     * lookup or the manifest are not seen in this process.
     */
    private static Boolean cachedDebug;
    private static String cachedActivityState;

    /**
     * Get the application's install date
     *
     * @return System timestamp of the application's first install
     */
    @Nullable
    public static Long getInstallDate() {
        Context app = DependencyManager.getApplicationContext();
        if (app == null) {
            Logger.log(Logger.VERBOSE, "HostAppUtil", null, "App Context null, unable to get app install date");
            return null;
        }
        Long date = null;
        PackageManager pm = app.getPackageManager();
        try {
            // Looks up the package name again through getPackageName(), which can be null if the
            // context is gone between calls; the catch only covers NameNotFoundException.
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            date = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException nnfex) {
            Logger.log(Logger.ERROR, "HostAppUtil", null, "Unable to get app install date, package not found : ", HostAppUtil.getPackageName());
        }
        return date;
    }

    /**
     * Get the app's upgrade date
     *
     * @return System timestamp of the application's last update
     */
    @Nullable
    public static Long getUpdateDate() {
        Context app = DependencyManager.getApplicationContext();
        if (app == null) {
            Logger.log(Logger.VERBOSE, "HostAppUtil", null, "App Context null, unable to get app upgraded date");
            return null;
        }
        Long date = null;
        PackageManager pm = app.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            date = packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException nnfex) {
            Logger.log(Logger.ERROR, "HostAppUtil", null, "Unable to get app upgraded date, package not found : ", HostAppUtil.getPackageName());
        }
        return date;
    }

    /**
     * Get the host application's versionCode for the given context. This is also known as the app's
     * build number. It is the monotonically increasing value used to check for software updates.
     *
     * @return versionCode value, or null if it can't be retrieved
     */
    @Nullable
    public static Integer getVersionCode() {
        Context context = DependencyManager.getApplicationContext();
        if (context == null) {
            Logger.log(Logger.VERBOSE, "HostAppUtil", null, "App Context null, unable to get app version code");
            return null;
        }
        Integer result = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // versionCode is the int field, so a long version code larger than Integer.MAX_VALUE
            // is not represented here.
            result = Integer.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(Logger.VERBOSE, "HostAppUtil", e, "Unable to get app version code");
        }
        return result;
    }

    /**
     * Get the host application's version name for the given context. If there is no
     * version name, this will return the same as {@link #getVersionCode()}.
     *
     * This is also known as the app's marketing version. It is the landmark value used in the app
     * store to differentiate published releases.
     *
     * @return versionName value, or String labeled #getVersionCode value, or null if it can't be
     * retrieved
     */
    @Nullable
    public static String getVersionName() {
        Context context = DependencyManager.getApplicationContext();
        if (context == null) {
            Logger.log(Logger.VERBOSE, "HostAppUtil", null, "App Context null, unable to get app version name");
            return null;
        }
        String result = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);

            // An empty or missing versionName falls back to the code as text, for example
            // versionCode 42 gives "42".
            if (StringUtil.isNotEmpty(info.versionName)) {
                result = info.versionName;
            } else {
                result = String.valueOf(info.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(Logger.VERBOSE, "HostAppUtil", e, "Unable to get app version");
        }
        return result;
    }

    @Nullable
    private static Class<?> loadBuildConfig(String packageName) {
        try {
            return Class.forName(packageName + ".BuildConfig");
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Determine whether this application is in debug mode. Debug mode is defined by this
     * application's BuildConfig.DEBUG when finding the BuildConfig class is plausible.
     *
     * @return <code>true</code> is the return value of this application's BuildConfig.DEBUG
     */
    private static synchronized boolean isDebugBuild(Application app) {
        if (null != cachedDebug) {
            return cachedDebug;
        }

        // First tries the manifest package name, for example "com.example.app" gives
        // "com.example.app.BuildConfig".
        Class<?> buildConfigCls = loadBuildConfig(getPackageName());

        if (null == buildConfigCls) {
            // The Application subclass may live in a different package from the manifest package,
            // so its own package is tried second.
            String name = app.getClass().getPackage().getName();
            // Fall back to the Application class's package, skipping framework packages
            if (null != name && !name.startsWith("android.") && !name.startsWith("com.google.")) {
                buildConfigCls = loadBuildConfig(name);
            }
        }

        // Set to false before the reflection attempt so that any failure below still leaves a
        // cached answer and the lookup is not repeated.
        cachedDebug = Boolean.FALSE;

        if (null == buildConfigCls) {
            Logger.log(Logger.VERBOSE, "HostAppUtil", null, "Unable to find BuildConfig");
            return cachedDebug;
        }

        try {
            Field debugField = buildConfigCls.getField("DEBUG");
            // Check the type to disambiguate possible BuildConfig class without DEBUG
            Class<?> debugType = debugField.getType();
            // Only a boolean DEBUG field is trusted; any other type is thrown into the catch so
            // that the cached value stays false.
            if (debugType == Boolean.TYPE || debugType == Boolean.class) {
                cachedDebug = debugField.getBoolean(null);
            } else {
                throw new Exception("DEBUG unexpected type: " + debugType);
            }
        } catch (Exception ex) {
            Logger.log(Logger.VERBOSE, "HostAppUtil", ex, "Unable to access BuildConfig/DEBUG");
        }

        return cachedDebug;
    }

    /**
     * Unsynchronized, so two threads may compute it at once, but both store one of the same three
     * values.
     */
    private static String getActivityState(PackageManager pm) {
        if (null != cachedActivityState) {
            return cachedActivityState;
        }

        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.MATCH_DISABLED_COMPONENTS);
            // Scans the declared activities, disabled ones included, to find MelvalorActivity's
            // manifest state: "1" enabled, "2" disabled, "unknown" when it is not found.
            ActivityInfo[] activities = info.activities;
            for (ActivityInfo activity : activities) {
                if (MelvalorActivity.class.getName().equals(activity.name)) {
                    cachedActivityState = activity.isEnabled()
                            ? "1" : "2";
                    break;
                }
            }
        } catch (PackageManager.NameNotFoundException nnfex) {
            Logger.log(Logger.VERBOSE, "HostAppUtil", null, "Unable to get default MelvalorActivity state, package not found : ", HostAppUtil.getPackageName());
        }
        // Caching "unknown" also stops later calls from repeating the lookup after a failure.
        if (null == cachedActivityState) {
            cachedActivityState = "unknown";
        }
        return cachedActivityState;
    }

    /**
     * Get the host app's package name
     *
     * @return Host app's package name, or null if it can't be retrieved
     */
    @Nullable
    public static String getPackageName() {
        Context context = DependencyManager.getApplicationContext();
        if (context == null) {
            Logger.log(Logger.VERBOSE, "HostAppUtil", null, "App Context null, unable to get app package name");
            return null;
        }
        return context.getPackageName();
    }

    /**
     * Determine whether this application is in debug mode. Debug mode is defined by this
     * application's having the DEBUGGABLE flag in its ApplicationInfo flags set to true, or
     * its BuildConfig.DEBUG being true.
     *
     * @return <code>true</code> if the return value of this application's
     * <code>ApplicationInfo.FLAG_DEBUGGABLE</code> is not set to 0
     */
    public static boolean isDebuggable() {
        Application app = DependencyManager.getApplication();
        if (app == null) {
            Logger.log(Logger.VERBOSE, "HostAppUtil", null, "Application null, unable to determine app debug/debuggable");
            return false;
        }

        // The BuildConfig check comes first and short-circuits, so a DEBUG true build counts as
        // debuggable even when the manifest flag is clear.
        if (HostAppUtil.isDebugBuild(app)) {
            return true;
        }

        ApplicationInfo info = app.getApplicationInfo();
        if (info == null) {
            Logger.log(Logger.WARN, "HostAppUtil", null, "Unable to get ApplicationInfo");
            return false;
        }
        // Any nonzero bit under FLAG_DEBUGGABLE means the app is debuggable.
        return 0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    /**
     * Update/refresh the state of the installed MelvalorActivity
     *
     * @param enabledState Desired state of enablement for the MelvalorActivity
     */
    public static void updateActivityState(int enabledState) {
        Context context = DependencyManager.getApplicationContext();
        if (context == null) {
            Logger.log(Logger.VERBOSE, "HostAppUtil", null, "App Context null, unable to update manifest components");
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, MelvalorActivity.class);
            // The current and default states are read only for the log line below; they do not
            // change what is written.
            int currentState = pm.getComponentEnabledSetting(componentName);
            String defaultState = HostAppUtil.getActivityState(pm);
            Logger.log(Logger.VERBOSE, "HostAppUtil", null, "Updating/refreshing MelvalorActivity state, desired: ", String.valueOf(enabledState), ", current: ", String.valueOf(currentState), ", default: ", defaultState);
            // DONT_KILL_APP keeps the host process running while the component state changes.
            pm.setComponentEnabledSetting(componentName, enabledState, PackageManager.DONT_KILL_APP);
        } catch (IllegalArgumentException iex) {
            // The platform throws IllegalArgumentException when the component is not in the merged
            // manifest, which is treated as an expected case and logged only as verbose.
            Logger.log(Logger.VERBOSE, "HostAppUtil", null, "MelvalorActivity not found. May have been optionally removed by manifest merge.");
        } catch (Exception ex) {
            Logger.log(Logger.WARN, "HostAppUtil", ex, "Unable to update/refresh MelvalorActivity state.");
        }
    }
}
