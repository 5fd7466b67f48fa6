/*
 * Turns a campaign JSON payload into a typed campaign and builds the JSON status entries reported
 * for campaigns. fromJson picks the subclass: a single "evg_md" entry in "mobileDataMessages"
 * gives a DataCampaign, and otherwise a single "evg_mn" entry in "mobileUiMessages" gives an
 * InAppMessageCampaign. The shared constructor reads the campaign-level fields from the payload
 * and the message-level fields from the chosen message. Each subclass constructor then accepts or
 * rejects the result by its target name and routing id. Any construction failure is caught in
 * fromJson, so callers only ever see a campaign or null.
 */
package com.melvalor.android.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.Campaign;
import com.melvalor.android.internal.util.JSONUtil;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

abstract class CampaignImpl implements Campaign {

    @NonNull
    private final String campaignName;
    @NonNull
    private final String campaignId;
    @NonNull
    final String routingId;
    @NonNull
    private final String experienceId;
    @NonNull
    private final String experienceName;
    private final boolean control;
    /**
     * True whenever the payload has a "test" key, whatever its value, including JSON null.
     */
    final boolean test;
    @NonNull
    private final String id;
    /**
     * Optional and never validated, unlike the other message fields.
     */
    @Nullable
    final String contentHash;
    @NonNull
    private final String targetName;
    /**
     * Null when no positive TTL is found, in the message or in the configured "campaignTTL".
     */
    @Nullable
    final Date expiry;
    /**
     * Null rather than an empty array when the message has no valid object entries.
     */
    @Nullable
    private final JSONArray promotedItemKeys;
    @NonNull
    private final JSONObject dataMap;
    /**
     * The whole payload is kept as received; equals compares campaigns by this object alone.
     */
    @NonNull
    final JSONObject json;

    /**
     * Returns null for null or empty input, for a wrong message count or type, and for any
     * rejected construction. Data messages are checked first: if "mobileDataMessages" is
     * non-empty, "mobileUiMessages" is never looked at, even when the data message is invalid.
     */
    @Nullable
    static CampaignImpl fromJson(@NonNull JSONObject json) {
        if (json == null || json.length() < 1) {
            Logger.log(1000, "Campaign", null, "JSON null/empty");
            return null;
        }

        Logger.log(4000, "Campaign", null, "JSON: ", json.toString());

        JSONArray mdms = JSONUtil.getObjectJSONArray(json, "mobileDataMessages");
        if (mdms != null && mdms.length() > 0) {
            // Exactly one message is accepted; two data messages reject the whole payload rather
            // than using the first.
            if (mdms.length() != 1) {
                Logger.log(1000, "Campaign", null, String.valueOf(mdms.length()), " Data Messages instead of 1");
                return null;
            }
            JSONObject mdm = JSONUtil.getArrayJSONObject(mdms, 0);
            if (mdm == null) {
                Logger.log(1000, "Campaign", null, "Data Message invalid, null or not a JSONObject");
                return null;
            }

            String type = JSONUtil.getObjectString(mdm, "type");
            if (!"evg_md".equals(type)) {
                Logger.log(1000, "Campaign", null, "Data Message unexpected type: ", type);
                return null;
            }

            JSONObject dataMap = JSONUtil.getObjectJSONObject(mdm, "dataMap");
            // A missing dataMap becomes an empty object, so data campaigns never fail on the
            // constructor's "dataMap" check.
            if (dataMap == null) dataMap = new JSONObject();

            try {
                return new DataCampaign(json, mdm, dataMap);
            } catch (SafetyUtil.ConstructionException e) {
                return null;
            }
        }

        JSONArray mnms = JSONUtil.getObjectJSONArray(json, "mobileUiMessages");
        if (mnms != null && mnms.length() > 0) {
            if (mnms.length() != 1) {
                Logger.log(1000, "Campaign", null, String.valueOf(mnms.length()), " In-App Messages instead of 1");
                return null;
            }
            JSONObject mnm = JSONUtil.getArrayJSONObject(mnms, 0);
            if (mnm == null) {
                Logger.log(1000, "Campaign", null, "In-App Message invalid, null or not a JSONObject");
                return null;
            }

            String type = JSONUtil.getObjectString(mnm, "type");
            if ("evg_mn".equals(type)) {
                try {
                    // An in-app campaign passes the message itself as its dataMap, so getData
                    // returns the whole message object.
                    return new InAppMessageCampaign(json, mnm);
                } catch (SafetyUtil.ConstructionException e) {
                    return null;
                }
            }

            Logger.log(1000, "Campaign", null, "In-App Message unexpected type: ", type);
            return null;
        }

        Logger.log(2000, "Campaign", null, "Ignoring, no supported messages found");
        return null;
    }

    /**
     * Reads every required field before failing, defaulting each missing one to "", so a single
     * exception lists all missing names. For example, a payload without campaignId and routingId
     * throws with "[campaignId, routingId]".
     */
    private CampaignImpl(@NonNull JSONObject json, @NonNull JSONObject message, @NonNull JSONObject dataMap) throws SafetyUtil.ConstructionException {
        if (json == null) throw new SafetyUtil.ConstructionException(1000, "Campaign", null, "JSON null");
        this.json = json;

        ArrayList<String> errors = new ArrayList<String>();
        String param = JSONUtil.getObjectString(json, "campaignName");
        campaignName = param != null ? param : "";
        if (!StringUtil.isNotEmpty(campaignName)) errors.add("campaignName");
        param = JSONUtil.getObjectString(json, "campaignId");
        campaignId = param != null ? param : "";
        if (!StringUtil.isNotEmpty(campaignId)) errors.add("campaignId");
        Logger.log(3000, "Campaign", null, "Received [", campaignName, ":", campaignId, "]");
        param = JSONUtil.getObjectString(json, "routingId");
        routingId = param != null ? param : "";
        if (!StringUtil.isNotEmpty(routingId)) errors.add("routingId");
        param = JSONUtil.getObjectString(json, "experienceId");
        experienceId = param != null ? param : "";
        if (!StringUtil.isNotEmpty(experienceId)) errors.add("experienceId");
        param = JSONUtil.getObjectString(json, "experienceName");
        experienceName = param != null ? param : "";
        if (!StringUtil.isNotEmpty(experienceName)) errors.add("experienceName");
        param = JSONUtil.getObjectString(json, "userGroup");
        // Only the exact string "Control" marks the control group. Any other value, including a
        // missing userGroup, gives false, and anything other than "Default" is logged.
        if ("Control".equals(param)) {
            control = true;
        } else {
            if (!"Default".equals(param)) Logger.log(2000, "Campaign", null, "Ignoring invalid userGroup: ", param);
            control = false;
        }
        test = json.has("test");

        param = JSONUtil.getObjectString(message, "id");
        id = param != null ? param : "";
        if (!StringUtil.isNotEmpty(id)) errors.add("id");
        contentHash = JSONUtil.getObjectString(message, "contentHash");
        param = JSONUtil.getObjectString(message, "targetName");
        targetName = param != null ? param : "";
        if (!StringUtil.isNotEmpty(targetName)) errors.add("targetName");

        Long vall = JSONUtil.getObjectLong(message, "ttl");
        // The message's ttl is in seconds and wins over the configured value. For example, a ttl
        // of 300 gives an expiry of now plus 300000 ms, while a ttl of 0 or less gives no expiry.
        if (vall == null) vall = DependencyManager.getConfig().getLong("campaignTTL");
        expiry = (vall == null || vall <= 0) ? null : new Date(System.currentTimeMillis() + vall * 1000L);

        JSONArray pikArray = new JSONArray();
        JSONArray tempArr = JSONUtil.getObjectJSONArray(message, "promotedItemKeys");
        if (tempArr != null) {
            // Entries that are not JSON objects are logged and skipped, so the stored array may be
            // shorter than the input.
            for (int i = 0; i < tempArr.length(); i++) {
                JSONObject itemDic = JSONUtil.getArrayJSONObject(tempArr, i);
                if (itemDic == null) {
                    Logger.log(2000, "Campaign", null, "Ignoring invalid promoted item, null or not a JSONObject");
                } else {
                    JSONUtil.putArrayValue(pikArray, itemDic, true);
                }
            }
        }
        promotedItemKeys = pikArray.length() > 0 ? pikArray : null;

        // The constructor is private and only reachable from the nested subclasses.
        if (dataMap != null) this.dataMap = dataMap;
        else {
            this.dataMap = new JSONObject();
            errors.add("dataMap");
        }

        // The exception is thrown after all fields are assigned, so no partly built campaign
        // escapes.
        if (errors.size() > 0) {
            throw new SafetyUtil.ConstructionException(1000, "Campaign", null, "JSON missing required elements: " + errors.toString());
        }
    }

    @Override
    @NonNull
    public JSONObject getData() {
        return dataMap;
    }

    @Override
    @NonNull
    public String getExperienceId() {
        return experienceId;
    }

    @Override
    @NonNull
    public String getCampaignId() {
        return campaignId;
    }

    @Override
    @NonNull
    public String getCampaignName() {
        return campaignName;
    }

    @Override
    @Nullable
    public JSONArray getPromotedItemKeys() {
        return promotedItemKeys;
    }

    @Override
    @NonNull
    public String getMessageId() {
        return id;
    }

    @Override
    public boolean isControlGroup() {
        return control;
    }

    @NonNull
    public String getTargetName() {
        return targetName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Any CampaignImpl subclass can compare equal, as long as the raw payloads match.
        if (!(other instanceof CampaignImpl)) return false;
        CampaignImpl oi = (CampaignImpl) other;
        return JSONUtil.areObjectsEqual(this.json, oi.json);
    }

    @Override
    public int hashCode() {
        // The hash is built from parsed fields rather than from the raw json that equals compares.
        Object[] values = {routingId, campaignId, campaignName, experienceId, experienceName, control, contentHash, id, targetName};
        return Arrays.hashCode(values);
    }

    @NonNull
    private static JSONObject buildEventJson(@NonNull Campaign campaign, @NonNull String status, boolean primary) {
        // does not validate
        JSONObject entry = new JSONObject();

        String type;
        if (primary) {
            // top level entries are experiences
            JSONUtil.putObjectValue(entry, "id", campaign.getExperienceId());
            type = "e";
        } else {
            // second level entries are messages of the experience
            JSONUtil.putObjectValue(entry, "id", campaign.getMessageId());
            JSONUtil.putObjectValue(entry, "eid", campaign.getExperienceId());
            type = "m";
        }
        JSONUtil.putObjectValue(entry, "type", type);

        if (campaign.getPromotedItemKeys() != null && campaign.getPromotedItemKeys().length() > 0) {
            JSONUtil.putObjectValue(entry, "piks", campaign.getPromotedItemKeys());
        }
        JSONUtil.putObjectValue(entry, "stat", status);
        if (campaign.isControlGroup()) JSONUtil.putObjectValue(entry, "ug", "Control");
        return entry;
    }

    @NonNull
    static JSONArray buildStatsArray(@NonNull Campaign campaign, @NonNull String status) {
        // does not validate
        JSONArray stats = new JSONArray();
        JSONUtil.putArrayValue(stats, buildEventJson(campaign, status, true), true);
        JSONUtil.putArrayValue(stats, buildEventJson(campaign, status, false), true);
        return stats;
    }

    @NonNull
    public static JSONObject buildEntryJson(String status, String experienceId, String promotedItemKeys, boolean isControl) {
        JSONObject entry = new JSONObject();
        JSONUtil.putObjectValue(entry, "id", experienceId);
        JSONUtil.putObjectValue(entry, "type", "e");
        if (StringUtil.isNotEmpty(promotedItemKeys)) {
            JSONArray pikj = JSONUtil.parseJSONArray(promotedItemKeys);
            if (pikj != null && pikj.length() > 0) {
                JSONUtil.putObjectValue(entry, "piks", pikj);
            }
        }
        if (isControl) JSONUtil.putObjectValue(entry, "ug", "Control");
        JSONUtil.putObjectValue(entry, "stat", status);
        return entry;
    }

    static class DataCampaign extends CampaignImpl {

        DataCampaign(@NonNull JSONObject json, @NonNull JSONObject message, @NonNull JSONObject dataMap) throws SafetyUtil.ConstructionException {
            super(json, message, dataMap);

            // Lowercases with a fixed locale so the check does not depend on the device language.
            // For example, a target "EVG_Banner" becomes "evg_banner" and is dropped here, while
            // an in-app campaign requires that prefix.
            if (getTargetName().toLowerCase(Constants.posixLocale).startsWith("evg")) {
                throw new SafetyUtil.ConstructionException(2000, "Campaign", null, "Dropping Data Campaign intended for internal target: " + getTargetName());
            }
        }
    }

    static class InAppMessageCampaign extends CampaignImpl {

        InAppMessageCampaign(@NonNull JSONObject json, @NonNull JSONObject message) throws SafetyUtil.ConstructionException {
            super(json, message, message);

            if (!getTargetName().toLowerCase(Constants.posixLocale).startsWith("evg")) {
                throw new SafetyUtil.ConstructionException(2000, "Campaign", null, "Dropping In-App Message for external target: " + getTargetName());
            }
            // In-app campaigns must also carry the exact routing id "Global"; any other routing id
            // is rejected.
            if (!"Global".equals(routingId)) {
                throw new SafetyUtil.ConstructionException(2000, "Campaign", null, "Dropping In-App Message for non-global contextId: " + routingId);
            }
        }
    }

}
