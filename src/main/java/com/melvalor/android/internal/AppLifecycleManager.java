package com.melvalor.android.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.SafetyUtil;

import java.lang.ref.WeakReference;

/**
 * Follows the host app's activities and derives the app state from them: "active" while an
 * activity is resumed, "inactive" while one is started but none resumed, "background" when none is
 * started. Leaving "active" waits appStateThreshold seconds, so moving from one activity to the
 * next does not flap the state. The activity events are passed on to the screens.
 */
class AppLifecycleManager implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Gets the new state first, then the old one, for example ("inactive", "active").
     */
    interface Callback {
        void onStateChanged(@NonNull String current, @NonNull String previous);
    }

    // Notified on the main thread whenever the app state changes
    volatile WeakReference<Callback> callback;

    @NonNull
    private volatile String state = "background";

    /**
     * Clamped at zero when decremented, so an unmatched stop or pause never drives them negative.
     */
    private int startedCount;
    private int resumedCount;

    /**
     * 300 ms until applyConfig() reads appStateThreshold.
     */
    private long thresholdMillis = 300;
    /**
     * True only until applyConfig(); after that, a missing appStateUseTrim turns it off.
     */
    private boolean useTrim = true;

    private final SafetyUtil.Timer stateTimer = new SafetyUtil.Timer(SafetyUtil.mainHandler, new SafetyUtil.SafeRunnable() {
        @Override
        public void execute() {
            // Guards against a tick that was already queued when the timer was cancelled.
            if (stateTimer.isIdle()) return;
            stateTimer.cancel();
            updateState();
        }
    });

    /**
     * Without an Application no callbacks are registered, so the state stays "background".
     */
    AppLifecycleManager() {
        Application application = DependencyManager.getApplication();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
            application.registerComponentCallbacks(this);
        }
        else {
            Logger.log(1000, "AppLifecycle", null, "No Application, cannot follow the app state");
        }
    }

    @NonNull
    String getState() {
        return state;
    }

    void applyConfig() {
        SafetyUtil.assertMainThread();
        Config config = DependencyManager.getConfig();
        // A missing or negative value gives 0, so leaving "active" has no delay.
        Double threshold = config.getDouble("appStateThreshold");
        // Seconds to milliseconds, for example 0.3 becomes 300.
        thresholdMillis = threshold == null || threshold < 0 ? 0 : (long) (threshold * 1000);
        Boolean trim = config.getBoolean("appStateUseTrim");
        useTrim = trim != null && trim;
    }

    /**
     * The callback is dropped before the final updateState(), so a change found there is reported
     * to no one.
     */
    void reset() {
        SafetyUtil.assertMainThread();
        stateTimer.cancel();
        callback = null;
        applyConfig();
        updateState();
    }

    private void updateState() {
        SafetyUtil.assertMainThread();
        // For example, one started and none resumed gives "inactive".
        setState(resumedCount > 0 ? "active" : startedCount > 0 ? "inactive" : "background");
    }

    private void setState(@NonNull String newState) {
        String oldState = state;
        // An unchanged state is not reported, so the callback only sees real changes.
        if (oldState.equals(newState)) {
            return;
        }
        state = newState;
        Logger.log(3000, "AppLifecycle", null, "App state ", newState, ", was ", oldState);
        // Read once into a local, since the field is volatile and the referent may be gone.
        Callback target = callback == null ? null : callback.get();
        if (target != null) {
            target.onStateChanged(newState, oldState);
        }
    }

    // Becoming active happens at once; leaving it waits for the threshold.
    private void scheduleUpdate() {
        if (resumedCount > 0) {
            stateTimer.cancel();
            updateState();
        }
        else {
            // Re-armed on every pause or stop while nothing is resumed.
            stateTimer.schedule(thresholdMillis);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        ScreenImpl.onCreateActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        ScreenImpl.onStartActivity(activity);
        scheduleUpdate();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumedCount++;
        // The state is updated before the screens hear of the resume, so a screen already sees
        // "active".
        scheduleUpdate();
        ScreenImpl.onResumeActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        resumedCount = Math.max(0, resumedCount - 1);
        // Screens are told of the pause first; the state change waits for the timer.
        ScreenImpl.onPauseActivity(activity);
        scheduleUpdate();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
        ScreenImpl.onStopActivity(activity);
        scheduleUpdate();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ScreenImpl.onDestroyActivity(activity);
    }

    @Override
    public void onTrimMemory(int level) {
        // The UI of the whole app was hidden: background at once, without waiting for the threshold.
        if (useTrim && level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && resumedCount == 0) {
            stateTimer.cancel();
            // Sets "background" even while startedCount is above zero; the next update works it
            // out again from the counts.
            setState("background");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
