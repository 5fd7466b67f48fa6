package com.melvalor.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A context that tracks actions and campaign statistics and receives campaigns. */
public interface Context {

    /**
     * The handler is nullable; in the dispatcher a null handler removes the one set for that
     * target.
     */
    void setCampaignHandler(@Nullable CampaignHandler handler, @NonNull String target);

    void trackClickthrough(@NonNull Campaign campaign);

    void trackDismissal(@NonNull Campaign campaign);

    void trackImpression(@NonNull Campaign campaign);

    void trackAction(@NonNull String action);
}
