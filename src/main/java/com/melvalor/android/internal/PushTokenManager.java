/*
 * Tracks a Firebase push token on the main thread and reports it as a push-token-update event
 * through the queued event sender. start() activates the manager when the usePushNotifications
 * config flag is set, resends known tokens and, when no token is known, runs a fetcher built by
 * reflection from whichever Firebase API is present. Fetchers pass tokens to
 * Melvalor.setPushToken. updateToken can be called from any thread: it moves to the main thread,
 * filters and permission-checks the token, shifts the old token into previousToken and sends both.
 * refreshState, onPushDisabled and a disabled push flag clear the active flag, and in some cases
 * both tokens.
 */
package com.melvalor.android.internal;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;

import com.melvalor.android.Melvalor;
import com.melvalor.android.internal.util.JSONUtil;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Manager of push token fetch, refresh, and upload.
 */
class PushTokenManager {
    protected static final String TAG = "PushTokenManager";
    /**
     * This provider is static, so every instance shares it. Its get() may yield null when no
     * usable Firebase API is found.
     */
    private static final DependencyManager.LazyNullable<Runnable> tokenFetcherProvider = createTokenFetcherProvider();

    private Config config;
    private QueuedEventSender eventSender;

    /**
     * Set by a start() that finds push enabled and cleared by clearState. sendTokenUpdateEvent and
     * updateToken do nothing while it is false.
     */
    private boolean active;
    /**
     * This is the latest accepted token. clearState(false) keeps it, so a later start() can resend
     * it.
     */
    private String token;
    /**
     * Holds the token replaced by the latest accepted update until an event carrying it has been
     * built and sent. While it is non-null, start() sends again even when the manager is already
     * active.
     */
    private String previousToken;

    // # Initialization

    PushTokenManager() {
        loadDependencies();
    }

    /**
     * Reinitialize.
     *
     * Reloads the dependencies, in case any of them changed.
     */
    void reinitialize() {
        SafetyUtil.assertMainThread();
        // config and eventSender are read only here and in the constructor, so a replaced Config
        // or sender in DependencyManager takes effect only after this call.
        loadDependencies();
    }

    /** Load dependencies. */
    private void loadDependencies() {
        config = DependencyManager.getConfig();
        eventSender = DependencyManager.getQueuedEventSender();
    }

    // # External events

    /** Start. */
    void start() {
        SafetyUtil.assertMainThread();
        if (!isPushNotificationsEnabled()) {
            // With push off, the manager is deactivated and both tokens are dropped, so nothing
            // stale is reported if push is turned on later.
            clearState(true);
        } else {
            boolean wasPreviouslyActive = active;
            active = true;
            // An update goes out on the change to active, or when a replaced token is still
            // unreported. A repeated start() while active with previousToken null sends nothing.
            if (!wasPreviouslyActive || previousToken != null) {
                // Sends the current token, and the previous one if it has not been reported yet.
                sendTokenUpdateEvent();
            }
            // Fetch a token if none is known yet
            if (token == null) {
                // Fetched tokens come back asynchronously, so this call never sets token itself.
                fetchTokenIfAllowed();
            }
        }
    }

    /**
     * Refresh state.
     *
     * Conditionally removes all local state.
     */
    void refreshState() {
        SafetyUtil.assertMainThread();
        MelvalorImpl melvalor = DependencyManager.lazyMelvalor().get();
        // When Melvalor is disabled, both tokens are wiped. When it is only not started, the
        // tokens are kept, so a later start() resends them.
        boolean allowTokensWithoutUserId = melvalor.isDisabled();
        // Example: when disabled, clearState(true) wipes both tokens. When enabled but not
        // started, clearState(false) only deactivates. When started and not disabled, the state is
        // left unchanged.
        if (allowTokensWithoutUserId || !melvalor.isStarted()) {
            // Wipe all state (i.e. go to the ended state, though without sending an end event)
            clearState(allowTokensWithoutUserId);
        }
    }

    /** Send token update event. Called by other methods when appropriate. */
    void sendTokenUpdateEvent() {
        SafetyUtil.assertMainThread();
        // Needs push enabled, an active manager and at least one token. Otherwise it returns
        // without touching previousToken.
        if (isPushNotificationsEnabled() && active && (token != null || previousToken != null)) {
            JSONObject event = DependencyManager.lazyMelvalor().get().buildEventBase();
            // A null base event returns early with previousToken still set, so a later call can
            // still report it.
            if (event == null)
                return;
            JSONObject ptu = new JSONObject();
            // When swapping in a fresh token, "token" will be the new token and previousToken will be the old (possibly null).
            JSONObject models = new JSONObject();
            if (token != null)
                JSONUtil.putObjectValue(models, "token", token);
            if (previousToken != null)
                JSONUtil.putObjectValue(models, "previous", previousToken);
            JSONUtil.putObjectValue(ptu, "GCM", models);
            // The payload is nested JSON stored as a string. For example, token "abcd" with
            // previous "wxyz" gives _ptu = {"GCM":{"token":"abcd","previous":"wxyz"}}, and with
            // previous null only the "token" key is present.
            JSONUtil.putObjectValue(event, "_ptu", ptu.toString());

            // Marks the event as a push token update
            JSONUtil.putObjectValue(event, ".se", "ptu");

            Logger.log(3000, TAG, null, "Firebase push token update event");
            // sendEvent may drop the event under its throttle limit, but previousToken is cleared
            // either way.
            eventSender.sendEvent(event);

            // The previous token has been reported now.
            previousToken = null;
        }
    }

    /** Update token. */
    void updateToken(final String newToken) {
        // Null or empty tokens are dropped before any thread hop.
        if (!StringUtil.isNotEmpty(newToken))
            return;
        // Produce trimmed token for logging so we don't get secret data when we don't mean to
        final String shortToken = newToken.substring(0, Math.min(newToken.length(), 4)) + "...";

        // All checks and state changes run on the main thread, so callers such as Firebase
        // listeners can use any thread. shortToken keeps at most four characters: "abcdefgh"
        // becomes "abcd..." and "ab" becomes "ab...".
        SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
            @Override
            public void execute() {
                SafetyUtil.assertMainThread();
                // A token that arrives while inactive is discarded rather than stored, so token
                // stays null and the next start() fetches again.
                if (!active)
                    return;

                // Reject known-invalid tokens
                if (!isValidToken(newToken)) {
                    return;
                }

                // Ignore an unchanged token
                if (newToken.equals(token)) {
                    return;
                }

                // Check if system/user-level configuration prevents us from using this token
                if (!canAcceptToken(shortToken))
                    return;

                // A previousToken that has not been reported yet is overwritten here. The event
                // below carries the old current token as "previous".
                previousToken = token;
                token = newToken;

                Logger.log(3000, TAG, null, "Accepting token: " + shortToken);
                sendTokenUpdateEvent();
            }
        });
    }

    /** Handle case that the flag is set to prevent push notifications. */
    void onPushDisabled() {
        SafetyUtil.assertMainThread();
        // Only an active manager is cleared, and then both tokens go with it.
        if (active && !isPushNotificationsEnabled())
            clearState(true);
    }

    // # Internal helpers

    private void clearState(boolean includePreviousToken) {
        SafetyUtil.assertMainThread();
        // With includePreviousToken false, only the active flag changes and both tokens survive
        // for a later start().
        active = false;
        if (includePreviousToken) {
            token = null;
            previousToken = null;
        }
    }

    private boolean isPushNotificationsEnabled() {
        SafetyUtil.assertMainThread();
        // A missing or null flag counts as disabled.
        Boolean enabled = config.getBoolean("usePushNotifications");
        return enabled != null && enabled;
    }

    private void fetchTokenIfAllowed() {
        // The Config is read from DependencyManager at call time. A missing flag means no fetch,
        // and a null fetcher means no Firebase API could be used.
        Boolean allowFetch = DependencyManager.getConfig().getBoolean("allowPushTokenFetch");
        if (allowFetch != null && allowFetch) {
            Runnable f = tokenFetcherProvider.get();
            if (f != null)
                f.run();
        }
    }

    /**
     * The Firebase probing below runs inside create(), not when this method returns the wrapper.
     */
    private static DependencyManager.LazyNullable<Runnable> createTokenFetcherProvider() {
        return new DependencyManager.LazyNullable<Runnable>() {
            @Override @Nullable protected Runnable create() {
                // Try the FirebaseMessaging API first.
                try {
                    // Probe for the FirebaseMessaging class
                    String scope = FirebaseMessaging.INSTANCE_ID_SCOPE;
                } catch (Exception e) {
                    // Reaching this catch means the FirebaseMessaging probe failed. No other API
                    // is tried in that case.
                    Logger.log(3000, TAG, null,
                            "Class FirebaseMessaging not found. If you are using a newer/different version of Firebase: " +
                                    "Please see Melvalor.setFirebaseToken method doc on when to additionally " +
                                    "call the method to ensure timely token updates.");
                    return null;
                }

                // Get the latest Firebase callback-based API, if present
                Runnable f = buildMessagingTokenFetcher(FirebaseMessaging.class);
                // The APIs are tried in this order: the FirebaseMessaging getToken task, then the
                // FirebaseInstanceId getInstanceId task, then the synchronous FirebaseInstanceId
                // getToken. The first builder whose methods all resolve supplies the fetcher.
                if (f != null)
                    return f;

                // Try the next generation before that, firebase-iid "InstanceId"
                try {
                    // The class is loaded by name. If firebase-iid is absent, the exception lands
                    // in the catch below and the fallback message is logged.
                    Class<?> firebaseInstanceIdClass = Class.forName("com.google.firebase.iid.FirebaseInstanceId");
                    f = buildInstanceIdListenerFetcher(firebaseInstanceIdClass);
                    if (f != null)
                        return f;

                    // Or else the last generation before that, firebase-iid synchronous "InstanceId"
                    f = buildLegacyTokenFetcher(firebaseInstanceIdClass);
                    if (f != null)
                        return f;
                } catch (Exception e) {
                    // Fall through to the message below
                }
                Logger.log(2000, TAG, null,
                        "Unable to automatically fetch Firebase token. Please see Melvalor.setFirebaseToken method doc " +
                                "on when to additionally call the method to ensure timely token updates.");
                return null;
            }
        };
    }

    private static Runnable buildMessagingTokenFetcher(Class<?> firebaseMessagingClass) {
        try {
            // A missing method throws NoSuchMethodException, which the final catch turns into null
            // so the caller moves on to the next API.
            final Method getInstance = firebaseMessagingClass.getDeclaredMethod("getInstance");
            final Method getToken = firebaseMessagingClass.getDeclaredMethod("getToken");
            final AtomicReference<Object> taskRef = new AtomicReference<>(null);
            // A dynamic proxy implements OnSuccessListener. onSuccess receives the token string
            // and forwards it to Melvalor.setPushToken, and any other method called on the proxy
            // is logged as a failure.
            final Object successListenerProxy = Proxy.newProxyInstance(
                    OnSuccessListener.class.getClassLoader(), new Class<?>[]{ OnSuccessListener.class},
                    new InvocationHandler() {
                        @Override public Object invoke(Object proxy, Method method, Object[] args) {
                            try {
                                if ("onSuccess".equals(method.getName())) {
                                    final String token = (String) args[0];
                                    Melvalor.getInstance().setPushToken(token);
                                } else {
                                    throw new RuntimeException("Unexpected method name: " + method.getName());
                                }
                            } catch (Exception e) {
                                Logger.log(2000, TAG, null,"Unable to fetch Firebase token via " +
                                        "FirebaseMessaging.getInstance().getToken()." +
                                        "addOnSuccessListener(...)." +
                                        "Please see Melvalor.setFirebaseToken method doc on when to additionally " +
                                        "call the method to ensure timely token updates.");
                            }
                            // onSuccess returns void, so for that call this value is discarded.
                            return taskRef.get();  // Return the task
                        }
                    }
            );
            // The method is looked up on the Task type itself, so it resolves the same way for
            // whatever Task subclass getToken returns.
            final Method addOnSuccessListener = Task.class.getDeclaredMethod("addOnSuccessListener", OnSuccessListener.class);
            return new Runnable() {
                @Override
                public void run() {
                    try {
                        Object instance = getInstance.invoke(null);
                        Object task = getToken.invoke(instance);
                        // The task is stored before the listener is attached, so the handler can
                        // return it when called.
                        taskRef.set(task);
                        addOnSuccessListener.invoke(task, successListenerProxy);
                    } catch (Exception e) {
                        Logger.log(2000, TAG, null,"Unable to fetch Firebase token via " +
                                "FirebaseMessaging.getInstance().getToken()." +
                                "addOnSuccessListener(...)." +
                                "Please see Melvalor.setFirebaseToken method doc on when to additionally " +
                                "call the method to ensure timely token updates.");
                    }
                }
            };
        } catch (Exception e) {
            // Ignore.  Some methods were absent.
            return null;
        }
    }

    private static Runnable buildInstanceIdListenerFetcher(Class<?> firebaseInstanceIdClass) {
        try {
            final Method getInstance = firebaseInstanceIdClass.getDeclaredMethod("getInstance");
            final Method getInstanceId = firebaseInstanceIdClass.getDeclaredMethod("getInstanceId");
            // InstanceIdResult is also loaded by name. Its getToken extracts the token from the
            // result the listener receives.
            final Method getToken = Class.forName("com.google.firebase.iid.InstanceIdResult").getDeclaredMethod("getToken");
            final AtomicReference<Object> instanceIdTaskRef = new AtomicReference<>(null);
            final Object successListenerProxy = Proxy.newProxyInstance(OnSuccessListener.class.getClassLoader(), new Class<?>[]{OnSuccessListener.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    try {
                        if ("onSuccess".equals(method.getName())) {
                            // Unlike the FirebaseMessaging variant, args[0] here is an
                            // InstanceIdResult, not the token string.
                            final String token = (String) getToken.invoke(args[0]);
                            Melvalor.getInstance().setPushToken(token);
                        } else {
                            throw new RuntimeException("Unexpected method name: " + method.getName());
                        }
                    } catch (Exception e) {
                        Logger.log(2000, TAG, null, "Unable to fetch Firebase token via " +
                                "FirebaseInstanceId.getInstance().getInstanceId()." +
                                "addOnSuccessListener(...)." +
                                "Please see Melvalor.setFirebaseToken method doc on when to additionally " +
                                "call the method to ensure timely token updates.");
                    }
                    return instanceIdTaskRef.get();  // Return the task
                }
            });
            final Method addOnSuccessListener = Task.class.getDeclaredMethod("addOnSuccessListener", OnSuccessListener.class);
            return new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each run starts a new getInstanceId task and attaches the same shared
                        // proxy to it.
                        Object instanceIdTask = getInstanceId.invoke(getInstance.invoke(null));
                        instanceIdTaskRef.set(instanceIdTask);
                        addOnSuccessListener.invoke(instanceIdTask, successListenerProxy);
                    } catch (Exception e) {
                        Logger.log(2000, TAG, null, "Unable to fetch Firebase token via " +
                                "FirebaseInstanceId.getInstance().getInstanceId()." +
                                "addOnSuccessListener(...)." +
                                "Please see Melvalor.setFirebaseToken method doc on when to additionally " +
                                "call the method to ensure timely token updates.");
                    }
                }
            };
        } catch (Exception e) {
            // Method(s) not found
            return null;
        }
    }

    // Synchronous token fetch, run through SafetyUtil.
    private static Runnable buildLegacyTokenFetcher(Class<?> firebaseInstanceIdClass) {
        try {
            final Method getToken = firebaseInstanceIdClass.getDeclaredMethod("getToken");
            final Method getInstance = firebaseInstanceIdClass.getDeclaredMethod("getInstance");
            // The blocking getToken call and the hand-off to setPushToken are wrapped together, so
            // an exception from either is logged in the same way.
            SafetyUtil.SafeRunnable r = new SafetyUtil.SafeRunnable() {
                @Override public void execute() {
                    try {
                        Object firebaseInstanceId = getInstance.invoke(null);
                        String token = (String) getToken.invoke(firebaseInstanceId);
                        Melvalor.getInstance().setPushToken(token);
                    } catch (Exception e) {
                        Logger.log(2000, TAG, null,
                                "Unable to fetch Firebase token via " +
                                        "FirebaseInstanceId.getInstance().getToken(). " +
                                        "Please see Melvalor.setFirebaseToken method doc on when to additionally " +
                                        "call the method to ensure timely token updates.");
                    }
                }
            };
            return new Runnable() {
                @Override public void run() {
                    // The returned runnable does not call getToken itself. It passes r to
                    // SafetyUtil.runInBackground.
                    runSafely(r);
                }
            };
        } catch (Exception e) {
            // Method(s) not found
            return null;
        }
    }

    /**
     * Empty tokens and the two literal values checked below are rejected. Any other string passes.
     */
    private boolean isValidToken(String token) {
        // null, empty, "MESSENGER" and "AP" are not valid tokens.
        return StringUtil.isNotEmpty(token) && !token.equals("MESSENGER") && !token.equals("AP");
    }

    private static void runSafely(SafetyUtil.SafeRunnable r) {
        SafetyUtil.runInBackground(r);
    }

    private boolean canAcceptToken(final String shortToken) {
        Context app = DependencyManager.getApplication();
        // Without an Application the system checks cannot run, so the token is refused and not
        // stored.
        if (app == null) {
            Logger.log(2000, TAG, null, "No Application (SDK not initialized appropriately), cannot accept token: " + shortToken);
            return false;
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 24 and above, a token is refused while notifications are blocked for the app.
        // Below API 24 this check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !manager.areNotificationsEnabled()) {
            Logger.log(4000, TAG, null,"Notifications not enabled, cannot accept token: " + shortToken);
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, the POST_NOTIFICATIONS runtime permission must also be granted to this
            // process and uid.
            if (app.checkPermission(Manifest.permission.POST_NOTIFICATIONS, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                Logger.log(4000, TAG, null, "Permission not granted, cannot accept token: " + shortToken);
                return false;
            }
        }
        // On versions below API 24 no check applies, so any token reaching this point is accepted
        // once an Application exists.
        return true;
    }
}
