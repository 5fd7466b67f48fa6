package com.melvalor.android.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.internal.util.DeviceUtil;
import com.melvalor.android.internal.util.JSONUtil;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.NetworkingUtil;
import com.melvalor.android.internal.util.Persistence;
import com.melvalor.android.internal.util.SafetyUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/** In-memory event queue; possible client for a Sender. */
class QueuedEventSender {
    // -------------
    // Config values
    // -------------

    // #Info: Delay before the first attempt once sending is allowed.
    private long resumeDelayMs;

    /** #Info: Current delay before the next scheduled attempt. */
    private long retryDelayMs;
    /** #Info: Client minimum delay between retries (i.e. request immediately fails). */
    private long minRetryDelayMs;
    /** #Info: Client maximum delay between retries (i.e. exponential saturation). */
    private long maxRetryDelayMs;
    // #End

    /** #Info: Client throttle interval for firehose protection. */
    private long throttleIntervalMs;
    /** #Info: Client throttle per-interval max event count for firehose protection. */
    private int throttleLimit;

    /** #Info: Client max event count in queue for firehose protection. */
    private int maxEventsInQueue;

    // -------------
    // Other internal
    // -------------

    private Config config;

    /**
     * Weak references, so registering a listener does not keep it alive.
     */
    volatile WeakReference<Sender.SuccessJsonArrayCallback> successCallbackRef;
    volatile WeakReference<Sender.FailureCallback> failureCallbackRef;

    /** Estimated byte size of the queued events. */
    private int queuedBytes;

    /** Queued events. */
    private ArrayList<JSONObject> eventQueue = new ArrayList<>();

    /** Whether async calls that would use the network are allowed. */
    private boolean sendingAllowed;

    /** Timer for scheduling send attempts. */
    private final SafetyUtil.Timer flushTimer = new SafetyUtil.Timer(SafetyUtil.mainHandler, new SafetyUtil.SafeRunnable() {
        @Override public void execute() {
            // Guards against a tick that was already posted before cancel().
            if (flushTimer.isIdle())
                return;
            flushTimer.cancel();
            trySend();
        }
    });

    /** Timestamp at the start of the current throttle window. */
    private long throttleWindowStart;

    /** Count of events in the current throttle window */
    private int eventsInWindow;

    // State of the request in flight.
    private UUID inFlightRequestId;
    private JSONArray inFlightEvents;

    private Sender sender;

    // ---------------------------
    // #Info: Internal event logic
    // ---------------------------

    // #Event: Get queue/send some of it
    /** Try to start sending. */
    private void trySend() {
        SafetyUtil.assertMainThread();
        // At most one request is in flight at a time.
        if (inFlightEvents != null)
            return;  // Already sending
        if (eventQueue.size() == 0) {
            // With nothing to send, the backoff resets, so the next failure starts again at
            // minRetryDelayMs.
            retryDelayMs = 0;
            return;
        }
        if (sender.eventsUri == null) {
            retryDelayMs = 0;
            return;
        }

        // takeBatch removes events from the queue; on a transient failure they are put back at the
        // front.
        JSONArray events = takeBatch();
        if (events.length() > 0) {
            Logger.log(4000, "Events", null, "Attempting to send ", Integer.toString(events.length()), " events");
            inFlightEvents = events;
            // #Send: Send events batch
            inFlightRequestId = sender.sendEvents(
                    events,
                    DeviceUtil.getTimeZoneId(),
                    new WeakReference<>(successCallback),
                    new WeakReference<>(failureCallback)
            );
        }
    }

    // #Event: Wait before attempting to send
    /** Schedule the next attempt after the retry delay. */
    private void scheduleRetry() {
        if (inFlightEvents == null && sendingAllowed)
            flushTimer.schedule(retryDelayMs);
    }

    // #Event: Request completed, now send more if we have more
    /** Send next, without delay, but don't double-up with a delay. */
    private void sendNextIfIdle() {
        if (inFlightEvents != null)
            return;
        if (!flushTimer.isIdle() || !sendingAllowed)
            return;
        trySend();
    }

    // #Event: Construct a request
    /** Take a subset of events from eventQueue to send. May produce an empty array. */
    @NonNull
    private JSONArray takeBatch() {
        // Batch caps: 100 KiB estimated and 50 events. e.g. with 30 KB events, three are taken (90
        // KB) and the fourth stops the batch at 120 KB. insertEvents drops any single event over
        // 100 KiB, so the first event always fits.
        int size = 0;
        int i = 0;
        JSONArray array = new JSONArray();
        while (i < eventQueue.size()) {
            JSONObject eventData = eventQueue.get(i);
            int bytes = estimateBytes(eventData);
            size = size + bytes;
            if (size > (100 * 1024))  // 100kB
                break;
            if (i >= 50)  // sane limit
                break;
            ++i;
            array.put(eventData);
            queuedBytes = queuedBytes - bytes;
        }
        // The events taken so far leave the queue here; events not taken stay in their order.
        eventQueue.subList(0, i).clear();  // i is the number of events taken
        return array;
    }

    // #Event: Manage overflow conditions
    /** Discard the excess if over any limit: by old event count or new estimated byte storage. */
    private void enforceQueueLimits() {
        boolean didModifyCount = false;
        if (eventQueue.size() > maxEventsInQueue) {
            didModifyCount = true;
            Logger.log(1000, "Events", null,"The number of queued events ",
                    Integer.toString(eventQueue.size()),
                    " exceeded the limit ",
                    Integer.toString(maxEventsInQueue),
                    ", dropping the excess.");
            // The oldest events are dropped first; e.g. 1003 queued with a limit of 1000 drops the
            // first 3.
            for (JSONObject eventData : eventQueue.subList(0, eventQueue.size() - maxEventsInQueue))
                queuedBytes = queuedBytes - estimateBytes(eventData);
            eventQueue.subList(0, eventQueue.size() - maxEventsInQueue).clear();
        }
        // Byte trimming runs after count trimming, or when the estimate is over 1 MiB.
        if (!(didModifyCount || queuedBytes > (1024 * 1024))) {
            // Queue limits are fine, as of the end of this operation
            return;
        }
        int newQueuedBytes = queuedBytes;
        int removeCount = 0;
        // Oldest events are removed until the running estimate is at or below 1 MiB.
        for (JSONObject eventData : eventQueue) {
            if (newQueuedBytes <= (1024 * 1024))
                break;
            else {
                ++removeCount;
                newQueuedBytes = newQueuedBytes - estimateBytes(eventData);
            }
        }
        if (removeCount > 0) {
            Logger.log(1000, "Events", null,"The number of estimated bytes in the queue exceeded the limit of ",
                    Integer.toString(1024 * 1024),
                    ", dropping ",
                    Integer.toString(removeCount),
                    " events.");
            eventQueue.subList(0, removeCount).clear();
        }
        queuedBytes = newQueuedBytes;
    }

    // ----------------
    // #Event: Enqueuing
    // ----------------

    /**
     * Store event(s).
     *
     * @param events events JSON array to enqueue, must not be null
     */
    private void insertEvents(@NonNull JSONArray events, int index) {
        ArrayList<JSONObject> addedEventsList = new ArrayList<>();
        int addedEventsSize = 0;
        for (int i = 0; i < events.length(); ++i) {
            JSONObject obj = JSONUtil.getArrayJSONObject(events, i);
            if (obj == null) {
                Object o = JSONUtil.getArrayValue(events, i);
                Logger.log(1000, "Events", null,"Dropping non-JSONObject event: ", o == null ? null : o.toString());
                continue;
            }
            int size = estimateBytes(obj);
            if (size > (100 * 1024)) {
                Logger.log(1000, "Events", null,"Dropping an event that is too large to fit in a single request");
                continue;
            }
            addedEventsSize += size;
            addedEventsList.add(obj);
        }
        // Bytes are counted before the limits are applied; enforceQueueLimits then trims against
        // this total.
        queuedBytes += addedEventsSize;
        if (addedEventsList.size() > 0) {
            Logger.log(3000, "Events", null, "Enqueuing ", Integer.toString(addedEventsList.size()), " events.");
            // Index 0 puts restored or retried events ahead of newer ones; appendEvents passes the
            // end of the queue.
            eventQueue.addAll(index, addedEventsList);
            enforceQueueLimits();
        }
    }

    private void appendEvents(@NonNull JSONArray arr) {
        this.insertEvents(arr, eventQueue.size());
    }

    private int estimateBytes(@NonNull JSONObject eventData) {
        // UTF-8 encoded size of the event.
        return eventData.toString().getBytes(Constants.utf8Charset).length;
    }

    // --------------------
    // #Event: Call Handler
    // --------------------

    // #Event: Successfully send a batch
    @NonNull private final Sender.SuccessJsonArrayCallback successCallback = new Sender.SuccessJsonArrayCallback() {
        @Override
        public void onSuccess(@NonNull Object requester, @NonNull UUID requestId, @NonNull Sender.Response response, @NonNull JSONArray payload) {
            SafetyUtil.assertMainThread();

            // Ignore replaced requester or previous request
            if (requester != sender || !requestId.equals(inFlightRequestId))
                return;

            Logger.log(3000, "Events", null, "Successfully sent ", Integer.toString(inFlightEvents.length()), " events.");
            notifySuccess(requestId, response, payload);

            // We have a succesful response
            flushTimer.cancel();  // we are not waiting
            retryDelayMs = 0;

            // Reset request-related vars
            inFlightEvents = null;
            inFlightRequestId = null;
            sendNextIfIdle();
        }
    };

    // #Event: Send failure or timed out
    @NonNull private final Sender.FailureCallback failureCallback = new Sender.FailureCallback() {
        @Override
        public void onFailure(@NonNull Object requester, @NonNull UUID requestId, @Nullable Sender.Response response, @NonNull Exception error) {
            SafetyUtil.assertMainThread();

            // Ignore replaced requester or previous request
            if (requester != sender || !requestId.equals(inFlightRequestId))
                return;

            notifyFailure(requestId, response, error);

            // #Progress: trying again is worth it if the error is transient
            if (NetworkingUtil.classifyNetworkError(error) != 0) {
                Logger.log(3000, "Events", null,"Re-enqueuing ", Integer.toString(inFlightEvents.length()), " events to send later: ", error.toString());

                // #Progress: Enqueue all events from the request before any that arrived subsequently.
                insertEvents(inFlightEvents, 0);  // trims the excess

                // #Progress: Delay before any further attempt or just after failing
                retryDelayMs = retryDelayMs < minRetryDelayMs ? minRetryDelayMs : Math.min(retryDelayMs * 2, maxRetryDelayMs);

                // Reset request-related vars
                inFlightEvents = null;
                inFlightRequestId = null;

                // Cancel any pending flush and schedule a new one
                flushTimer.cancel();
                scheduleRetry();
            }
            // #Fix: trying again is not worth it if the error is unknown
            // #Fix: trying again is not worth it if the error is terminal
            else {
                Logger.log(1000, "Events", null, "Dropping ", Integer.toString(inFlightEvents.length()), " events that failed to send: ", error.toString());

                // #Fix: No further delay before any further attempt
                retryDelayMs = 0;

                // Reset request-related vars
                inFlightEvents = null;
                inFlightRequestId = null;

                // Cancel any pending flush and send another
                flushTimer.cancel();
                sendNextIfIdle();
            }
        }
    };

    ///////////////////////////////////////////////////////////////////////////

    private void notifyFailure(@NonNull UUID id, @Nullable Sender.Response meta, @NonNull Exception error) {
        SafetyUtil.assertMainThread();
        if (failureCallbackRef == null) return;
        Sender.FailureCallback client = failureCallbackRef.get();
        if (client == null) return;
        client.onFailure(this, id, meta, error);
    }

    private void notifySuccess(@NonNull UUID id, @NonNull Sender.Response meta, @NonNull JSONArray result) {
        SafetyUtil.assertMainThread();
        if (successCallbackRef == null) return;
        Sender.SuccessJsonArrayCallback client = successCallbackRef.get();
        if (client == null) return;
        client.onSuccess(this, id, meta, result);
    }

    ///////////////////////////////////////////////////////////////////////////

    /** Enable attempts. Cannot fail. */
    void enableSending() {
        SafetyUtil.assertMainThread();
        if (!sendingAllowed) {
            Logger.log(4000, "Events", null, "Allowing sending/attempting");
            // The first attempt after resuming waits resumeDelayMs. Later attempts follow the
            // failure backoff.
            retryDelayMs = resumeDelayMs;
            sendingAllowed = true;
        }
        scheduleRetry();
    }

    /** Disable attempts. Cannot fail. */
    void disableSending() {
        SafetyUtil.assertMainThread();
        flushTimer.cancel();
        if (sendingAllowed) {
            Logger.log(4000, "Events", null, "Disallowing sending/attempting");
        }
        sendingAllowed = false;
    }

    void readConfig() {
        if (config == null) return;
        Number number;
        if ((number = (Number) config.get(Number.class, "delayOnResume", false)) != null)
            resumeDelayMs = (long) (number.doubleValue() * 1000);
        if ((number = (Number) config.get(Number.class, "eventThrottleLimit", false)) != null)
            throttleLimit = number.intValue();
        if ((number = (Number) config.get(Number.class, "eventThrottleInterval", false)) != null)
            throttleIntervalMs = (long) (number.doubleValue() * 1000);
        if ((number = (Number) config.get(Number.class, "maxEventsInQueue", false)) != null)
            maxEventsInQueue = number.intValue();
    }

    // ###########
    // ### Events
    // ###########

    /** Add event(s) to the queue for sending. */
    void sendEvent(@NonNull JSONObject obj) {
        SafetyUtil.assertMainThread();
        if (obj == null) {
            SafetyUtil.logError(0, "No event to send.", null, false);
            notifyFailure(null, null, new RuntimeException("No event to send."));
            return;
        }

        Long timestampMs = JSONUtil.getObjectLong(obj, "timestamp");
        if (timestampMs == null) {
            Logger.log(4000, "Events", null,"Timestamp missing from event");
            timestampMs = System.currentTimeMillis();
        }

        // Check rate limits
        if (throttleWindowStart != 0 && timestampMs - throttleWindowStart <= throttleIntervalMs) {
            // We are still inside the same "time window" as the tracked count
            if (++eventsInWindow > throttleLimit) {
                // Drop this event
                Logger.log(1000, "Events", null,"Dropping event, exceeded ", Integer.toString(throttleLimit), " events / ", Long.toString(throttleIntervalMs), " ms");
                return;
            }
        } else {
            // Start a new throttle window
            throttleWindowStart = timestampMs;
            eventsInWindow = 1;
        }

        // Queue it
        JSONArray array = new JSONArray();
        array.put(obj);
        appendEvents(array);

        // #Call: Send now if idle
        sendNextIfIdle();
    }

    void reset() {
        inFlightRequestId = null;
        inFlightEvents = null;
        eventQueue.clear();
        queuedBytes = 0;
        throttleWindowStart = 0;
        eventsInWindow = 0;
        // Also deletes the persisted queue file, so the cleared state survives a restart.
        clearPersistence();
    }

    void clearPersistence() {
        Persistence.deleteFile("Melvalor-events");
    }

    void initState() {
        // Defaults first; readConfig then overrides the values it finds.
        retryDelayMs = 0;
        resumeDelayMs = 0;
        throttleIntervalMs = 10 * 1000;
        throttleLimit = 50;
        maxEventsInQueue = 1000;
        minRetryDelayMs = 1 * 1000;
        maxRetryDelayMs = 10 * 60 * 1000;

        sendingAllowed = false;
        flushTimer.cancel();
        reset();

        successCallbackRef = null;
        failureCallbackRef = null;

        config = DependencyManager.getConfig();
        sender = DependencyManager.getSender();
        readConfig();
    }

    /** Write out the event queue */
    void persistQueue() {
        SafetyUtil.assertMainThread();
        // Only the queue is written; events in flight are not included.
        Persistence.writeFileText("Melvalor-events", this.eventQueue.toString());
    }

    QueuedEventSender() {
        // The file is read before initState, because initState's reset() deletes it.
        JSONArray events = Persistence.readJsonArray("Melvalor-events");
        initState();
        if (events != null) {
            insertEvents(events, 0);
        }
    }
}
