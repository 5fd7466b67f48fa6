/*
 * Shows a title and a message as one long toast, joined by a newline, and cancels it on request.
 * Each Alert keeps at most one toast, because show() first cancels the one it made before.
 */
package com.melvalor.android.internal;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A short on-screen notice (title and message) for testing and designer messages. */
class Alert {

    @NonNull
    private final String title;
    @NonNull
    private final String message;
    @Nullable
    private Toast toast;

    Alert(@NonNull String title, @NonNull String message) {
        this.title = title;
        this.message = message;
    }

    void show() {
        Context context = DependencyManager.getApplicationContext();
        // With no application context, nothing is shown and any earlier toast is left as it is.
        if (context == null) {
            return;
        }
        dismiss();
        toast = Toast.makeText(context, title + "\n" + message, Toast.LENGTH_LONG);
        toast.show();
    }

    void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
