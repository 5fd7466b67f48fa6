/*
 * Holds one lazily created instance of each SDK component in static fields, building each on first
 * request inside a method synchronized on the class, so concurrent callers share a single
 * instance. initialize stores the Application first and then starts the SDK, so components created
 * during startup can reach the application context; before that, getApplicationContext and
 * getApplication return null. The LazyNullable and LazyNonNull holders defer a lookup until first
 * get, using the shared lock object as the marker for a value not yet created.
 */
package com.melvalor.android.internal;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.Melvalor;
import com.melvalor.android.internal.util.Logger;

@SuppressLint("StaticFieldLeak")
public class DependencyManager {

    private static Application application;

    // Tracks the app's lifecycle state
    private static AppLifecycleManager appLifecycleManager;

    private static CampaignDispatcher campaignDispatcher;
    private static Config config;
    private static ConnectivityManager connectivityManager;
    private static UIManager uiManager;
    private static PushTokenManager pushTokenManager;
    private static Sender sender;
    private static QueuedEventSender queuedEventSender;
    private static MelvalorImpl melvalor;
    private static ContextImpl globalContext;

    // Also marks lazy values that have not been created yet
    private static final Object lock = new Object();

    /**
     * Both lazy holders start with this object and compare against it by identity to tell whether
     * create() has run.
     */
    static Object getLock() {
        return lock;
    }

    // nullable until initialize() is called with an application
    @Nullable
    public static Context getApplicationContext() {
        // Synchronizes on the class, the same monitor the static synchronized methods use, so it
        // reads application consistently with setApplication.
        synchronized (DependencyManager.class) {
            return application != null ? application.getApplicationContext() : null;
        }
    }

    @Nullable
    static synchronized AppLifecycleManager getAppLifecycleManager() {
        if (appLifecycleManager == null) {
            appLifecycleManager = new AppLifecycleManager();
        }
        return appLifecycleManager;
    }

    // nullable until initialize() is called with an application
    @Nullable
    public static synchronized Application getApplication() {
        return application;
    }

    @NonNull
    static synchronized CampaignDispatcher getCampaignDispatcher() {
        if (campaignDispatcher == null) {
            campaignDispatcher = new CampaignDispatcher();
        }
        return campaignDispatcher;
    }

    @NonNull
    static synchronized Config getConfig() {
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    @NonNull
    static synchronized ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = new ConnectivityManager();
        }
        return connectivityManager;
    }

    // never nullable
    @NonNull
    public static synchronized Melvalor getMelvalor() {
        if (melvalor == null) {
            // Stored as a MelvalorImpl, which is why the cast in lazyMelvalor holds.
            melvalor = new MelvalorImpl();
        }
        return melvalor;
    }

    // never nullable
    @NonNull
    static synchronized ContextImpl getGlobalContext() {
        if (globalContext == null) {
            // The global context is named "Global"; its constructor pulls its own dependencies
            // from this class.
            globalContext = new ContextImpl("Global");
        }
        return globalContext;
    }

    @NonNull
    static synchronized PushTokenManager getPushTokenManager() {
        if (pushTokenManager == null) {
            pushTokenManager = new PushTokenManager();
        }
        return pushTokenManager;
    }

    @NonNull
    static synchronized QueuedEventSender getQueuedEventSender() {
        if (queuedEventSender == null) {
            queuedEventSender = new QueuedEventSender();
        }
        return queuedEventSender;
    }

    // never nullable
    @NonNull
    static synchronized Sender getSender() {
        if (sender == null) {
            sender = new Sender();
        }
        return sender;
    }

    @NonNull
    static synchronized UIManager getUIManager() {
        if (uiManager == null) {
            uiManager = new UIManager();
        }
        return uiManager;
    }

    public static synchronized void initialize(@NonNull Application application) {
        // The application is set before SDK startup so components built during initializeSdk can
        // read the application context, as ConnectivityManager.init does.
        setApplication(application);

        Logger.initLevel(true);
        MelvalorImpl.initializeSdk();
    }

    @NonNull
    static LazyNonNull<MelvalorImpl> lazyMelvalor() {
        // getMelvalor is not called until the first get(), so holders can be created before
        // MelvalorImpl exists; the cast holds because melvalor is only ever assigned a
        // MelvalorImpl.
        return new LazyNonNull<MelvalorImpl>() {
            @NonNull
            @Override
            protected MelvalorImpl create() {
                return (MelvalorImpl) DependencyManager.getMelvalor();
            }
        };
    }

    private static synchronized void setApplication(@NonNull Application application) {
        // The parameter is typed Application, so this test fails only for null, which is logged at
        // the highest level and stored as null.
        if (!(application instanceof Application)) {
            Logger.log(Integer.MAX_VALUE, "Melvalor", null,
                    "Expected instance of Application but given: " + application);
            application = null;
        }
        DependencyManager.application = application;
    }

    abstract static class LazyNullable<T> {
        /**
         * Starts as the lock sentinel rather than null, so a null result from create() is cached
         * and create() runs at most once.
         */
        private volatile Object value = DependencyManager.getLock();

        @Nullable
        public T get() {
            // Double-checked locking: the volatile field lets the fast path skip the lock once
            // set, and the second check under the holder's own lock stops two threads from both
            // calling create().
            if (value == DependencyManager.getLock()) {
                synchronized (this) {
                    if (value == DependencyManager.getLock()) {
                        value = create();
                    }
                }
            }
            //noinspection unchecked
            return (T) value;
        }

        @Nullable
        protected abstract T create();
    }

    abstract static class LazyNonNull<T> {
        /**
         * Uses the same sentinel scheme as LazyNullable, with create() annotated to return
         * non-null.
         */
        private volatile Object value = DependencyManager.getLock();

        @NonNull
        public T get() {
            if (value == DependencyManager.getLock()) {
                synchronized (this) {
                    if (value == DependencyManager.getLock()) {
                        value = create();
                    }
                }
            }
            //noinspection unchecked
            return (T) value;
        }

        @NonNull
        protected abstract T create();
    }
}
