/*
 * Tracks one ScreenImpl per Android activity and moves it through the invisible, visible and
 * running states as the static lifecycle callbacks are called. Each screen lives in the `screens`
 * list from activity creation until destroy, and findScreen locates it by activity equality.
 * Running screens also sit in the insertion-ordered `screenRefs` set, newest last, which caps
 * their number and yields the current activity. setState is the single place state changes: it
 * cancels the campaign timer, updates `screenRefs`, calls the inherited onStart/onStop, and clears
 * held campaigns when a screen becomes invisible. The static collections have no locking, so
 * callers must stay on the main thread.
 */
package com.melvalor.android.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.MelvalorActivity;
import com.melvalor.android.Screen;
import com.melvalor.android.internal.util.JSONUtil;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.SafetyUtil;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

class ScreenImpl extends ContextImpl implements Screen {
    /**
     * Starts at -1 so the first screen's context name is "0", the second "1", and so on.
     */
    private final static AtomicInteger screenIdCounter = new AtomicInteger(-1);

    /**
     * Replaced as a whole by setIgnorableClassNames and read by isIgnorableActivity when an
     * activity is created.
     */
    private static Set<String> ignorableClassNames = new HashSet<>();

    /**
     * Weak references to running screens in the order they became running. getRunningActivity
     * scans from the end, and enforceMaxScreens demotes from the start.
     */
    private static final LinkedHashSet<WeakReference<ScreenImpl>> screenRefs = new LinkedHashSet<>();
    /**
     * Strong references, one per non-ignorable created activity. A screen leaves this list on
     * destroy, on a repeated create for the same activity, on cleanup of a collected activity, or
     * through suspendAll while inactive.
     */
    private static final List<ScreenImpl> screens = new LinkedList<>();

    /**
     * Set only by flushDispatch and cancelled on every state change, so a pending clear cannot
     * outlive the state it was scheduled in.
     */
    private SafetyUtil.Timer campaignTimer;
    /**
     * Written only by setState on the main thread. The values are ordered, so a numeric comparison
     * tells whether a transition goes up or down.
     */
    private volatile int state = STATE_INVISIBLE;
    /**
     * WeakReference does not override equals, so set membership in screenRefs is by identity.
     * Reusing this one instance lets remove and add find the same entry.
     */
    private final WeakReference<ScreenImpl> selfRef = new WeakReference<>(this);
    /**
     * Weak so a screen does not keep a finished activity alive. A cleared reference makes
     * findScreen drop the screen.
     */
    private final WeakReference<Activity> activityRef;

    /**
     * The order INVISIBLE < VISIBLE < RUNNING is relied on by isVisible and setState.
     */
    private final static int STATE_INVISIBLE = 0;
    private final static int STATE_VISIBLE = 1;
    private final static int STATE_RUNNING = 2;

    // do not call onStop() when leaving a state
    private final static int FLAG_NO_STOP = 0b01;
    // the screen reference collection is being iterated and must not be modified
    private final static int FLAG_SAFE = 0b10;

    @NonNull
    private static String getStateName(int state) {
        // Used only for log text; an unknown value yields an empty name.
        switch (state) {
            case STATE_INVISIBLE:
                return "Invisible";
            case STATE_VISIBLE:
                return "Visible";
            case STATE_RUNNING:
                return "Running";
            default:
                return "";
        }
    }

    @Nullable
    public static ScreenImpl forActivity(@NonNull Activity activity) {
        return findScreen(activity, true);
    }

    @Nullable
    private static ScreenImpl findScreen(@NonNull Activity activity, boolean expected) {
        // Off the main thread this logs and returns null rather than throwing, so every lifecycle
        // callback silently does nothing there.
        if (Looper.myLooper() != SafetyUtil.mainLooper) {
            SafetyUtil.logError(1000, "getScreenForActivity() called from non-main thread", null, true);
            return null;
        }
        if (((MelvalorImpl) DependencyManager.getMelvalor()).isInactive()) {
            // ignore requests for screens if we are inactive
            return null;
        }
        // Linear scan that also prunes entries as it goes: null entries are dropped, and screens
        // whose activity was collected are made invisible so their handlers and campaigns are
        // cleared.
        final Iterator<ScreenImpl> iterator = screens.iterator();
        while (iterator.hasNext()) {
            final ScreenImpl screen = iterator.next();
            if (screen == null) {
                iterator.remove();
                Logger.log(2000, "Screen", null, "getScreenForActivity(): cleanup found null reference");
                continue;
            }
            final Activity savedActivity = screen.activityRef.get();
            if (savedActivity == null) {
                Logger.log(2000, "Screen", null, "forActivity: cleanup found screen [", screen.contextName, "] with missing activity");
                iterator.remove();
                screen.setState(STATE_INVISIBLE, 0);
                continue;
            }
            if (savedActivity.equals(activity)) {
                return screen;
            }
        }

        // Annotations do not stop a null argument. A null activity matches nothing in the scan and
        // is only logged here.
        if (activity == null) {
            Logger.log(2000, "Screen", new NullPointerException(), "forActivity: activity null");
        } else if (expected) {
            Logger.log(2000, "Screen", null, "forActivity: screen not found, called outside lifecycle or ignorable activity: ", activity.toString());
        }
        return null;
    }

    private static boolean isIgnorableActivity(@NonNull Activity activity) {
        SafetyUtil.assertMainThread();
        if (activity == null) {
            Logger.log(4000, "Screen", null, "isIgnorableActivity: null");
            return true;
        }
        // Exact class comparison, so a subclass of MelvalorActivity is not rejected by this check.
        if (activity.getClass() == MelvalorActivity.class) {
            Logger.log(4000, "Screen", null, "isIgnorableActivity: Melvalor Activity");
            return true;
        }
        // always allow tests to run
        Intent intent = activity.getIntent();
        // The testing action overrides the window and ignorable-class checks below, but not the
        // null or MelvalorActivity checks.
        if (intent != null && "MelvalorTesting".equals(intent.getAction())) {
            return false;
        }
        if (activity.getWindow() == null) {
            Logger.log(4000, "Screen", null, "isIgnorableActivity: has no window: ", activity.toString());
            return true;
        }
        // Window types above LAST_SUB_WINDOW fall in the system window range of
        // WindowManager.LayoutParams.
        if (activity.getWindow().getAttributes().type > WindowManager.LayoutParams.LAST_SUB_WINDOW) {
            // activities attached to system windows are ignored
            Logger.log(4000, "Screen", null, "isIgnorableActivity: has system window: ", activity.toString());
            return true;
        }
        // Matched against the fully qualified name from getName, with no subclass matching.
        if (ignorableClassNames.contains(activity.getClass().getName())) {
            Logger.log(4000, "Screen", null, "isIgnorableActivity: ignorable class: ", activity.getClass().getName());
            return true;
        }

        return false;
    }

    private ScreenImpl(@Nullable Activity activity) {
        // The counter value becomes the context name, so the third screen created is named "2".
        super(Integer.toString(screenIdCounter.incrementAndGet()));
        this.activityRef = new WeakReference<>(activity);

        if (activity != null) {
            Logger.log(4000, "Screen", null, "[", this.contextName, "], Init, parent activity [", activity.toString(), "]");
        }
    }

    /**
     * Flags combine bitwise. For example, FLAG_SAFE | FLAG_NO_STOP = 0b11 skips both the
     * screenRefs removal and onStop.
     */
    private void setState(int state, int flags) {
        SafetyUtil.assertMainThread();
        int stateOld = this.state;
        if (stateOld == state) {
            // already in the requested state
            return;
        }
        if (campaignTimer != null) {
            campaignTimer.cancel();
        }
        campaignTimer = null;

        boolean safe = (flags & FLAG_SAFE) != 0;
        boolean noStop = (flags & FLAG_NO_STOP) != 0;

        // Becoming running adds to screenRefs, which is impossible while a caller iterates it
        // (FLAG_SAFE), and may require demoting older screens first.
        if (state == STATE_RUNNING) {
            // Only logged: an INVISIBLE to RUNNING request still proceeds.
            if (stateOld != STATE_VISIBLE) {
                Logger.log(2000, "Screen", null, "[", this.contextName, "] Unexpected attempt to transition state from ", getStateName(stateOld), " to ", getStateName(state));
            }
            if (safe) {
                Logger.log(2000, "Screen", null, "[", this.contextName, "] Ignoring attempt to set running, cannot modify collection");
                return;
            }
            // Returns false when maxScreens <= 0, leaving this screen's state unchanged.
            if (!enforceMaxScreens()) {
                return;
            }
        }

        this.state = state;
        logState();
        // Downward transition, for example RUNNING to VISIBLE. With FLAG_SAFE the caller's
        // iterator has already removed the entry. FLAG_NO_STOP comes from the onStop override, so
        // skipping onStop here avoids calling it a second time.
        if (this.state < stateOld) {
            if (!safe) {
                ScreenImpl.screenRefs.remove(selfRef);
            }
            if (!noStop) {
                onStop();
            }
            if (this.state == STATE_INVISIBLE) {
                Logger.log(3000, "Screen", null, "[", this.contextName, "] Clearing all handlers and held campaigns, screen no longer visible");
                campaignDispatcher.clearHandlersAndCampaigns(this.contextName);
            }
        } else {
            // Removing and re-adding moves the entry to the end, marking this screen as the newest
            // running one.
            if (this.state == STATE_RUNNING) {
                screenRefs.remove(selfRef);
                screenRefs.add(selfRef);
            }
            // Every upward step calls onStart, so INVISIBLE to VISIBLE and then VISIBLE to RUNNING
            // call it twice.
            onStart();
        }
    }

    private boolean isVisible() {
        return state >= STATE_VISIBLE;
    }

    @Nullable
    static Activity getRunningActivity() {
        SafetyUtil.assertMainThread();

        // The copy allows descending iteration (newest running first) without touching screenRefs.
        final Iterator<WeakReference<ScreenImpl>> it = new LinkedList<>(screenRefs).descendingIterator();
        while (it.hasNext()) {
            final ScreenImpl screen = it.next().get();
            if (screen != null && screen.isRunning()) {
                final Activity savedActivity = screen.activityRef.get();
                // A running screen whose activity was collected or has no window is skipped, and
                // the next older one is tried.
                if (savedActivity != null && savedActivity.getWindow() != null) {
                    return savedActivity;
                }
            }
        }
        return null;
    }

    private void logState() {
        Activity activity = activityRef.get();
        Logger.log(3000, "Screen", null, "[", this.contextName, "] ", getStateName(this.state), ", activity: [", activity != null ? activity.toString() : null, "]");
    }

    private boolean enforceMaxScreens() {
        SafetyUtil.assertMainThread();

        // Defaults to 50 when the config has no value.
        Integer maxScreens = config.getInteger("maxScreens");
        if (maxScreens == null) {
            maxScreens = 50;
        }

        Iterator<WeakReference<ScreenImpl>> it;
        // Leaves one slot for the caller. With maxScreens 50 and 50 refs, 50 - 49 = 1, so the
        // oldest is demoted. With maxScreens 0, max(0, -1) = 0, so every ref is removed.
        int numToRemove = screenRefs.size() - Math.max(0, maxScreens - 1);
        if (numToRemove > 0) {
            Logger.log(2000, "Screen", null, "Setting ", Integer.toString(numToRemove), "/", Integer.toString(screenRefs.size()), " screens to not running due to ", Integer.toString(maxScreens), " max screens");
            it = screenRefs.iterator();
            // The post-decrement charges every visited entry, stale or not, against the quota.
            while (it.hasNext() && numToRemove-- > 0) {
                WeakReference<ScreenImpl> ref = it.next();
                if (ref == null) {
                    it.remove();
                    Logger.log(2000, "Screen", null, "maxScreens found null element");
                    continue;
                }

                ScreenImpl screen = ref.get();
                // Removed through the iterator before setState runs. FLAG_SAFE then stops setState
                // from modifying the set during this iteration.
                it.remove();
                if (screen == null) {
                    Logger.log(2000, "Screen", null, "maxScreens found missing strong reference");
                    continue;
                }

                if (!screen.isRunning()) {
                    SafetyUtil.logError(2000, "Screen [" + screen.contextName + "] Already not running", null, false);
                    continue;
                }
                // Demoted to visible, not invisible, so onStop runs but held campaigns are kept.
                screen.setState(ScreenImpl.STATE_VISIBLE, ScreenImpl.FLAG_SAFE);
            }
        }

        // Checked after the trimming, so with maxScreens 0 all running screens are still demoted,
        // and then this one is refused.
        if (maxScreens <= 0) {
            Logger.log(2000, "Screen", null, "[", this.contextName, "] Ignoring attempt to set running, ", Integer.toString(maxScreens), " max screens");
            return false;
        }
        return true;
    }

    static void onCreateActivity(@NonNull Activity activity) {
        SafetyUtil.assertMainThread();
        if (((MelvalorImpl) DependencyManager.getMelvalor()).isInactive()) {
            // ignore requests for screens if we are inactive
            return;
        }

        if (activity == null) {
            Logger.log(4000, "Screen", null, "onCreateActivity, null");
            return;
        }

        // A screen already bound to this same activity is discarded and made invisible before a
        // fresh one is created. Passing false suppresses the not-found log.
        ScreenImpl screen = ScreenImpl.findScreen(activity, false);
        if (screen != null) {
            Logger.log(2000, "Screen", null, "onCreateActivity, removing existing screen [", screen.contextName, "]");
            screens.remove(screen);
            screen.setState(ScreenImpl.STATE_INVISIBLE, 0);
        }

        // Checked after the old screen is discarded, so a now-ignorable activity ends up with no
        // screen at all.
        if (ScreenImpl.isIgnorableActivity(activity)) {
            Logger.log(4000, "Screen", null, "onCreateActivity, ignorable Activity: ", activity.toString());
            return;
        }

        // Starts invisible. onStartActivity and onResumeActivity move it up.
        screen = new ScreenImpl(activity);
        screens.add(screen);
    }

    static void onDestroyActivity(@NonNull Activity activity) {
        ScreenImpl screen = ScreenImpl.findScreen(activity, false);
        if (screen == null) {
            return;
        }

        Logger.log(4000, "Screen", null, "onDestroyActivity, removing screen [", screen.contextName, "]");
        screens.remove(screen);
        screen.setState(ScreenImpl.STATE_INVISIBLE, 0);
    }

    static void onStartActivity(@NonNull Activity activity) {
        ScreenImpl screen = ScreenImpl.findScreen(activity, false);
        if (screen == null) {
            return;
        }
        screen.setState(ScreenImpl.STATE_VISIBLE, 0);
    }

    static void onResumeActivity(@NonNull Activity activity) {
        ScreenImpl screen = ScreenImpl.findScreen(activity, false);
        if (screen == null) {
            return;
        }
        // Resume is the only path to RUNNING. The pending UI message is resumed even if setState
        // refused the transition.
        screen.setState(ScreenImpl.STATE_RUNNING, 0);
        DependencyManager.getUIManager().resumeMessage();
    }

    static void onPauseActivity(@NonNull Activity activity) {
        ScreenImpl screen = ScreenImpl.findScreen(activity, false);
        if (screen == null) {
            return;
        }
        // Pause drops a running screen to visible, removing it from screenRefs and calling onStop.
        screen.setState(ScreenImpl.STATE_VISIBLE, 0);
    }

    static void onStopActivity(@NonNull Activity activity) {
        // Passes true, so a stop for a non-null activity with no screen is logged.
        ScreenImpl screen = ScreenImpl.findScreen(activity, true);
        if (screen == null) {
            return;
        }
        screen.setState(ScreenImpl.STATE_INVISIBLE, 0);
    }

    static void updateAll() {
        SafetyUtil.assertMainThread();

        for (ScreenImpl screen : screens) {
            // Re-runs initialize on every tracked screen, whatever its state.
            screen.initialize();
        }
    }

    static void setIgnorableClassNames(@Nullable JSONArray ignorableClassNamesNew) {
        SafetyUtil.assertMainThread();

        HashSet<String> classes = new HashSet<>();
        // Null entries are skipped. A null or empty array yields an empty set, which clears all
        // ignorable names.
        if (ignorableClassNamesNew != null && ignorableClassNamesNew.length() > 0) {
            for (int i = 0; i < ignorableClassNamesNew.length(); i++) {
                String className = JSONUtil.getArrayString(ignorableClassNamesNew, i);
                if (className != null) {
                    classes.add(className);
                }
            }
        }
        ScreenImpl.ignorableClassNames = classes;
    }

    static void restoreAll() {
        SafetyUtil.assertMainThread();

        for (ScreenImpl screen : screens) {
            // Calls onStart directly without changing any screen's state.
            screen.onStart();
        }
    }

    static void suspendAll() {
        SafetyUtil.assertMainThread();

        for (ScreenImpl screen : screens) {
            // Through the onStop override, each screen is forced to invisible when inactive, and
            // the list is then cleared. Only screenRefs is modified during this loop, not screens.
            screen.onStop();
        }
        if (((MelvalorImpl) DependencyManager.getMelvalor()).isInactive()) {
            screens.clear();
        }
    }

    public boolean isRunning() {
        return this.state == STATE_RUNNING;
    }

    @Override
    protected boolean isActivationAllowed(boolean vendorActivation) {
        // Vendor activation needs both the base permission and a running screen. Other activation
        // is allowed if the base allows it or the screen is not running.
        if (vendorActivation) {
            return super.isActivationAllowed(true) && this.isRunning();
        }
        return super.isActivationAllowed(false) || !this.isRunning();
    }

    @Override
    protected void flushDispatch() {
        super.flushDispatch();

        // clear held campaigns if the screen stays invisible past the dispatch timeout
        if (!isVisible()) {
            if (campaignTimer != null) {
                campaignTimer.cancel();
            }
            Double timeout = config.getDouble("campaignDispatchTimeout");
            // A missing, zero or negative timeout schedules nothing and leaves no timer.
            if (timeout != null && !(timeout <= 0)) {
                campaignTimer = new SafetyUtil.Timer(SafetyUtil.mainHandler, new SafetyUtil.SafeRunnable() {
                    @Override
                    public void execute() {
                        SafetyUtil.assertMainThread();
                        // A null field means a state change already cancelled this timer after it
                        // fired.
                        if (campaignTimer == null) {
                            return;
                        }
                        campaignTimer.cancel();
                        campaignTimer = null;
                        if (isVisible()) {
                            return;
                        }
                        Logger.log(2000, "Screen", null, "[", contextName, "] Clearing all handlers and held campaigns, screen still not visible");
                        campaignDispatcher.clearHandlersAndCampaigns(contextName);
                    }
                });
                // The timeout is in seconds: 2.5 becomes 2500 ms.
                campaignTimer.schedule((long) (1000 * timeout));
            } else {
                campaignTimer = null;
            }
        }
    }

    @Override
    void initialize() {
        // Only delegates to the base initialize.
        super.initialize();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When inactive, the screen is forced to invisible. FLAG_NO_STOP keeps setState from
        // calling onStop again and recursing back here.
        if (melvalorLazy.get().isInactive()) {
            setState(ScreenImpl.STATE_INVISIBLE, ScreenImpl.FLAG_NO_STOP);
        }
    }
}
