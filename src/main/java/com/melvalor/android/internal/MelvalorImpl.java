/*
 * Implements the public SDK facade by pulling its collaborators from DependencyManager, driving
 * them from app lifecycle and connectivity changes, fetching remote config and building the events
 * it queues for sending. A start call validates the client configuration and writes it into config
 * layer 1. applyClientSettings then pushes the merged settings to each manager and calls
 * activateFeatures, which either requests config or enables sending. A config response replaces
 * layer 3 and reapplies settings, while event responses may merge a corrected id into layer 2 and
 * hand campaigns to the dispatcher. Most state changes assert or hop onto the main thread, and
 * initializeSdk must succeed before an instance is constructed, or that instance keeps null
 * listeners and stays disabled.
 */
package com.melvalor.android.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.ClientConfiguration;
import com.melvalor.android.Melvalor;
import com.melvalor.android.Screen;
import com.melvalor.android.internal.util.DeviceUtil;
import com.melvalor.android.internal.util.HostAppUtil;
import com.melvalor.android.internal.util.JSONUtil;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.NetworkingUtil;
import com.melvalor.android.internal.util.PromoteUtil;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most paths that change state either assert the main thread or post their work through
 * SafetyUtil.runOnMain. setUserId is the exception: it writes userId on the caller's thread under
 * the object lock.
 */
final class MelvalorImpl extends Melvalor {

    /**
     * Set to true only by initializeSdk, and only after every check there passes. It is volatile
     * so that a constructor running on any thread sees the value. While it is false, the
     * constructor builds no listeners and initDependencies forces disabled.
     */
    private static volatile boolean sdkInitialized = false;

    /**
     * Flips on the first initializeSdk call even when a later check in that method fails. A retry
     * is therefore rejected, and the constructor reports a missing initialize only when none was
     * ever attempted.
     */
    private static AtomicBoolean initCalled = new AtomicBoolean(false);

    //Dependencies lazy-loaded via DependencyManager after the SDK is initialized.

    private AppLifecycleManager lifecycleManager;
    /**
     * initDependencies assigns all of these. When the SDK is not initialized it assigns only
     * config, so methods that use the rest first check sdkInitialized.
     */
    private ConnectivityManager connectivityManager;
    private Sender sender;
    private QueuedEventSender eventSender;
    private PushTokenManager pushTokenManager;
    private UIManager uiManager;
    private ContextImpl context;
    private CampaignDispatcher campaignDispatcher;
    private Config config;

    ////////////////////////////
    // Modifiable State
    //////////////////////////

    private String accountId;

    /**
     * Written by setUserId from any thread and read on the main thread by buildEventBase. Clearing
     * it also clears accountId.
     */
    private String userId;

    /**
     * started holds from a valid start until stop, and disabled follows the "disable" config key.
     * isActive needs started and not disabled; isInactive means not initialized or disabled.
     */
    private volatile boolean started, disabled;
    /**
     * Limits tryTrackLaunch to a single launch until reset clears this flag.
     */
    private boolean launchTracked = false;

    /**
     * Holds "true" when all test campaigns are included, a validated five-character id for one
     * experience, or null for none. buildTestableEvent adds it to action events.
     */
    private String testExperienceId;
    /**
     * Pending timeout that clears testExperienceId after testExperienceTimeout seconds. Any
     * earlier timer is cancelled before a new one replaces it.
     */
    private SafetyUtil.Timer testTimeoutTimer;

    /**
     * Merged into the next action event and then replaced with an empty object. If that event
     * cannot be built, the params wait for a later action.
     */
    private JSONObject pendingEventParams = new JSONObject();
    /**
     * Id of the config request in flight. requestConfigUpdate starts no second request while it is
     * set, and the config callbacks drop responses whose id differs. reset clears it, so a reply
     * to an earlier request is ignored.
     */
    private UUID pendingConfigRequestId;

    //////////////////////////
    // Listeners
    //////////////////////////

    private final AppLifecycleManager.Callback lifecycleCallback;

    /**
     * The config callbacks check both the Sender instance and the request id, so only the reply to
     * the current request from the current Sender is handled.
     */
    private final Sender.SuccessJsonCallback configSuccessCallback;

    private final Sender.FailureCallback configFailureCallback;

    /**
     * Accepts responses only from the current eventSender. handleEventResponses asserts the main
     * thread itself.
     */
    private final Sender.SuccessJsonArrayCallback eventSuccessCallback;

    private final Sender.FailureCallback eventFailureCallback;

    private final ConnectivityManager.ConnectivityCallback connectivityCallback;

    //////////////////////////
    // General
    //////////////////////////

    MelvalorImpl() {
        // Every listener field is final, so both branches assign each one. Only the initialized
        // branch builds real listeners; otherwise initDependencies returns before any manager
        // receives them.
        if (!sdkInitialized) {
            // Logs only when initialize was never called; a failed call has already logged its own
            // reason in initializeSdk.
            if (!initCalled.get()) {
                SafetyUtil.logError(Integer.MAX_VALUE, "Melvalor initialize() must called in Application onCreate() before getInstance()", null, false);
            }

            //Listeners are only created once the SDK is initialized
            lifecycleCallback = null;
            configSuccessCallback = null;
            configFailureCallback = null;
            eventSuccessCallback = null;
            eventFailureCallback = null;
            connectivityCallback = null;
        }
        else {
            // Managers and Sender receive these listeners only through WeakReferences, so these
            // final fields are what keep them reachable for as long as this instance lives.
            lifecycleCallback = new AppLifecycleManager.Callback() {
                @Override
                public void onStateChanged(@NonNull String current, @NonNull String previous) {
                    onLifecycleStateChanged(current, previous);
                }
            };

            configSuccessCallback = new Sender.SuccessJsonCallback() {
                @Override
                public void onSuccess(@NonNull Object sender, @NonNull UUID id, @NonNull Sender.Response response, @NonNull JSONObject json) {
                    SafetyUtil.assertMainThread();
                    if (sender == MelvalorImpl.this.sender && id.equals(pendingConfigRequestId)) {
                        // Cleared before handling, so that any requestConfigUpdate reached through
                        // applyClientSettings is not blocked by the finished request.
                        pendingConfigRequestId = null;
                        handleConfigResponse(response, json, null);
                    }
                }
            };

            configFailureCallback = new Sender.FailureCallback() {
                @Override
                public void onFailure(@NonNull Object sender, @NonNull UUID id, @Nullable Sender.Response response, @NonNull Exception exception) {
                    SafetyUtil.assertMainThread();
                    if (sender == MelvalorImpl.this.sender && id.equals(pendingConfigRequestId)) {
                        pendingConfigRequestId = null;
                        // Passes null json, so handleConfigResponse decides from the status code
                        // alone whether to disable the SDK or keep the current config.
                        handleConfigResponse(response, null, exception);
                    }
                }
            };

            eventSuccessCallback = new Sender.SuccessJsonArrayCallback() {
                @Override
                public void onSuccess(@NonNull Object sender, @NonNull UUID id, @NonNull Sender.Response response, @NonNull JSONArray json) {
                    if (sender != eventSender) {
                        return;
                    }
                    handleEventResponses(json);
                }
            };

            eventFailureCallback = new Sender.FailureCallback() {
                @Override
                public void onFailure(@NonNull Object sender, @NonNull UUID id, @Nullable Sender.Response response, @NonNull Exception exception) {
                }
            };

            connectivityCallback = new ConnectivityManager.ConnectivityCallback() {
                @Override
                public void onConnectivityChanged(boolean connectionAvailable) {
                    SafetyUtil.assertMainThread();
                    // Regaining a connection reactivates features and fetches config if it is
                    // stale. Losing the connection does nothing here.
                    if (connectionAvailable) {
                        activateFeatures();
                        requestConfigUpdate();
                    }
                }
            };
        }

        // Runs in both branches; initDependencies always stores config and, when the SDK is
        // uninitialized, sets disabled.
        initDependencies();
    }

    boolean isDisabled() {
        return disabled;
    }

    /**
     * Does nothing if already disabled. disabled is set before suspend so that suspend takes its
     * disabled branches, which reset the event queue and notify the campaign dispatcher.
     */
    private void disable() {
        SafetyUtil.assertMainThread();

        if (disabled) {
            return;
        }

        disabled = true;

        Logger.log(2000, TAG, null, "Melvalor is disabled.");

        suspend();
    }

    /**
     * Re-enabling only calls activateFeatures, which still does nothing further unless the
     * instance is started.
     */
    private void enable() {
        SafetyUtil.assertMainThread();

        if (!disabled) {
            return;
        }

        disabled = false;
        Logger.log(2000, TAG, null, "Melvalor has been re-enabled. May need to re-navigate",
                " to screens or relaunch app for full Melvalor functionality after being disabled.");

        activateFeatures();
    }

    /**
     * Each array entry is one event's response object, which may hold an anonAffinityId
     * correction, errorCode, validationErrors and campaignResponses. Entries that are not objects
     * are logged and skipped.
     */
    private void handleEventResponses(@NonNull JSONArray responses) {
        SafetyUtil.assertMainThread();

        if (isInactive()) {
            return;
        }

        if (!started) {
            Logger.log(4000, "Events", null, "Ignoring response, Melvalor not started or in design mode");
            return;
        }

        for (int i = 0; i < responses.length(); i++) {
            JSONObject response = JSONUtil.getArrayJSONObject(responses, i);
            if (response == null) {
                Object value = JSONUtil.getArrayValue(responses, i);
                Logger.log(1000, "Events", null, "Unexpected event class: ", value == null ? null : value.getClass().getCanonicalName(), " in events: ", responses.toString());
                continue;
            }

            String correctedId = JSONUtil.getObjectString(response, "anonAffinityId");
            // The corrected id is merged into layer 2 under "__visitorAffinityId", which
            // buildEventBase reads for later events. The merge happens before the error code is
            // checked.
            if (StringUtil.isNotEmpty(correctedId)) {
                JSONObject params = new JSONObject();
                JSONUtil.putObjectValue(params, "__visitorAffinityId", correctedId);
                config.mergeLayer(params, 2);
            }

            Integer errorCode = JSONUtil.getObjectInt(response, "errorCode");
            JSONArray validationErrors = JSONUtil.getObjectJSONArray(response, "validationErrors");

            // An absent code or 0 counts as no error. An unknown code such as 7 is logged as "7".
            if (errorCode != null && errorCode != 0) {
                String message;
                switch (errorCode) {
                    case 1: {
                        message = "missing encrypted user id parameter";
                        break;
                    }
                    case 2: {
                        message = "invalid encrypted user id parameter";
                        break;
                    }
                    case 3: {
                        message = "busy";
                        break;
                    }
                    case 5: {
                        message = "invalid event";
                        break;
                    }
                    case 4: {
                        Logger.log(3000, "Events", null, "Response contained an anonymous id correction");
                        // continue also skips this entry's campaignResponses, so a response with
                        // errorCode 4 dispatches no campaigns.
                        continue;
                    }
                    default: {
                        message = errorCode.toString();
                        break;
                    }
                }

                if (validationErrors != null) {
                    Logger.log(1000, "Events", null, "Response contained the error code [", message, "] with the validation errors: ", validationErrors.toString());
                }
                else {
                    Logger.log(1000, "Events", null, "Response contained the error code [", message, "]");
                }
            }

            JSONArray campaigns = JSONUtil.getObjectJSONArray(response, "campaignResponses");
            if (campaigns != null) {
                for (int j = 0; j < campaigns.length(); j++) {
                    JSONObject json = JSONUtil.getArrayJSONObject(campaigns, j);
                    if (json == null) {
                        Object value = JSONUtil.getArrayValue(campaigns, j);
                        Logger.log(2000, "Campaign", null, "Ignoring, found unexpected class: ", value != null ? value.getClass().getCanonicalName() : null);
                        continue;
                    }

                    // Campaigns that CampaignImpl.fromJson cannot build come back as null and are
                    // skipped. The rest are dispatched in array order.
                    CampaignImpl campaign = CampaignImpl.fromJson(json);
                    if (campaign == null) {
                        continue;
                    }
                    campaignDispatcher.dispatch(campaign);
                }
            }
        }
    }

    @Nullable
    JSONObject buildEventBase() {
        SafetyUtil.assertMainThread();

        JSONObject event = new JSONObject();

        JSONUtil.putObjectValue(event, ".mbv", "1.4.0");
        JSONUtil.putObjectValue(event, ".on", "Android");

        String cookie = config.getAnonId();
        if (StringUtil.isNotEmpty(cookie)) {
            JSONUtil.putObjectValue(event, ".anonId", cookie);
        }
        else {
            Logger.log(1000, TAG, null, "Cannot build event, no anonId");
            return null;
        }

        cookie = config.getString("__visitorAffinityId");
        if (StringUtil.isNotEmpty(cookie)) {
            JSONUtil.putObjectValue(event, ".aaId", cookie);
        }

        cookie = userId;
        if (StringUtil.isNotEmpty(cookie)) {
            JSONUtil.putObjectValue(event, "userId", cookie);
        }
        else {
            JSONUtil.putObjectValue(event, "_anon", "true");
        }

        cookie = accountId;
        if (StringUtil.isNotEmpty(cookie)) {
            JSONUtil.putObjectValue(event, "company", cookie);
        }

        long timestamp = System.currentTimeMillis();
        // A clock at or before the epoch leaves the timestamp out rather than sending zero or a
        // negative value.
        if (timestamp > 0) {
            JSONUtil.putObjectValue(event, "timestamp", timestamp);
        }

        String deviceName = DeviceUtil.getDeviceName();
        if (StringUtil.isNotEmpty(deviceName)) {
            JSONUtil.putObjectValue(event, ".d", deviceName);
        }

        String osVersion = DeviceUtil.getOsVersion();
        if (StringUtil.isNotEmpty(osVersion)) {
            JSONUtil.putObjectValue(event, ".ov", osVersion);
        }

        String appName = HostAppUtil.getPackageName();
        String appVersion = HostAppUtil.getVersionName();
        // The app version is added only together with the package name; a version without a name
        // is dropped.
        if (StringUtil.isNotEmpty(appName)) {
            JSONUtil.putObjectValue(event, ".an", appName);
            if (StringUtil.isNotEmpty(appVersion)) {
                JSONUtil.putObjectValue(event, ".av", appVersion);
            }
        }

        return event;
    }

    /**
     * isInactive ignores started while isActive requires it. For example, an initialized, enabled
     * instance that has not started is neither inactive nor active.
     */
    boolean isInactive() {
        return !sdkInitialized || disabled;
    }

    boolean isActive() {
        return started && !disabled;
    }

    boolean canTrackVersion() {
        return isActive();
    }

    boolean isStarted() {
        return started;
    }

    @Nullable
    private JSONObject buildTestableEvent() {
        SafetyUtil.assertMainThread();

        JSONObject event = buildEventBase();
        if (event == null) {
            return null;
        }

        if (StringUtil.isNotEmpty(testExperienceId)) {
            JSONUtil.putObjectValue(event, ".testMessages", testExperienceId);
        }

        return event;
    }

    //////////////////////////////////////////
    // Application Lifecycle
    //////////////////////////////////////////

    /**
     * Marks the SDK as initialized. Must be called once, on the main thread.
     */
    static void initializeSdk() {
        // Only the first caller passes this line, whatever happens in the checks that follow.
        if (!initCalled.compareAndSet(false, true)) {
            SafetyUtil.logError(Integer.MAX_VALUE, "Melvalor.initialize() can only be called once, and should be called in Application onCreate()", null, false);
            return;
        }

        if (Looper.myLooper() != SafetyUtil.mainLooper) {
            SafetyUtil.logError(Integer.MAX_VALUE, "Melvalor.initialize() called from non-main thread.  Should be called in Application onCreate()", null, false);
            return;
        }

        if (DependencyManager.getApplication() == null) {
            SafetyUtil.logError(Integer.MAX_VALUE, "Melvalor cannot initialize, no Application provided", null, false);
            return;
        }

        Logger.log(3000, Melvalor.TAG, null, "Initializing, v", "1.4.0");

        // Set only after every check passes; instances constructed from now on build real
        // listeners.
        sdkInitialized = true;

        //Creates the lifecycle manager
        DependencyManager.getAppLifecycleManager();
    }

    /**
     * Leaving background is handled first, then the new state. "active" activates features,
     * "inactive" suspends only an active instance, "background" may track and then suspends, and
     * any other state does nothing more.
     */
    private void onLifecycleStateChanged(@NonNull String newState, @NonNull String oldState) {
        SafetyUtil.assertMainThread();

        if (!sdkInitialized) {
            return;
        }

        if ("background".equals(oldState)) {
            // A successful tryTrackLaunch has already marked config stale and requested it, so
            // this refresh runs only when the launch was tracked earlier or could not be.
            if (!tryTrackLaunch()) {
                config.markStale();
                requestConfigUpdate();
            }

            if (!disabled) {
                Logger.log(4000, Melvalor.TAG, null, "Application entered foreground");

                Boolean track = config.getBoolean("trackForeground");
                // Tracking needs an explicit true; a missing key or false skips it.
                if (track != null && track) {
                    context.trackAction("App Foreground");
                }
            }
        }

        switch (newState) {
            case "active": {
                activateFeatures();
                return;
            }
            case "inactive": {
                if (!isActive()) {
                    return;
                }
                break;
            }
            case "background": {
                if (!disabled) {
                    Boolean track = config.getBoolean("trackBackground");
                    if (track != null && track) {
                        // The background action is tracked before suspend runs further down.
                        context.trackAction("App Background");
                    }
                }
                break;
            }
            default: {
                return;
            }
        }

        suspend();
    }

    //////////////////////////////////////////
    // Start / Stop
    //////////////////////////////////////////

    @Override
    public void startWithConfiguration(@NonNull final ClientConfiguration configuration) {
        // Config converts the public configuration into the JSON params that start validates.
        start(Config.fromClientConfiguration(configuration));
    }

    /**
     * The work is posted to the main thread. It does nothing if the SDK is uninitialized, already
     * started or given params that config rejects.
     */
    private void start(@NonNull final JSONObject params) {
        SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
            @Override
            public void execute() {
                SafetyUtil.assertMainThread();

                if (!sdkInitialized) {
                    return;
                }

                if (started) {
                    Logger.log(2000, TAG, null, "Ignoring start request, already started");
                    return;
                }

                if (!config.validate(params)) {
                    Logger.log(1000, TAG, null, "Cannot start, invalid client configuration: ", params.toString());
                    return;
                }

                started = true;

                //Reset everything if the new configuration requires it
                if (config.requiresReset(params)) {
                    reset(false);
                    // stop, reached through reset, clears started, so started is set to true again
                    // here.
                    started = true;
                }

                Logger.log(3000, TAG, null, "Starting with client configuration: ", params.toString());

                // Replaces layer 1 wholesale. requestConfigUpdate refuses to run while this layer
                // is empty, so no config fetch happens before a valid start.
                config.replaceLayer(params, 1);

                applyClientSettings();
            }
        });
    }

    private void stop(final boolean clearSession) {
        SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
            @Override
            public void execute() {
                SafetyUtil.assertMainThread();

                Logger.log(2000, TAG, null, "Stopping");

                // The queue is persisted only if the instance had actually been running.
                boolean wasStarted = started;
                started = false;

                suspend();

                if (wasStarted && eventSender != null) {
                    eventSender.persistQueue();
                }
                campaignDispatcher.clear();

                // Silent mode raises an alert only when a test experience was active; the current
                // one is cleared unless the SDK is disabled.
                setTestCampaigns(null, true);
            }
        });
    }

    /**
     * Connectivity is registered whenever the app is active. Everything else needs started and not
     * disabled. While layer 3 is empty, config is requested instead of enabling sending, so on a
     * first start sending waits until a config response reapplies settings.
     */
    private void activateFeatures() {
        SafetyUtil.assertMainThread();

        if (!sdkInitialized) {
            return;
        }

        if ("active".equals(lifecycleManager.getState())) {
            connectivityManager.register();
        }

        if (disabled || !started) {
            return;
        }

        trackAppVersion();
        context.onStart();
        ScreenImpl.restoreAll();
        pushTokenManager.start();
        uiManager.start();

        if ("active".equals(lifecycleManager.getState())) {
            if (config.isLayerEmpty(3)) {
                requestConfigUpdate();
            }
            else {
                eventSender.enableSending();
            }
        }
    }

    /**
     * Connectivity is unregistered only in background. For a started, enabled instance going
     * "inactive", sending continues and only the UI, push state, screens and context are stopped.
     */
    private void suspend() {
        SafetyUtil.assertMainThread();

        if (!sdkInitialized) {
            return;
        }

        if ("background".equals(lifecycleManager.getState())) {
            connectivityManager.unregister();
        }

        if (!started || disabled || "background".equals(lifecycleManager.getState())) {
            eventSender.disableSending();
            // Persisting depends on started, so a queue is not written after stop has already
            // cleared it and persisted.
            if (started) {
                eventSender.persistQueue();
            }
        }

        if (!started || disabled) {
            uiManager.reset();
        }

        // Disabling drops queued events through eventSender.reset and notifies the campaign
        // dispatcher.
        if (disabled) {
            eventSender.reset();
            campaignDispatcher.onDisabled();
        }

        uiManager.stop();
        pushTokenManager.refreshState();
        ScreenImpl.suspendAll();
        context.onStop();
    }

    /**
     * Acts only when the host's version code differs from "__lastAppVersionCode". If the update or
     * install time is missing, nothing is stored, so the check repeats on the next activation.
     */
    private void trackAppVersion() {
        SafetyUtil.assertMainThread();

        if (!canTrackVersion()) {
            return;
        }

        Integer versionCode = HostAppUtil.getVersionCode();
        if (versionCode == null) {
            Logger.log(2000, TAG, null, "Could not determine app version");
            return;
        }

        if (versionCode.equals(config.getInteger("__lastAppVersionCode"))) {
            return;
        }

        Long updateTime = HostAppUtil.getUpdateDate();
        if (updateTime == null) {
            return;
        }

        Long installTime = HostAppUtil.getInstallDate();
        if (installTime == null) {
            return;
        }

        JSONObject params = new JSONObject();
        JSONUtil.putObjectValue(params, "__lastAppVersionCode", versionCode);
        // The code is stored before tracking, so each new version code produces at most one
        // install or upgrade action.
        config.mergeLayer(params, 2);

        Boolean track = config.getBoolean("trackInstallUpgrade");
        if (track != null && track) {
            //An update more than a second after the first install counts as an upgrade
            if (updateTime > installTime + 1000L) {
                context.trackAction("App Upgrade");
            }
            else {
                context.trackAction("App Install");
            }
        }
    }

    /**
     * With isFinal false, as start uses it, the user id, account id, pending params and log level
     * survive. Each dependency is reset under a null check, and initDependencies then fetches them
     * again and reattaches the callbacks.
     */
    private void reset(final boolean isFinal) {
        SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
            @Override
            public void execute() {
                SafetyUtil.assertMainThread();

                stop(isFinal);

                Logger.log(2000, TAG, null, "Resetting");

                // Clearing launchTracked lets "App Launch" fire again; clearing the request id
                // drops any reply to a request sent before the reset.
                launchTracked = false;
                pendingConfigRequestId = null;
                PromoteUtil.resetErrorCount();

                if (isFinal) {
                    userId = null;
                    accountId = null;
                    pendingEventParams = new JSONObject();

                    Logger.initLevel(false);
                }

                config.reset();

                if (lifecycleManager != null) {
                    lifecycleManager.reset();
                }
                if (connectivityManager != null) {
                    connectivityManager.init();
                }
                if (sender != null) {
                    sender.init();
                }
                if (eventSender != null) {
                    eventSender.initState();
                }
                if (uiManager != null) {
                    uiManager.refresh();
                }
                if (context != null) {
                    context.initialize();
                }
                if (pushTokenManager != null) {
                    pushTokenManager.reinitialize();
                }
                if (campaignDispatcher != null) {
                    campaignDispatcher.reset();
                }

                ScreenImpl.updateAll();

                initDependencies();
            }
        });
    }

    /**
     * Reads "disable" and "logLevel" straight from config before any manager is fetched, so a
     * stored disable flag takes effect from construction.
     */
    private void initDependencies() {
        this.config = DependencyManager.getConfig();
        if (!sdkInitialized) {
            disabled = true;
            return;
        }

        Object value = config.get(Boolean.class, "disable", false);
        if (value != null) {
            disabled = (Boolean)value;
        }
        value = config.get(Number.class, "logLevel", false);
        if (value != null) {
            Logger.setLevel(((Number)value).intValue());
        }

        lifecycleManager = DependencyManager.getAppLifecycleManager();
        context = DependencyManager.getGlobalContext();
        sender = DependencyManager.getSender();
        connectivityManager = DependencyManager.getConnectivityManager();
        campaignDispatcher = DependencyManager.getCampaignDispatcher();
        eventSender = DependencyManager.getQueuedEventSender();
        pushTokenManager = DependencyManager.getPushTokenManager();
        uiManager = DependencyManager.getUIManager();

        //setup callbacks and apply configuration
        lifecycleManager.callback = new WeakReference<>(lifecycleCallback);
        connectivityManager.callback = new WeakReference<>(connectivityCallback);
        eventSender.successCallbackRef = new WeakReference<>(eventSuccessCallback);
        eventSender.failureCallbackRef = new WeakReference<>(eventFailureCallback);

        // Posted through runOnMain because the constructor calling this is not tied to the main
        // thread, while both methods assert it.
        SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
            @Override
            public void execute() {
                applyClientSettings();
                tryTrackLaunch();
            }
        });
    }

    //////////////////////////////////////////
    // Config
    //////////////////////////////////////////

    private void applyClientSettings() {
        // Runs after a valid start and after each config response that changes layer 3. A 304
        // reply or a failed request skips it.
        SafetyUtil.assertMainThread();

        Integer interval = config.getInteger("logLevel");
        if (interval != null) {
            Logger.setLevel(interval);
        }

        Boolean flag = config.getBoolean("disable");
        if (flag != null) {
            // A missing "disable" key leaves disabled unchanged; disable and enable return early
            // when already in the requested state.
            if (flag) {
                disable();
            }
            else {
                enable();
            }
        }

        if (lifecycleManager != null) {
            lifecycleManager.applyConfig();
        }
        if (sender != null) {
            sender.loadUrls();
        }
        if (eventSender != null) {
            eventSender.readConfig();
        }

        JSONArray classes = config.getArray("ignorableClasses");
        ScreenImpl.setIgnorableClassNames(classes);

        if (pushTokenManager != null) {
            pushTokenManager.onPushDisabled();
        }

        flag = config.getBoolean("enableManifestComponents");
        // && binds before ||, so the state is 1 when the flag is true or the app is debuggable;
        // for example, a false flag in a debuggable build still yields 1.
        HostAppUtil.updateActivityState(flag != null && flag || HostAppUtil.isDebuggable() ? 1 : 0);

        activateFeatures();
    }

    private void handleConfigResponse(@Nullable Sender.Response response, @Nullable JSONObject json, @Nullable Exception error) {
        //A 400 or 404 response disables the SDK
        Integer code = response == null ? 0 : response.code;
        if (code == 304) {
            //Response not modified
            Logger.log(4000, TAG, null, "Config: not modified, setting updated timestamp only");
            // An empty merge leaves the layer 3 settings as they are, and the early return skips
            // applyClientSettings.
            config.mergeLayer(new JSONObject(), 3);
            return;
        }
        else if (code == 400 || code == 404) {
            Logger.log(1000, TAG, error, "Config: not found, disabling");

            // Because layer 3 is replaced, this stub drops every earlier server setting, and
            // applyClientSettings then calls disable.
            json = new JSONObject();
            JSONUtil.putObjectValue(json, "disable", Boolean.TRUE);
        }
        else {
            if (error != null || response == null) {
                Logger.log(1000, TAG, error, "Config: update error, keeping existing config");
                return;
            }

            Logger.log(3000, TAG, null, "Config: update success");

            if (json == null) {
                json = new JSONObject();
            }

            // Only the first Last-Modified value is used; an unparseable date leaves
            // "__lastModified" out.
            List<String> values = response.headers == null ? null : response.headers.get("Last-Modified");
            if (values != null && !values.isEmpty()) {
                Long modifiedDate = NetworkingUtil.parseHttpDate(values.get(0));
                if (modifiedDate != null) {
                    JSONUtil.putObjectValue(json, "__lastModified", modifiedDate);
                }
            }
        }

        config.replaceLayer(json, 3);

        applyClientSettings();
    }

    /**
     * Proceeds only when the SDK is initialized, layer 1 is set, config is stale and no request is
     * pending. disabled is not checked, so a disabled instance can still fetch a config whose
     * "disable" is false and be re-enabled by it.
     */
    private void requestConfigUpdate() {
        SafetyUtil.assertMainThread();

        if (!sdkInitialized) {
            return;
        }

        if (config.isLayerEmpty(1)) {
            return;
        }

        if (!config.isConfigStale()) {
            return;
        }

        if (pendingConfigRequestId != null) {
            return;
        }

        Logger.log(3000, TAG, null, "Config: update attempt");

        Long modified = config.getLastModified();
        ArrayList<String> params = buildConfigParams();
        if (params == null) {
            SafetyUtil.logError(1000, "Config: Need params for request", null, false);
            return;
        }

        // The returned id is what the config callbacks match replies against.
        pendingConfigRequestId = sender.requestConfig(params, modified, new WeakReference<>(configSuccessCallback), new WeakReference<>(configFailureCallback));
    }

    /**
     * Builds the path segments as OS name, package name, version name and SDK version. Missing
     * values are left out rather than filled in; with no version name, for example, the list is
     * "Android", the package name and "1.4.0".
     */
    private ArrayList<String> buildConfigParams() {
        ArrayList<String> path = new ArrayList<>();
        ArrayList<String> missing = new ArrayList<String>();

        if (StringUtil.isNotEmpty("Android")) {
            path.add("Android");
        }
        else {
            missing.add("os name");
        }

        String str = HostAppUtil.getPackageName();
        if (StringUtil.isNotEmpty(str)) {
            path.add(str);
        }
        else {
            missing.add("bundle id");
        }

        str = HostAppUtil.getVersionName();
        if (StringUtil.isNotEmpty(str)) {
            path.add(str);
        }
        else {
            missing.add("bundle version");
        }

        path.add("1.4.0");

        if (!missing.isEmpty()) {
            Logger.log(1000, TAG, null, "Missing params for config request: ", missing.toString());
        }

        return path;
    }

    /**
     * Returns true only when it records the launch. The lifecycle handler uses a false result to
     * run its own config refresh.
     */
    private boolean tryTrackLaunch() {
        SafetyUtil.assertMainThread();

        if (!sdkInitialized || launchTracked) {
            return false;
        }

        //Only track launch when actually launched from foreground state
        if ("background".equals(lifecycleManager.getState())) {
            return false;
        }

        // Set before requesting config, so a re-entrant call returns false.
        launchTracked = true;

        //We do this when the app is in the foreground
        config.markStale();
        requestConfigUpdate();

        Boolean value = config.getBoolean("trackLaunch");
        if (value != null && value) {
            context.trackAction("App Launch");
        }

        return true;
    }

    //////////////////////////////////////////
    // Campaigns
    //////////////////////////////////////////

    private void setTestCampaigns(@Nullable String param, boolean silent) {
        SafetyUtil.assertMainThread();

        if (!sdkInitialized) {
            return;
        }

        boolean enable = true;
        String id;
        String message;

        param = StringUtil.trimAndLog("testId", param);
        // A fixed locale keeps "ALL" or "None" matching regardless of the device locale.
        if (param != null && !"none".equals(param.toLowerCase(Constants.posixLocale))) {
            if ("all".equals(param.toLowerCase(Constants.posixLocale))) {
                id = "true";
                message = "Including all test campaigns";
            }
            else {
                id = validateExperienceId(param);
                if (id != null) {
                    message = "Including specific campaign experience: " + id;
                }
                else {
                    // The raw param is kept in id only for the alert comparison; enable is false,
                    // so testExperienceId stays as it was.
                    id = param;
                    message = "Ignoring invalid campaign experience: " + param;
                    enable = false;
                }
            }
        }
        else {
            id = null;
            message = "Not including any test campaigns";
        }

        if (disabled) {
            message = "Ignoring test campaigns, Melvalor is currently disabled.";
            enable = false;
        }

        //When silent, only report a change away from an active test experience
        if (silent && (id == null || id.equals(testExperienceId))) {
            // Example: stop calls this silently with null; if "ABCDE" was active the user sees the
            // clearing alert, and if nothing was active no alert appears.
            if (testExperienceId != null && !testExperienceId.equals(id)) {
                uiManager.showAlert("Melvalor Testing", message);
            }
        }
        else {
            uiManager.showAlert("Melvalor Testing", message);
        }

        if (!enable) {
            return;
        }

        testExperienceId = id;

        // Only one timeout stays pending; each change cancels the previous timer.
        if (testTimeoutTimer != null) {
            testTimeoutTimer.cancel();
        }

        testTimeoutTimer = null;
        if (testExperienceId == null) {
            return;
        }

        Long interval = config.getLong("testExperienceTimeout");
        if (interval == null) {
            return;
        }

        // Converts seconds to milliseconds, so 30 becomes 30000. A zero or negative value
        // schedules nothing, and the selection then lasts until it is cleared.
        interval *= 1000;
        if (interval > 0) {
            testTimeoutTimer = new SafetyUtil.Timer(SafetyUtil.mainHandler, new SafetyUtil.SafeRunnable() {
                @Override
                public void execute() {
                    SafetyUtil.assertMainThread();

                    if (testTimeoutTimer == null) {
                        return;
                    }

                    testTimeoutTimer.cancel();
                    testTimeoutTimer = null;
                    // Clears the test id directly rather than through setTestCampaigns, so the
                    // disabled check and silent rules do not apply.
                    testExperienceId = null;

                    uiManager.showAlert("Melvalor Testing", "No longer including any test campaigns.  Reopen URL to start again.");
                }
            });

            testTimeoutTimer.schedule(interval);
        }
    }

    @Nullable
    private static String validateExperienceId(@NonNull String id) {
        id = StringUtil.trimAndLog("textExperienceId", id);
        // Accepts exactly five alphanumeric characters after trimming: "ab12C" passes, while
        // "ab12" and "ab-12" fail. The length check also rules out the empty string.
        if (id == null || id.length() != 5 || !StringUtil.isAlphanumericOrEmpty(id)) {
            Logger.log(2000, "Testing", null, "Invalid experience id: ", id);
            return null;
        }

        return id;
    }

    //////////////////////////////////////////
    // Events
    //////////////////////////////////////////

    void sendPing(@NonNull final String identifier, final long duration) {
        SafetyUtil.assertMainThread();

        if (isInactive()) {
            return;
        }

        // The duration is in milliseconds and must be positive. Unlike sendAction and
        // sendCampaignStatus, a ping also needs started.
        if (!StringUtil.isNotEmpty(identifier) || duration <= 0) {
            Logger.log(2000, TAG, null, "Ping: Ignoring, invalid", Long.toString(duration), "ms ", identifier);
            return;
        }

        if (!started) {
            Logger.log(2000, TAG, null, "Ping: Ignoring, Melvalor not started or in design mode", Long.toString(duration),
                    "ms ", identifier);
            return;
        }

        JSONObject event = buildEventBase();
        if (event == null) {
            return;
        }

        // Adds the identifier, the duration and a fixed "p" marker under the keys shown.
        JSONUtil.putObjectValue(event, ".item", identifier);
        JSONUtil.putObjectValue(event, ".top", duration);
        JSONUtil.putObjectValue(event, ".se", "p");

        Logger.log(3000, TAG, null, "Ping: sending ", Long.toString(duration), "ms ", identifier);

        eventSender.sendEvent(event);
    }

    //////////////////////////////////////////
    // Actions (Events)
    //////////////////////////////////////////

    void sendAction(@NonNull String action, @NonNull String contextId, @Nullable JSONObject params) {
        SafetyUtil.assertMainThread();

        if (isInactive()) {
            return;
        }

        if (!StringUtil.isNotEmpty(action) || !StringUtil.isNotEmpty(contextId)) {
            Logger.log(1000, TAG, null, "Action: Ignoring since incomplete: action ", action, " contextId ", contextId);
            return;
        }

        Logger.log(3000, "Action", null, "[", action, "] contextId [", contextId, "]");

        // The event starts from the base with any test experience, then gets the action and
        // context id, then the pending params and finally the caller's params.
        JSONObject event = buildTestableEvent();
        if (event == null) {
            return;
        }

        JSONUtil.putObjectValue(event, "action", action);
        JSONUtil.putObjectValue(event, ".ri", contextId);

        if (pendingEventParams.length() > 0) {
            JSONUtil.putAll(event, pendingEventParams);
            // The pending params are consumed by a single action. If buildTestableEvent returned
            // null above, they stay for the next one.
            pendingEventParams = new JSONObject();
        }

        if (params != null) {
            JSONUtil.putAll(event, params);
        }

        eventSender.sendEvent(event);
    }

    void sendCampaignStatus(@NonNull String statusName, boolean isTest) {
        SafetyUtil.assertMainThread();

        if (isInactive()) {
            return;
        }

        if (!StringUtil.isNotEmpty(statusName)) {
            return;
        }

        JSONObject event = buildEventBase();
        if (event == null) {
            return;
        }

        JSONUtil.putObjectValue(event, ".cStat", statusName);
        JSONUtil.putObjectValue(event, ".se", "m");

        // Campaign status events carry a test flag only when the caller asks, independent of
        // testExperienceId.
        if (isTest) {
            JSONUtil.putObjectValue(event, ".test", "true");
        }

        eventSender.sendEvent(event);
    }

    //////////////////////////////////////////
    // User / Account
    //////////////////////////////////////////

    @Override
    public synchronized void setUserId(@Nullable String id) {
        // Synchronized because callers may use any thread. A "0" id is rejected and the current id
        // stays; an empty result clears both userId and accountId.
        id = StringUtil.trimAndLog("userId", id);
        if ("0".equals(id)) {
            Logger.log(1000, TAG, null, "Ignoring attempt to set userId to \"0\".");
            return;
        }
        else if (!StringUtil.isNotEmpty(id)) {
            accountId = null;
            id = null;

            Logger.log(3000, TAG, null, "Cleared userId and accountId");
        }

        userId = id;
        //This may be called from any thread, so notify on main
        SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
            @Override
            public void execute() {
                pushTokenManager.sendTokenUpdateEvent();
            }
        });
    }

    //////////////////////////////////////////
    // Push
    //////////////////////////////////////////
    @Override
    public void setPushToken(String token) {
        // Without a push token manager, which is the case when the SDK was never initialized, the
        // token is dropped rather than kept.
        if (pushTokenManager == null) {
            return;
        }
        pushTokenManager.updateToken(token);
    }

    //////////////////////////////////////////
    // Screen / UI
    //////////////////////////////////////////

    @Override
    @Nullable
    public Screen getScreenForActivity(@NonNull Activity activity) {
        return ScreenImpl.forActivity(activity);
    }

    @Override
    public boolean handleIntent(@NonNull Intent intent) {
        if (intent == null) {
            return false;
        }

        final Uri uri = intent.getData();
        if (uri == null || uri.getScheme() == null || !uri.getScheme().toLowerCase(Constants.posixLocale).startsWith("evg")) {
            return false;
        }

        SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
            @Override
            public void execute() {
                if (!sdkInitialized) {
                    return;
                }

                // Only host "test" with exactly one path segment is acted on. For example, "/all"
                // includes all test campaigns with an alert, while "/a/b" shows the unrecognized
                // alert.
                if ("test".equalsIgnoreCase(uri.getHost()) && uri.getPathSegments().size() == 1) {
                    setTestCampaigns(uri.getLastPathSegment(), false);
                }
                else {
                    String message = "Unrecognized Uri: " + uri;

                    uiManager.showAlert("Melvalor Testing", message);
                }
            }
        });

        return true;
    }
}
