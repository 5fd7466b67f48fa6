package com.melvalor.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.internal.DependencyManager;

/**
 * Entry point of the SDK. {@link #initialize(Application)} is called once from Application
 * onCreate(), then {@link #getInstance()} gives the single instance.
 */
public abstract class Melvalor {

    public static final String TAG = "Melvalor";

    /**
     * Must be called once, on the main thread, in Application onCreate() and before
     * {@link #getInstance()}.
     */
    public static void initialize(@NonNull Application application) {
        DependencyManager.initialize(application);
    }

    @NonNull
    public static Melvalor getInstance() {
        // Goes through DependencyManager, so initialize() must already have run.
        return DependencyManager.getMelvalor();
    }

    public abstract void startWithConfiguration(@NonNull ClientConfiguration configuration);

    public abstract void setUserId(@Nullable String id);

    public abstract void setPushToken(String token);

    @Nullable
    public abstract Screen getScreenForActivity(@NonNull Activity activity);

    /**
     * Returns whether the intent was handled. MelvalorActivity ignores the result and finishes
     * either way.
     */
    public abstract boolean handleIntent(@NonNull Intent intent);
}
