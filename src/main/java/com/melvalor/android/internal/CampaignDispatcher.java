package com.melvalor.android.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.CampaignHandler;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.SafetyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the campaigns received from the server until the context they are routed to (the campaign's
 * routingId is the context name) is active and has a handler for the campaign's target, then hands
 * them to that handler. Delivery runs on the next main-thread pass, or at once when a context
 * flushes. Expired campaigns are dropped.
 */
class CampaignDispatcher {

    // context name -> target -> handler
    private final Map<String, Map<String, CampaignHandler>> handlers = new HashMap<>();
    /**
     * Contexts that may receive campaigns now; campaigns for any other context stay held.
     */
    private final Set<String> activeContexts = new HashSet<>();
    /**
     * Kept in arrival order, and flush() delivers them in that order.
     */
    private final List<CampaignImpl> campaigns = new ArrayList<>();

    private final SafetyUtil.Timer dispatchTimer = new SafetyUtil.Timer(SafetyUtil.mainHandler, new SafetyUtil.SafeRunnable() {
        @Override
        public void execute() {
            // Guards against a tick that was already queued when the timer was cancelled.
            if (dispatchTimer.isIdle()) return;
            dispatchTimer.cancel();
            // Goes over a copy, since handlers run by flush() may change the active set.
            for (String contextName : new ArrayList<>(activeContexts)) {
                flush(contextName);
            }
        }
    });

    void dispatch(@NonNull CampaignImpl campaign) {
        SafetyUtil.assertMainThread();
        Logger.log(3000, "Dispatcher", null, "Holding campaign [", campaign.getCampaignName(), ":", campaign.getCampaignId(), "] for context [", campaign.routingId, "] target [", campaign.getTargetName(), "]");
        campaigns.add(campaign);
        // A delay of 0 moves delivery to a later main-thread pass instead of running handlers
        // inside dispatch().
        dispatchTimer.schedule(0);
    }

    void setCampaignHandler(@Nullable CampaignHandler handler, @NonNull String contextName, @NonNull String target) {
        SafetyUtil.assertMainThread();
        Map<String, CampaignHandler> targets = handlers.get(contextName);
        // A null handler removes the one for this target, and the context entry once it has none
        // left. Held campaigns stay held.
        if (handler == null) {
            if (targets != null) {
                targets.remove(target);
                if (targets.isEmpty()) {
                    handlers.remove(contextName);
                }
            }
            return;
        }
        if (targets == null) {
            targets = new HashMap<>();
            handlers.put(contextName, targets);
        }
        // Replaces any handler already set for this target; the scheduled pass then delivers what
        // was waiting for it.
        targets.put(target, handler);
        dispatchTimer.schedule(0);
    }

    void setContextActive(boolean active, @NonNull String contextName) {
        SafetyUtil.assertMainThread();
        if (active) {
            activeContexts.add(contextName);
            dispatchTimer.schedule(0);
        }
        else {
            // Held campaigns stay until the context becomes active again.
            activeContexts.remove(contextName);
        }
    }

    /** Hands the held campaigns of this context to their handlers now, if the context is active. */
    void flush(@NonNull String contextName) {
        SafetyUtil.assertMainThread();
        long now = System.currentTimeMillis();
        List<CampaignImpl> ready = new ArrayList<>();
        Iterator<CampaignImpl> it = campaigns.iterator();
        while (it.hasNext()) {
            CampaignImpl campaign = it.next();
            // Expired campaigns are dropped on every flush, whatever context they belong to. A
            // campaign with no expiry stays until it is delivered or cleared.
            if (campaign.expiry != null && campaign.expiry.getTime() <= now) {
                Logger.log(2000, "Dispatcher", null, "Dropping expired campaign [", campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
                it.remove();
                continue;
            }
            // Campaigns for another context, or for an inactive one, stay in the list.
            if (!contextName.equals(campaign.routingId) || !activeContexts.contains(contextName)) {
                continue;
            }
            Map<String, CampaignHandler> targets = handlers.get(contextName);
            // With no handler for the target the campaign waits; setting a handler later schedules
            // another pass.
            if (targets == null || targets.get(campaign.getTargetName()) == null) {
                continue;
            }
            it.remove();
            ready.add(campaign);
        }
        // Handlers run after the list is settled, since they may call back into the dispatcher.
        for (final CampaignImpl campaign : ready) {
            // Looked up again, since a handler run earlier in this loop may have removed it. A
            // campaign whose handler is gone is skipped and is no longer held.
            Map<String, CampaignHandler> targets = handlers.get(contextName);
            final CampaignHandler handler = targets == null ? null : targets.get(campaign.getTargetName());
            if (handler == null) {
                continue;
            }
            Logger.log(3000, "Dispatcher", null, "Dispatching campaign [", campaign.getCampaignName(), ":", campaign.getCampaignId(), "] to target [", campaign.getTargetName(), "]");
            // Read for each campaign. Without the flag a handler that throws ends flush(), and the
            // rest of the batch is neither delivered nor held.
            Boolean safely = DependencyManager.getConfig().getBoolean("callHandlersSafely");
            if (safely != null && safely) {
                new SafetyUtil.SafeRunnable() {
                    @Override
                    public void execute() {
                        handler.handleCampaign(campaign);
                    }
                }.run();
            }
            else {
                handler.handleCampaign(campaign);
            }
        }
    }

    /**
     * Leaves the context's active flag as it is.
     */
    void clearHandlersAndCampaigns(@NonNull String contextName) {
        SafetyUtil.assertMainThread();
        handlers.remove(contextName);
        Iterator<CampaignImpl> it = campaigns.iterator();
        while (it.hasNext()) {
            if (contextName.equals(it.next().routingId)) {
                it.remove();
            }
        }
    }

    /** Drops the held campaigns. */
    void clear() {
        SafetyUtil.assertMainThread();
        // Handlers stay set, so campaigns dispatched afterwards are still delivered.
        dispatchTimer.cancel();
        campaigns.clear();
    }

    /** Disabled: nothing is held or delivered until handlers are set again. */
    void onDisabled() {
        clear();
        handlers.clear();
    }

    /**
     * Also forgets the active contexts, so each one has to be made active again.
     */
    void reset() {
        onDisabled();
        activeContexts.clear();
    }
}
