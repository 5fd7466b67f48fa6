/*
 * A read-only view of one delivered campaign. It carries its JSON data, the identifiers and name
 * that label it, its message id, a control-group flag, and optional promoted item keys.
 */
package com.melvalor.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/** One campaign delivered to a {@link CampaignHandler}. */
public interface Campaign {

    @NonNull
    JSONObject getData();

    @NonNull
    String getExperienceId();

    @NonNull
    String getCampaignId();

    @NonNull
    String getCampaignName();

    /**
     * Only this getter may return null; the other reference getters are marked non-null.
     */
    @Nullable
    JSONArray getPromotedItemKeys();

    @NonNull
    String getMessageId();

    boolean isControlGroup();
}
