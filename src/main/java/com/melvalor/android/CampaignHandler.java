package com.melvalor.android;

import androidx.annotation.NonNull;

/** Receives the campaigns for the target it is set for, on the main thread. */
public interface CampaignHandler {

    /**
     * Runs on the main thread, so long work here holds up the UI.
     */
    void handleCampaign(@NonNull Campaign campaign);
}
