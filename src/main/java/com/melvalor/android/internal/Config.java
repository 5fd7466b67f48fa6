/*
 * Keeps SDK settings in five stacked JSON layers and answers typed lookups from the highest layer
 * holding the key. Layer 0 holds built-in defaults, and layers 1 to 3 are read from and written to
 * one persisted file under the keys "client", "sdk" and "server". Layer 4 lives only in memory,
 * starting empty on each load. Updates go through replaceLayer or mergeLayer, which filter out
 * unsupported value types, stamp "__updated" and save. An anonymous id is kept in layer 2 and
 * survives reset. Most accessors assert they run on the main thread.
 */
package com.melvalor.android.internal;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.ClientConfiguration;
import com.melvalor.android.internal.util.JSONUtil;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.Persistence;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

class Config {

    // blocks are stacked, with higher layers overriding lower ones
    private final JSONObject[] layers = new JSONObject[5];
    @NonNull
    private final String anonId;

    /**
     * Returns an empty object for a null configuration. "usePushNotifications" is only written
     * when set, so an unset value does not hide lower layers.
     */
    static JSONObject fromClientConfiguration(ClientConfiguration clientConfiguration) {
        JSONObject configBlock = new JSONObject();
        if (clientConfiguration == null) return configBlock;
        JSONUtil.putObjectValue(configBlock, "account", clientConfiguration.getAccount());
        JSONUtil.putObjectValue(configBlock, "dataset", clientConfiguration.getDataset());
        if (clientConfiguration.getUsePushNotifications() != null) {
            JSONUtil.putObjectValue(configBlock, "usePushNotifications", clientConfiguration.getUsePushNotifications());
        }
        return configBlock;
    }

    /**
     * Layer 0 is rebuilt from this on every load and is never written by replaceLayer or
     * mergeLayer, so every key here always has a fallback value.
     */
    private JSONObject createDefaults() {
        JSONObject result = new JSONObject();
        JSONUtil.putObjectValue(result,"__updated", 0L);
        JSONUtil.putObjectValue(result,"usePushNotifications", Boolean.FALSE);
        JSONUtil.putObjectValue(result,"disable", Boolean.FALSE);
        JSONUtil.putObjectValue(result,"trackForeground", Boolean.TRUE);
        JSONUtil.putObjectValue(result,"trackBackground", Boolean.TRUE);
        JSONUtil.putObjectValue(result,"trackLaunch", Boolean.TRUE);
        JSONUtil.putObjectValue(result,"trackInstallUpgrade", Boolean.TRUE);
        JSONUtil.putObjectValue(result,"trackOrientation", Boolean.FALSE);
        JSONUtil.putObjectValue(result,"callHandlersSafely", Boolean.FALSE);
        JSONUtil.putObjectValue(result,"port", 443);
        JSONUtil.putObjectValue(result,"protocol", "https");
        JSONUtil.putObjectValue(result,"configMaxAge", 120);
        JSONUtil.putObjectValue(result,"testExperienceTimeout", 1800);
        JSONUtil.putObjectValue(result,"delayOnResume", 0);
        JSONUtil.putObjectValue(result,"useCDN", Boolean.TRUE);
        JSONUtil.putObjectValue(result,"timeOnPageTimeout", 120);
        JSONUtil.putObjectValue(result,"maxScreens", 50);
        JSONUtil.putObjectValue(result,"maxEventsInQueue", 1000);
        JSONUtil.putObjectValue(result,"campaignDispatchTimeout", 5);
        JSONUtil.putObjectValue(result,"campaignTTL", 300);
        JSONUtil.putObjectValue(result,"eventThrottleLimit", 50);
        JSONUtil.putObjectValue(result,"eventThrottleInterval", 10);
        JSONUtil.putObjectValue(result,"contextChecksAppState", Boolean.TRUE);
        JSONUtil.putObjectValue(result,"appStateThreshold", 0.3);
        JSONUtil.putObjectValue(result,"appStateUseTrim", Boolean.TRUE);
        JSONUtil.putObjectValue(result,"uiAnimAcrossActivities", Boolean.TRUE);
        JSONUtil.putObjectValue(result,"uiUseRawCoords", Boolean.TRUE);
        JSONUtil.putObjectValue(result,"uiUseDisplayFrame", Boolean.TRUE);
        JSONUtil.putObjectValue(result,"uiUseDisplaySize", Boolean.TRUE);
        JSONUtil.putObjectValue(result,"velMaxSamples", 20);
        JSONUtil.putObjectValue(result,"velLookbackInterval", 0.1);
        JSONUtil.putObjectValue(result,"connectTimeout", 15.0);
        JSONUtil.putObjectValue(result,"readTimeout", 30.0);
        JSONUtil.putObjectValue(result,"allowPushTokenFetch", Boolean.TRUE);
        JSONUtil.putObjectValue(result,"designerAlertTime", 3.0);
        return result;
    }

    @Nullable
    private JSONObject filterLayer(@NonNull JSONObject inlayer, int layer) {
        JSONObject outlayer = JSONUtil.shallowCopy(inlayer);
        if (outlayer == null) return null;

        // iterate the input's keys so entries can be removed from the copy
        Iterator<String> keys = inlayer.keys();
        while(keys.hasNext()) {
            String keyName = keys.next();
            Object value = JSONUtil.getObjectValue(outlayer, keyName);
            if (StringUtil.isNotEmpty(keyName) && value != null) {
                if (value == JSONObject.NULL) continue;

                Class clazz = value.getClass();
                if (clazz.equals(String.class)
                        || clazz.equals(Long.class) || clazz.equals(Double.class)
                        || clazz.equals(Integer.class) || clazz.equals(Boolean.class)
                        || clazz.equals(JSONObject.class) || clazz.equals(JSONArray.class)) {
                    continue;
                }
            }

            Logger.log(2000, "Config", null, "Filter rejecting entry: layer ", Integer.toString(layer), " key ", keyName, " value ", (value != null) ? value.toString() : null);
            outlayer.remove(keyName);
        }
        return outlayer;
    }

    /**
     * Layers start as defaults plus empty objects, so a missing or unreadable file leaves a usable
     * config. Layer 4 is never read from the file.
     */
    private void load() {
        layers[0] = createDefaults();
        layers[1] = new JSONObject();
        layers[2] = new JSONObject();
        layers[3] = new JSONObject();
        layers[4] = new JSONObject();
        JSONObject all = Persistence.readJsonObject("Melvalor-config");
        if (all == null) return;
        JSONObject client = JSONUtil.getObjectJSONObject(all, "client");
        if (client != null) layers[1] = client;
        JSONObject sdk = JSONUtil.getObjectJSONObject(all, "sdk");
        if (sdk != null) layers[2] = sdk;
        JSONObject server = JSONUtil.getObjectJSONObject(all, "server");
        if (server != null) layers[3] = server;
    }

    private void save() {
        // The save is a full rewrite of the file from layers 1 to 3, so it always replaces what
        // was stored before.
        SafetyUtil.assertMainThread();
        JSONObject all = new JSONObject();
        JSONUtil.putObjectValue(all,"client", layers[1]);
        JSONUtil.putObjectValue(all,"sdk", layers[2]);
        JSONUtil.putObjectValue(all,"server", layers[3]);
        String allTxt = all.toString();
        Logger.log(4000, "Config", null, "Saving: ", allTxt);
        Persistence.writeFileText("Melvalor-config", allTxt);
    }

    Config() {
        load();

        // Read without the main-thread check because the constructor may run elsewhere. A new id
        // is stored in layer 2 at once, but saving is posted to the main thread because save
        // asserts it.
        String anonId = (String) getFromLayer(String.class, "__anonId", 2, false);
        if (anonId != null) this.anonId = anonId;
        else {
            this.anonId = UUID.randomUUID().toString();
            JSONUtil.putObjectValue(layers[2],"__anonId", this.anonId);
            Logger.log(3000, "Config", null, "Generated anon id: ", this.anonId);
            SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
                @Override
                public void execute() {
                    save();
                }
            });
        }
    }

    @Nullable
    public Boolean getBoolean(@NonNull String key) {
        return (Boolean) get(Boolean.class, key, true);
    }

    /**
     * True only when the stored client layer has a dataset or account and the new layer differs
     * from it. A missing new value also counts as different. For example, a stored dataset "a"
     * with an incoming "b" or none gives true, while an empty stored client layer never requires a
     * reset.
     */
    boolean requiresReset(@NonNull JSONObject inlayer) {
        JSONObject clientBlock = layers[1];
        String nextDs = (String) JSONUtil.getTypedValue(String.class, "dataset", inlayer);
        String nextAcct = (String) JSONUtil.getTypedValue(String.class, "account", inlayer);
        String prevDs = (String) JSONUtil.getTypedValue(String.class, "dataset", clientBlock);
        String prevAcct = (String) JSONUtil.getTypedValue(String.class, "account", clientBlock);
        boolean result = ((prevDs != null && !prevDs.equals(nextDs)) || (prevAcct != null && !prevAcct.equals(nextAcct)));
        if (result) {
            Logger.log(2000, "Config", null, "Will require reset to update from old client configuration: ", clientBlock.toString());
        }
        return result;
    }

    /**
     * The account and dataset keys are required non-empty strings. The other keys are only checked
     * when present: protocol must be "https" or "http", domain a non-empty string, port an
     * Integer, and useCDN and usePushNotifications booleans. All failures are logged together
     * before returning false.
     */
    boolean validate(@NonNull JSONObject inlayer) {
        List<String> invalidKeys = new ArrayList<String>();

        // basic sanity checks
        String account = (String) JSONUtil.getTypedValue(String.class, "account", inlayer);
        if (!StringUtil.isNotEmpty(account)) invalidKeys.add("account");
        String dataset = (String) JSONUtil.getTypedValue(String.class, "dataset", inlayer);
        if (!StringUtil.isNotEmpty(dataset)) invalidKeys.add("dataset");

        String protocol = (String) JSONUtil.getTypedValue(String.class, "protocol", inlayer);
        if (JSONUtil.getObjectValue(inlayer, "protocol") != null && !"https".equals(protocol) && !"http".equals(protocol)) {
            invalidKeys.add("protocol");
        }

        String domain = (String) JSONUtil.getTypedValue(String.class, "domain", inlayer);
        if (JSONUtil.getObjectValue(inlayer, "domain") != null && !StringUtil.isNotEmpty(domain)) {
            invalidKeys.add("domain");
        }

        Integer port = (Integer) JSONUtil.getTypedValue(Integer.class, "port", inlayer);
        if (JSONUtil.getObjectValue(inlayer, "port") != null && port == null) {
            invalidKeys.add("port");
        }

        Boolean boolVal = (Boolean) JSONUtil.getTypedValue(Boolean.class, "useCDN", inlayer);
        if (JSONUtil.getObjectValue(inlayer, "useCDN") != null && boolVal == null) {
            invalidKeys.add("useCDN");
        }

        boolVal = (Boolean) JSONUtil.getTypedValue(Boolean.class, "usePushNotifications", inlayer);
        if (JSONUtil.getObjectValue(inlayer, "usePushNotifications") != null && boolVal == null) {
            invalidKeys.add("usePushNotifications");
        }

        if (!invalidKeys.isEmpty()) {
            Logger.log(1000, "Config", null, "Invalid keys: ", invalidKeys.toString());
            return false;
        }
        return true;
    }

    /**
     * Deletes only the file; the in-memory layers are unchanged.
     */
    void clear() {
        SafetyUtil.assertMainThread();
        Persistence.deleteFile("Melvalor-config");
    }

    @Nullable
    public Double getDouble(@NonNull String key) {
        // Reads any Number, so integer and double values both convert; getInteger and getLong
        // below truncate the same way, e.g. 0.3 gives 0.
        Number number = (Number) get(Number.class, key, true);
        if (number != null) return number.doubleValue();
        return null;
    }

    boolean isLayerEmpty(int layer) {
        // Out-of-range indexes count as empty.
        return (layer < 0 || layer >= layers.length || layers[layer].length() == 0);
    }

    @Nullable
    Integer getInteger(@NonNull String key) {
        Number number = (Number) get(Number.class, key, true);
        if (number != null) return number.intValue();
        return null;
    }

    boolean isConfigStale() {
        // A missing or non-positive configMaxAge falls back to 120 seconds. A server layer with no
        // "__updated" counts as updated at time 0 and is always stale. For example, if "__updated"
        // is T, the config is stale from T + 120000 ms.
        Integer configMaxAge = getInteger("configMaxAge");
        if (configMaxAge == null || configMaxAge <= 0) {
            configMaxAge = 120;
        }
        long now = System.currentTimeMillis();
        Long lastMod = getLayerUpdated(3);
        if (lastMod == null) lastMod = 0L;
        return now >= lastMod + configMaxAge * 1000L;
    }

    @Nullable
    JSONArray getArray(@NonNull String key) {
        return (JSONArray) get(JSONArray.class, key, true);
    }

    @Nullable
    Long getLastModified() {
        return (Long) getFromLayer(Long.class, "__lastModified", 3, true);
    }

    @NonNull
    String getAnonId() {
        return anonId;
    }

    Long getLayerUpdated(int layer) {
        SafetyUtil.assertMainThread();
        return (layer < 0 || layer >= layers.length) ? null : (Long) JSONUtil.getTypedValue(Long.class, "__updated", layers[layer]);
    }

    @Nullable
    Long getLong(@NonNull String key) {
        Number number = (Number) get(Number.class, key, true);
        if (number != null) return number.longValue();
        return null;
    }

    @Nullable
    Object get(Class clazz, String key, boolean checkIsMainThread) {
        if (checkIsMainThread) SafetyUtil.assertMainThread();
        if (!StringUtil.isNotEmpty(key)) return null;
        // Walks from layer 4 down to 0, so server and runtime values override client, SDK and
        // default values. A value of the wrong type does not stop the search; the next layer down
        // is tried.
        for (int i = layers.length - 1; i >= 0; i--) {
            Object value = getFromLayer(clazz, key, i, checkIsMainThread);
            if (value != null) return value;
        }
        return null;
    }

    @Nullable
    Object getFromLayer(Class clazz, String key, int layer, boolean checkIsMainThread) {
        if (checkIsMainThread) SafetyUtil.assertMainThread();
        if (!StringUtil.isNotEmpty(key) || (layer < 0 || layer >= layers.length)) return null;
        return JSONUtil.getTypedValue(clazz, key, layers[layer]);
    }

    @SuppressLint("SwitchIntDef")
    void replaceLayer(@NonNull JSONObject inlayer, final int layer) {
        SafetyUtil.assertMainThread();

        // Only the client, server and in-memory layers can be replaced whole. The SDK layer is
        // excluded, so the anonymous id stored there cannot be wiped by a replace.
        if (layer != 1 && layer != 3 && layer != 4) {
            Logger.log(2000, "Config", null, "Ignoring attempt to replace layer ", Integer.toString(layer));
            return;
        }

        JSONObject outlayer = filterLayer(inlayer, layer);
        if (outlayer != null) {
            // The timestamp is added after filtering, so the stored layer always has a Long
            // "__updated" that isConfigStale can read.
            JSONUtil.putObjectValue(outlayer,"__updated", System.currentTimeMillis());
            layers[layer] = outlayer;
            save();
        }
    }

    void reset() {
        SafetyUtil.assertMainThread();
        // Layer 0 defaults are kept. The anonymous id is put back into the fresh SDK layer and
        // saved, so it stays the same across resets.
        layers[4] = new JSONObject();
        layers[3] = new JSONObject();
        layers[2] = new JSONObject();
        layers[1] = new JSONObject();
        clear();
        JSONUtil.putObjectValue(layers[2],"__anonId", anonId);
        save();
    }

    @SuppressLint("SwitchIntDef")
    void mergeLayer(@NonNull JSONObject inlayer, final int layer) {
        SafetyUtil.assertMainThread();

        // Merging overwrites keys already in the layer and keeps the others. The client layer can
        // only be replaced, and layer 0 never changes.
        if (layer != 2 && layer != 3 && layer != 4) {
            Logger.log(2000, "Config", null, "Ignoring attempt to set layer ", Integer.toString(layer));
            return;
        }

        JSONObject outlayer = filterLayer(inlayer, layer);
        if (outlayer != null) {
            JSONUtil.putObjectValue(outlayer, "__updated", System.currentTimeMillis());
            JSONUtil.putAll(layers[layer], outlayer);
            save();
        }
    }

    /**
     * Setting "__updated" to 0 makes isConfigStale return true at once, and "__lastModified" is
     * cleared. Neither change is saved here.
     */
    void markStale() {
        SafetyUtil.assertMainThread();
        if (getLayerUpdated(3) != null) {
            JSONUtil.putObjectValue(layers[3], "__updated", 0L);
        }
        if (layers[3] != null) {
            JSONUtil.putObjectValue(layers[3],"__lastModified", null);
        }
    }

    @Nullable
    String getString(@NonNull String key) {
        return (String) get(String.class, key, true);
    }

}
