/*
 * Tracks one named context's active state, gates campaign dispatch for it, and times how long the
 * current experience stays on screen. onStart and onStop decide activation through
 * isActivationAllowed and the app lifecycle state, then resume or pause the CampaignDispatcher for
 * this context name. Public tracking calls post to the main thread, return early when the SDK is
 * inactive, flush pending dispatch, then hand stats or actions to MelvalorImpl. Time on page is
 * measured from startTimeMillis and sent as a ping after the configured timeout, repeating while
 * the context stays active in the foreground with an experience set.
 */
package com.melvalor.android.internal;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.Campaign;
import com.melvalor.android.CampaignHandler;
import com.melvalor.android.Context;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.PromoteUtil;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class ContextImpl implements Context {

    /**
     * Fires once per timeout: reports time for the elapsed interval, then reschedules, so pings
     * repeat every timeout while scheduleTimeout's conditions still hold.
     */
    private SafetyUtil.SafeRunnable pageTimeoutTask = new SafetyUtil.SafeRunnable() {
        @Override
        public void execute() {
            SafetyUtil.assertMainThread();
            reportTimeOnPage();
            scheduleTimeout();
        }
    };

    /**
     * This one wrapper instance is both posted and passed to removeCallbacks, so cancellation
     * matches earlier posts; removing a different instance would leave the task pending.
     */
    private final SafetyUtil.WeakSafeRunnable weakPageTimeoutTask = new SafetyUtil.WeakSafeRunnable(pageTimeoutTask);

    @Nullable
    private AppLifecycleManager appLifecycleManager;

    protected Config config;

    protected DependencyManager.LazyNonNull<MelvalorImpl> melvalorLazy;

    /**
     * Volatile so isActive reads from threads other than the main thread see the latest value;
     * only changed through setActive.
     */
    private volatile boolean active;

    // keeps track of the time spent on the page, reported after the timeout from the config
    private long startTimeMillis;
    /**
     * A zero startTimeMillis means no timer is running, and onStart relies on that to avoid
     * restarting one; timeoutMillis caps each reported interval.
     */
    private long timeoutMillis;
    // experience being tracked for time on page, null if none
    private String activeExperience;

    protected CampaignDispatcher campaignDispatcher;

    protected final String contextName;

    private boolean shouldCheckAppState() {
        // A missing config key counts as false, so app-state checks are off unless configured.
        Boolean bool = config.getBoolean("contextChecksAppState");
        return bool != null && bool;
    }

    private void scheduleTimeout() {
        // The config value is multiplied by 1000 to get milliseconds, e.g. 2.5 becomes 2500.0 and
        // then 2500 after longValue().
        Double timeout = config.getDouble("timeOnPageTimeout");
        if (timeout != null) {
            timeout *= 1000;
        }

        // pings are only allowed when the context is active, there is an active experience,
        // and the app is in the foreground.
        if (!isActive() ||
                activeExperience == null ||
                appLifecycleManager == null ||
                !"active".equals(appLifecycleManager.getState()) ||
                timeout == null ||
                timeout <= 0) {
            // don't schedule ping
            startTimeMillis = 0;
            // Any failed condition, including a missing, zero or negative timeout, clears the
            // start time and cancels a pending ping instead of scheduling one.
            SafetyUtil.mainHandler.removeCallbacks(weakPageTimeoutTask);
            return;
        }
        timeoutMillis = timeout.longValue();
        // The start time is set at scheduling, so each ping covers the interval since the last
        // schedule.
        startTimeMillis = System.currentTimeMillis();
        SafetyUtil.runAfterDelay(timeoutMillis, SafetyUtil.mainHandler, weakPageTimeoutTask);
    }

    private void reportTimeOnPage() {
        SafetyUtil.assertMainThread();

        // Skips the ping when no timer ran; e.g. start 1000, now 40000, timeout 30000 gives
        // min(39000, 30000) = 30000 ms.
        if (startTimeMillis != 0 && activeExperience != null) {
            // Time on page shouldn't be longer than the timeout.
            long timeOnPageMillis = Math.min(System.currentTimeMillis() - startTimeMillis, timeoutMillis);
            melvalorLazy.get().sendPing(activeExperience, timeOnPageMillis);
        }
        // Always resets and cancels, so a report ends the current interval; further pings need
        // another scheduleTimeout call.
        startTimeMillis = 0;
        SafetyUtil.mainHandler.removeCallbacks(weakPageTimeoutTask);
    }

    private void setActive(final boolean active) {
        // Repeated calls with the same value do nothing, which limits logging and dispatcher calls
        // to real transitions.
        if (active == this.active) {
            return;
        }

        if (active) {
            this.active = true;
            Logger.log(3000, "Context", null, "[", this.contextName, "] ACTIVE");
            // Pending dispatch is flushed before the dispatcher is told this context is active.
            flushDispatch();
            campaignDispatcher.setContextActive(true, this.contextName);
        } else {
            this.active = false;
            Logger.log(3000, "Context", null, "[", this.contextName, "] Not active");
            campaignDispatcher.setContextActive(false, this.contextName);
            // Leaving the active state closes the running time-on-page interval.
            reportTimeOnPage();
        }
    }

    private void setExperience(@Nullable JSONObject experience) {
        SafetyUtil.assertMainThread();
        // The previous experience's time is reported before it is replaced, so its interval is not
        // credited to the new one.
        if (activeExperience != null) {
            reportTimeOnPage();
        }
        activeExperience = null;
        if (experience != null) {
            JSONObject sparseExperience = PromoteUtil.toSparseItem(experience);
            // If the sparse form is null, the context is left with no experience and no timer.
            if (sparseExperience != null) {
                activeExperience = sparseExperience.toString();
            }
        }
        if (activeExperience != null) {
            scheduleTimeout();
        }
    }

    private void trackNotificationClick(String eid, String piks, boolean test) {
        SafetyUtil.assertMainThread();

        // A null or empty eid records nothing; otherwise a single entry of type "c" is built with
        // the piks value as given.
        if (StringUtil.isNotEmpty(eid)) {
            JSONObject thisStat = CampaignImpl.buildEntryJson("c", eid, piks, false);
            JSONArray statsEntry = new JSONArray();
            statsEntry.put(thisStat);

            Logger.log(3000, "Notification", null, "Found ", test?"test":"", " experience [", eid, "], tracking click");
            trackStats(statsEntry, test);
        }
    }

    private void trackStats(@NonNull JSONArray statsEntry, boolean isTestExperience) {
        String statsString = statsEntry.toString();
        Logger.log(3000, "Context", null, "[", this.contextName, "] Tracking ", isTestExperience?"test":"", " stats: ", statsString);
        // Pending dispatch is flushed first, then the whole JSON array is sent as one string along
        // with the test flag.
        flushDispatch();
        melvalorLazy.get().sendCampaignStatus(statsString, isTestExperience);
    }

    @Override
    public void setCampaignHandler(@Nullable final CampaignHandler handler, @NonNull final String target) {
        // Runs on the main thread with userSet true, so public callers are subject to the
        // reserved-prefix check.
        SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
            @Override
            public void execute() {
                setCampaignHandler(handler, target, true);
            }
        });
    }

    @Override
    public void trackClickthrough(@NonNull final Campaign campaign) {
        SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
            @Override
            public void execute() {
                if (melvalorLazy.get().isInactive()) {
                    return;
                }
                // Skip tracking if the user is in the campaign's control group.
                if (campaign.isControlGroup()) {
                    Logger.log(1000, "Context", null, "[", ContextImpl.this.contextName, "] Ignoring invalid clickthrough for user in control group on campaign [", campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
                    return;
                }

                // Type "c" marks a clickthrough; the cast below requires campaign to be a
                // CampaignImpl, otherwise a ClassCastException is thrown on the main thread.
                JSONArray statsEntry = CampaignImpl.buildStatsArray(campaign, "c");
                Logger.log(3000, "Context", null, "[", ContextImpl.this.contextName, "] Tracking clickthrough for campaign [", campaign.getCampaignName(), ":", campaign.getCampaignId(),  "]");
                ContextImpl.this.flushDispatch();
                ContextImpl.this.trackStats(statsEntry, ((CampaignImpl)campaign).test);
            }
        });
    }

    @Override
    public void trackDismissal(@NonNull final Campaign campaign) {
        SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
            @Override
            public void execute() {
                if (melvalorLazy.get().isInactive()) {
                    return;
                }
                // Skip tracking if the user is in the campaign's control group.
                if (campaign.isControlGroup()) {
                    Logger.log(1000, "Context", null, "[", ContextImpl.this.contextName, "] Ignoring invalid dismissal for user in control group on campaign [", campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
                    return;
                }

                // Type "d" marks a dismissal, built and sent the same way as a clickthrough.
                JSONArray statsEntry = CampaignImpl.buildStatsArray(campaign, "d");
                Logger.log(3000, "Context", null, "[", ContextImpl.this.contextName, "] Tracking dismissal for campaign [", campaign.getCampaignName(), ":", campaign.getCampaignId(),  "]");
                ContextImpl.this.flushDispatch();
                ContextImpl.this.trackStats(statsEntry, ((CampaignImpl)campaign).test);
            }
        });
    }

    @Override
    public void trackImpression(@NonNull final Campaign campaign) {
        SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
            @Override
            public void execute() {
                if (melvalorLazy.get().isInactive()) {
                    return;
                }
                // Unlike clickthroughs and dismissals there is no control-group check, so
                // impressions of type "i" are tracked for control-group users too.
                JSONArray statsEntry = CampaignImpl.buildStatsArray(campaign, "i");
                Logger.log(3000, "Context", null, "[", ContextImpl.this.contextName, "] Tracking impression for campaign [", campaign.getCampaignName(), ":", campaign.getCampaignId(),  "]");
                ContextImpl.this.flushDispatch();
                ContextImpl.this.trackStats(statsEntry, ((CampaignImpl)campaign).test);
            }
        });
    }

    @Override
    public void trackAction(@NonNull final String action) {
        SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
            @Override
            public void execute() {
                SafetyUtil.assertMainThread();
                if (melvalorLazy.get().isInactive()) {
                    return;
                }
                ContextImpl.this.flushDispatch();
                // Actions bypass trackStats and go straight to MelvalorImpl with this context's
                // name.
                ContextImpl.this.melvalorLazy.get().sendAction(action, ContextImpl.this.contextName, null);
            }
        });
    }

    protected boolean isActivationAllowed(boolean isActive) {
        if (isActive) {
            // Activation needs a trackable version and, when app-state checks are on, a lifecycle
            // state of "active"; e.g. checks on with state "background" refuses activation.
            return melvalorLazy.get().canTrackVersion() && (!shouldCheckAppState() || (appLifecycleManager != null && "active".equals(appLifecycleManager.getState())));
        }
        // Deactivation is allowed when the version is not trackable, or when checks are on and the
        // state is "background" or the lifecycle manager is missing; with checks off and a
        // trackable version it is refused, so the context stays active across onStop.
        return !melvalorLazy.get().canTrackVersion() || (shouldCheckAppState() && (appLifecycleManager == null || "background".equals(appLifecycleManager.getState())));
    }

    public boolean isActive() {
        return active;
    }

    protected void flushDispatch() {
        SafetyUtil.assertMainThread();
        // When the SDK is inactive, nothing is flushed.
        if (melvalorLazy.get().isInactive()) {
            return;
        }
        campaignDispatcher.flush(contextName);
    }

    void initialize() {
        // Cancels any running timer and deactivates before swapping dependencies; on first
        // construction active is already false, so setActive returns before touching the
        // still-null campaignDispatcher.
        startTimeMillis = 0;
        SafetyUtil.mainHandler.removeCallbacks(weakPageTimeoutTask);
        setActive(false);
        config = DependencyManager.getConfig();

        // A lazy holder, so MelvalorImpl is not fetched until first needed.
        melvalorLazy = DependencyManager.lazyMelvalor();

        appLifecycleManager = DependencyManager.getAppLifecycleManager();

        campaignDispatcher = DependencyManager.getCampaignDispatcher();
    }

    void setCampaignHandler(@Nullable CampaignHandler handler, @NonNull String target, boolean userSet) {
        SafetyUtil.assertMainThread();
        if (melvalorLazy.get().isInactive()) {
            return;
        }

        // Flush the dispatcher before modifying the set of handlers.
        flushDispatch();

        // The POSIX locale gives locale-independent lowercasing, so "EVG..." and "Evg..." are
        // refused too; internal callers pass userSet false to skip this check.
        if (userSet && target.toLowerCase(Constants.posixLocale).startsWith("evg")) {
            Logger.log(1000, "Context", null, "[", this.contextName, "] Ignoring setCampaignHandler for target [", target, "], prefix '", "evg", "' is reserved");
            return;
        }

        campaignDispatcher.setCampaignHandler(handler, this.contextName, target);
    }

    protected void onStart() {
        SafetyUtil.assertMainThread();

        // Activation is attempted first; if it is refused and the context was not already active,
        // nothing else runs.
        if (!isActive() && isActivationAllowed(true)) {
            setActive(true);
        }
        if (!isActive()) {
            return;
        }

        // The same app-state test as activation without the version test, so an already-active
        // context resumes dispatch whenever the app state allows.
        if (!shouldCheckAppState() || (appLifecycleManager != null && "active".equals(appLifecycleManager.getState()))) {
            // resume dispatching campaigns for this context
            flushDispatch();
            campaignDispatcher.setContextActive(true, this.contextName);
        }
        // Only starts a timer when none is running, so a repeated onStart does not reset the
        // interval.
        if (startTimeMillis == 0) {
            scheduleTimeout();
        }
    }

    protected void onStop() {
        SafetyUtil.assertMainThread();

        if (isActive() && isActivationAllowed(false)) {
            setActive(false);
        }

        // A disabled SDK clears the experience, which reports its time and stops further pings.
        if (melvalorLazy.get().isDisabled()) {
            setExperience(null);
        }

        if (!isActive()) {
            return;
        }

        // Disallow campaign rules from working when app goes background
        if (
            shouldCheckAppState() &&
            (appLifecycleManager == null ||
            !"active".equals(appLifecycleManager.getState()))
        ) {
            // The context stays active but campaign dispatch is paused while the app is not in the
            // active state and checks are on.
            campaignDispatcher.setContextActive(false, this.contextName);
        }

        // Report time on page when we go into the background.
        if (
            appLifecycleManager == null ||
            !"active".equals(appLifecycleManager.getState())
        ) {
            // Time is reported for any non-active app state, whether or not app-state checks are
            // on; the timer is not restarted until onStart.
            reportTimeOnPage();
        }
    }

    public void handleIntent(@NonNull final Intent intent) {
        // Null intents are ignored in spite of the annotation.
        if (intent == null) {
            return;
        }
        // Extras are read inside the main-thread task; removing evg-eid afterwards means the same
        // intent handled again is not counted twice.
        if (intent.hasExtra("evg-eid")) {
            SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
                @Override
                public void execute() {
                    trackNotificationClick(intent.getStringExtra("evg-eid"),
                            intent.getStringExtra("evg-piks"), intent.hasExtra("evg-t"));
                    intent.removeExtra("evg-eid");
                }
            });
        }
    }

    ContextImpl(@NonNull String globalContext) {
        // The name is set before initialize because setActive logs it.
        contextName = globalContext;
        initialize();
    }
}
