package com.melvalor.android.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.SafetyUtil;

import java.lang.ref.WeakReference;

/**
 * Stores the internet connection state and updates it when the system broadcasts a connectivity
 * change, so that other classes can access this state at any time.
 */
class ConnectivityManager {
    private volatile boolean connected;

    private Context context;

    private BroadcastReceiver receiver;

    private android.net.ConnectivityManager systemConnectivityManager;

    // Notified whenever the connection state changes
    volatile WeakReference<ConnectivityCallback> callback;

    // Run whenever the connection state changes
    private volatile WeakReference<Runnable> runnable;

    /**
     * Reads the current connection state from the given system connectivity manager and notifies the
     * callback and runnable if it changed. The state is only considered connected while registered.
     */
    private void updateConnectionState(@Nullable android.net.ConnectivityManager systemConnectivityManager) {
        SafetyUtil.assertMainThread();
        // Snapshot the old state first so listeners fire only on a real transition, never twice
        // for the same value.
        boolean wasConnected = connected;
        boolean isConnected = false;
        // Passing null (as unregister does) or being unregistered forces the state to
        // disconnected, so a stopped monitor never reports a stale connected value.
        if (isRegistered() && systemConnectivityManager != null) {
            NetworkInfo networkInfo = systemConnectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                isConnected = networkInfo.isConnected();
            }
        }
        connected = isConnected;
        // No change means no notification; repeated broadcasts with the same state are absorbed
        // here.
        if (connected == wasConnected) {
            return;
        }
        // Both listeners are weak references, so a collected listener is silently skipped rather
        // than kept alive by this manager.
        if (callback != null) {
            ConnectivityCallback result = callback.get();
            if (result != null) {
                result.onConnectivityChanged(connected);
            }
        }
        if (runnable != null) {
            Runnable thread = runnable.get();
            if (thread != null) {
                thread.run();
            }
        }
    }

    boolean isRegistered() {
        return receiver != null;
    }

    /**
     * Unregisters and resets the callback and the system connectivity manager.
     */
    void init() {
        // Unregister before swapping the context, otherwise the old receiver would stay registered
        // on a context this object no longer holds.
        unregister();

        callback = null;

        // Use the application context, which outlives all activities
        context = DependencyManager.getApplicationContext();
        // Stays null when no application is known yet; register() then does nothing and the state
        // stays disconnected.
        systemConnectivityManager = context != null ? (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE): null;
    }

    void register() {
        SafetyUtil.assertMainThread();
        // Registering twice is a no-op, so at most one receiver is ever attached.
        if (context != null && !isRegistered()) {
            final IntentFilter intentFilter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);

            // The receiver holds this manager only weakly, so a registered receiver does not keep
            // the manager alive.
            receiver = new Receiver(new WeakReference<>(this));
            context.registerReceiver(receiver, intentFilter);
            // need to reference WeakReference of ConnectivityManager to update status

            updateConnectionState(systemConnectivityManager);
        }
    }

    void unregister() {
        if (context != null && isRegistered()) {
            context.unregisterReceiver(receiver);
            // Clear the receiver before updating, since updateConnectionState treats an
            // unregistered manager as disconnected.
            receiver = null;
            updateConnectionState(null);
        }
    }

    ConnectivityManager() {
        init();
    }

    /**
     * Inner class implementing BroadcastReceiver to handle intents regarding connectivity changes. Receives CONNECTIVITY_CHANGE broadcasts.
     */
    static class Receiver extends BroadcastReceiver {
        private final WeakReference<ConnectivityManager> connectivityManager;

        Receiver(@NonNull WeakReference<ConnectivityManager> connectivityManager) {
            this.connectivityManager = connectivityManager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            SafetyUtil.assertMainThread();
            // If the manager was collected, the receiver is orphaned; it unregisters itself so it
            // stops receiving broadcasts.
            ConnectivityManager connectivityManager = this.connectivityManager.get();
            if (connectivityManager == null) {
                Logger.log(2000, "ConnectivityManager", null,
                        "Unexpected onReceive, will unregisterReceiver");
                context.unregisterReceiver(this);
                return;
            }
            String action = intent.getAction();
            // Ignore any other action delivered to this receiver.
            if (!android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                return;
            }
            connectivityManager.updateConnectionState(connectivityManager.systemConnectivityManager);
        }
    }

    /**
     * Called when the connection goes down or back up.
     */
    interface ConnectivityCallback {
        void onConnectivityChanged(boolean connected);
    }
}
