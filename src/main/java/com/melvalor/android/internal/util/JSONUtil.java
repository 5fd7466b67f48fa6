package com.melvalor.android.internal.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-returning wrappers around org.json accessors; each exception is swallowed, so a missing
 * key, a wrong type and an out-of-range index all give null.
 */
public class JSONUtil {
    /**
     * Get a value from a JSONArray
     *
     * @param array JSONArray with value to retrieve
     * @param index Index to get the value from
     * @return Value at the index, or null if there is a problem getting the value
     */
    @Nullable
    public static Object getArrayValue(@NonNull JSONArray array, int index) {
        Object result = null;
        try {
            // A JSON null value comes back as JSONObject.NULL, not as Java null, so callers see a
            // non-null object for it.
            result = array.get(index);
        } catch (Exception ex) {
            // Common
        }
        return result;
    }

    /**
     * Get a JSONObject from a JSONArray
     *
     * @param array JSONArray with JSONObject to retrieve
     * @param index Index of the JSONObject in the array to retrieve
     * @return JSONObject found at the index, or null if the value isn't a JSONObject
     */
    @Nullable
    public static JSONObject getArrayJSONObject(@NonNull JSONArray array, int index) {
        JSONObject result = null;
        try {
            // Returns null unless the element is a JSONObject.
            result = array.getJSONObject(index);
        } catch (Exception ex) {
            // Common
        }
        return result;
    }

    /**
     * Get a String from a JSONArray
     *
     * @param array JSONArray with a String to retrieve
     * @param index Index of the String in the array to retrieve
     * @return String at the index, or null if the value isn't a String
     */
    @Nullable
    public static String getArrayString(@NonNull JSONArray array, int index) {
        String result = null;
        try {
            // org.json's getString coerces non-string values such as numbers to text, so a
            // non-null result does not prove the element was a string.
            result = array.getString(index);
        } catch (Exception ex) {
            // Common
        }
        return result;
    }

    /**
     * Set a value into a JSONArray
     *
     * @param array The JSONArray which the value should be added into
     * @param value The value to be inserted
     * @param shouldLog boolean which is set if we want to log for failure, else we don't want to
     */
    public static void putArrayValue(@NonNull JSONArray array, @NonNull Object value,
            boolean shouldLog) {
        try {
            array.put(value);
        } catch (Exception ex) {
            // Logging is optional because some callers expect failures here.
            if (shouldLog)
                Logger.log(Logger.WARN, "JSONUtil", ex, "JSONArray: Error putting ", value == null ? null : value.toString());
        }
    }

    /**
     * Get a value from a JSONObject, by key
     *
     * @param object JSONObject with the value to retrieve
     * @param key Key for the value to be retrieved
     * @return Value found for the key, or null if there is a problem getting the value
     */
    @Nullable
    public static Object getObjectValue(@NonNull JSONObject object, @NonNull String key) {
        Object result = null;
        try {
            result = object.get(key);
        } catch (Exception ex) {
            // Common
        }
        return result;
    }

    /**
     * Get a Boolean from a JSONObject, by key
     *
     * @param object JSONObject with the Boolean to retrieve
     * @param key Key which references to the value to be retrieved
     * @return Boolean value found for the key, or null if it couldn't be found/retrieved OR if the
     * value isn't a Boolean type
     */
    @Nullable
    public static Boolean getObjectBoolean(@NonNull JSONObject object, @NonNull String key) {
        Boolean result = null;
        try {
            // org.json also accepts the strings "true" and "false" here, in any case.
            result = Boolean.valueOf(object.getBoolean(key));
        } catch (Exception ex) {
            // Common
        }
        return result;
    }

    /**
     * Get a Double from a JSONObject, by key
     *
     * @param object JSONObject with the Double to retrieve
     * @param key Key referencing the Double value to be retrieved
     * @return Double value stored at key, or null if it couldn't be retrieved OR if the value isn't
     * of Double type
     */
    @Nullable
    public static Double getObjectDouble(@NonNull JSONObject object, @NonNull String key) {
        Double result = null;
        try {
            // Numeric strings are parsed too, so "1.5" gives 1.5.
            result = Double.valueOf(object.getDouble(key));
        } catch (Exception ex) {
            // Common
        }
        return result;
    }

    /**
     * Get an Integer from a JSONObject, by key
     *
     * @param object JSONObject with the Integer to retrieve
     * @param key Key for the Integer value to be retrieved
     * @return Integer value found for the key, or null if it couldn't be found/retrieved OR if the
     * value isn't a Integer type
     */
    @Nullable
    public static Integer getObjectInt(@NonNull JSONObject object, @NonNull String key) {
        Integer result = null;
        try {
            // Decimals are truncated, for example 3.9 gives 3.
            result = Integer.valueOf(object.getInt(key));
        } catch (Exception ex) {
            // Common
        }
        return result;
    }

    /**
     * Get a JSONArray from a JSONObject, by key
     *
     * @param object JSONObject with a JSONArray to retrieve
     * @param key Key referencing a JSONArray within the JSONObject
     * @return The found JSONArray, or null if the value can't be retrieved OR isn't a JSONArray
     */
    @Nullable
    public static JSONArray getObjectJSONArray(@NonNull JSONObject object, @NonNull String key) {
        JSONArray result = null;
        try {
            result = object.getJSONArray(key);
        } catch (Exception ex) {
            // Common
        }
        return result;
    }

    /**
     * Get a JSONObject from a JSONObject, by key
     *
     * @param object JSONObject with a JSONObject to retrieve
     * @param key Key referencing a JSONObject within the JSONObject
     * @return The found inner JSONObject, or null if the value can't be retrieved OR isn't a JSONObject
     */
    @Nullable
    public static JSONObject getObjectJSONObject(@NonNull JSONObject object, @NonNull String key) {
        JSONObject result = null;
        try {
            result = object.getJSONObject(key);
        } catch (Exception ex) {
            // Common
        }
        return result;
    }

    /**
     * Get a Long from a JSONObject, by key
     *
     * @param object JSONObject with the Long to retrieve
     * @param key Key which references to Long value to be retrieved
     * @return Long value found for the key, or null if it couldn't be found/retrieved OR if the
     * value isn't a Long type
     */
    @Nullable
    public static Long getObjectLong(@NonNull JSONObject object, @NonNull String key) {
        Long result = null;
        try {
            // Values beyond double precision may lose digits when they are read through a double.
            result = Long.valueOf(object.getLong(key));
        } catch (Exception ex) {
            // Common
        }
        return result;
    }

    /**
     * Get a String from a JSONObject, by key
     *
     * @param object JSONObject with the String to retrieve
     * @param key Key which references to String value to be retrieved
     * @return String value found for the key, or null if it couldn't be found/retrieved OR if the
     * value isn't a String type
     */
    @Nullable
    public static String getObjectString(@NonNull JSONObject object, @NonNull String key) {
        String result = null;
        try {
            result = object.getString(key);
        } catch (Exception ex) {
            // Common
        }
        return result;
    }

    // @formatter:off
    /**
     * Parse a JSON encoded Array
     *
     * @param string Encoded JSONArray
     * @return JSONArray from the given encoded String, or null upon failure to parse
     */
    @Nullable
    public static JSONArray parseJSONArray(@NonNull String string) {
        // Empty or null input is logged and returns null without an attempt to parse.
        if (!StringUtil.isNotEmpty(string)) {
            Logger.log(Logger.WARN, "JSONUtil", null, "JSONArray: string null/empty");
            return null;
        }
        JSONArray result = null;
        try {
            result = new JSONArray(string);
        } catch (Exception ex) {
            Logger.log(Logger.WARN, "JSONUtil", ex, "JSONArray: Couldn't deserialize : ", string);
        }
        return result;
    }

    /**
     * Determine equality of two JSONArray values. Equality is determined primarily through
     * equals(). If this is insufficient, equality is determined by a deep check.
     *
     * @param a First JSONArray value to be compared
     * @param b Second JSONArray value to be compared
     * @return True if the values are determined to be equal, false otherwise
     */
    // @formatter:on
    public static boolean areArraysEqual(@Nullable JSONArray a, @Nullable JSONArray b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false; // One is null
        }
        // JSONArray doesn't implement equals, but just in case the implementation ever changes
        if (a.equals(b)) {
            return true;
        }
        int lenA = a.length();
        if (lenA != b.length()) {
            return false;
        }
        // Elements are compared in order, so the same elements in a different order are not equal.
        for (int ii = 0; ii < a.length(); ii += 1) {
            Object oA = JSONUtil.getArrayValue(a, ii);
            Object oB = JSONUtil.getArrayValue(b, ii);
            if (oA == oB) {
                continue;
            }
            // Java null can only come from a failed read; JSON nulls arrive as JSONObject.NULL and
            // are compared through equals.
            if (oA == null || oB == null) {
                return false;
            }
            if (oA instanceof JSONObject && oB instanceof JSONObject) {
                if (!areObjectsEqual((JSONObject)oA, (JSONObject)oB)) {
                    return false;
                }
            } else if (oA instanceof JSONArray && oB instanceof JSONArray) {
                if (!areArraysEqual((JSONArray)oA, (JSONArray)oB)) {
                    return false;
                }
            } else if (!oA.equals(oB)) {
                return false;
            }
        }
        return true;
    }

    // @formatter:off
    /**
     * Parse a JSON encoded Object
     *
     * @param string Encoded JSONObject
     * @return JSONObject from the given encoded String, or null upon failure to parse
     */
    @Nullable
    public static JSONObject parseJSONObject(@NonNull String string) {
        if (!StringUtil.isNotEmpty(string)) {
            Logger.log(Logger.WARN, "JSONUtil", null, "JSONObject: string null/empty");
            return null;
        }
        JSONObject result = null;
        try {
            result = new JSONObject(string);
        } catch (Exception ex) {
            Logger.log(Logger.WARN, "JSONUtil", ex, "JSONObject: Couldn't deserialize : ", string);
        }
        return result;
    }

    /**
     * Determine equality of two JSONObject values. Equality is determined primarily through
     * equals(). If this is insufficient, equality is determined by a deep check.
     *
     * @param a First JSONObject to be compared
     * @param b Second JSONObject to be compared
     * @return True if the values are determined to be equal, false otherwise
     */
    // @formatter:on
    public static boolean areObjectsEqual(@Nullable JSONObject a, @Nullable JSONObject b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false; // One is null
        }
        // JSONObject doesn't implement equals, but just in case the implementation ever changes
        if (a.equals(b)) {
            return true;
        }
        int lenA = a.length();
        // Equal sizes plus every key of a matching in b means the two key sets are the same.
        if (lenA != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object oA = getObjectValue(a, key);
            Object oB = getObjectValue(b, key);
            if (oA == oB) {
                continue;
            }
            // A key missing from b reads as null here, which makes the objects unequal.
            if (oA == null || oB == null) {
                return false;
            }
            if (oA instanceof JSONObject && oB instanceof JSONObject) {
                if (!areObjectsEqual((JSONObject)oA, (JSONObject)oB)) {
                    return false;

                }
            } else if (oA instanceof JSONArray && oB instanceof JSONArray) {
                if (!areArraysEqual((JSONArray)oA, (JSONArray)oB)) {
                    return false;
                }
            } else if (!oA.equals(oB)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get a typed value from a JSONObject, by key
     *
     * @param type Type which the type of the value stored at key is expected to conform
     * @param key Key which references to value to be retrieved
     * @param object JSONObject with the value to be retrieved
     * @return Value found for the key in the JSONObject, or null if the value was missing or
     * doesn't conform to the expected class type
     */
    @Nullable
    public static Object getTypedValue(@NonNull Class type, @NonNull String key,
                                       @NonNull JSONObject object) {
        return getTypedValueChecked(type, key, object, false);
    }

    /**
     * Get a typed value from a JSONObject, by key
     *
     * @param type Type which the type of the value stored at key is expected to conform
     * @param key Key which references to value to be retrieved
     * @param object JSONObject with the value to be retrieved
     * @param logIfGetErrors Whether to log when the value doesn't conform to the expected type
     * @return Value found for the key in the JSONObject, or null if the value was missing or
     * doesn't conform to the expected class type
     */
    @Nullable
    private static Object getTypedValueChecked(@NonNull Class type, @NonNull String key,
                                               @NonNull JSONObject object, boolean logIfGetErrors) {
        // These checks guard against null arguments despite the annotations; an empty key returns
        // null without logging.
        if (!StringUtil.isNotEmpty(key) || object == null || type == null) {
            return null;
        }
        Object value = getObjectValue(object, key);
        // Not error since the key might simply not exist
        if (null == value) {
            return null;
        }
        // A subclass matches, for example Number accepts an Integer, but a JSONObject.NULL value
        // only matches its own type.
        if (value.getClass().equals(type) || type.isAssignableFrom(value.getClass())) {
            return value;
        }
        if (logIfGetErrors) {
            Logger.log(Logger.ERROR, "JSONUtil", null, "keyPath: ", key, " expected class: ", type.getSimpleName(), " but found class: ", value.getClass().getSimpleName());
        }
        return null;
    }

    /**
     * Set a value into a JSONObject, by key. A non-empty key is required to insert a key/value
     * reference.
     *
     * @param object JSONObject to set the value into
     * @param key Key for the value. Cannot be null or empty
     * @param value Value to be inserted into the specified location in the JSONObject
     */
    public static void putObjectValue(@NonNull JSONObject object,
                                      @NonNull String key, @Nullable Object value) {
        // Keys are rejected before the put so that an empty key never reaches org.json.
        if (!StringUtil.isNotEmpty(key)) {
            Logger.log(Logger.WARN, "JSONUtil", null, "JSONObject: Not allowing inserting null/empty key for value [", value == null ? null : value.toString(), "]");
            return;
        }
        try {
            // With org.json, a null value removes the key instead of storing null.
            object.put(key, value);
        } catch (Exception ex) {
            Logger.log(Logger.WARN, "JSONUtil", ex, "JSONObject: Error inserting [", key, "] into value [", value == null ? null : value.toString(), "]");
        }
    }

    /**
     * Insert all the key/value pairs of a JSONObject into a source JSONObject.
     *
     * @param toObject The JSONObject which the new values should be inserted into
     * @param fromObject The JSONObject which provides the values being used
     */
    public static void putAll(@NonNull JSONObject toObject, @NonNull JSONObject fromObject) {
        if (toObject == null || fromObject == null) {
            Logger.log(Logger.WARN, "JSONUtil", null, "JSONObject: Put all: ", toObject == null ? "toObject null " : "",
                    fromObject == null ? "fields null" : "");
            return;
        }
        // Values from fromObject overwrite any existing keys of the same name in toObject.
        Iterator<String> keys = fromObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = getObjectValue(fromObject, key);
            JSONUtil.putObjectValue(toObject, key, value);
        }
    }

    // @formatter:off
    /**
     * Shallow copy of a JSONObject. Where all the key/value pairs of the JSONObject being copied
     * are replicated into the new one being returned.
     *
     * @param object the JSONObject containing the values to be copied into a new JSONObject
     * @return A copy of the JSONObject that was passed in. Null is returned if the given JSONObject
     * is null or could not be copied
     */
    @Nullable
    public static JSONObject shallowCopy(@NonNull JSONObject object) {
        if (object == null) {
            return null;
        }
        JSONArray names = object.names();
        if (names == null) {
            // An empty object gets a new empty instance, so the caller never shares the source.
            return new JSONObject(); // No items
        }
        try {
            final int len = names.length();
            String[] strAry = new String[len];
            for (int ii = 0; ii < len; ii++) {
                strAry[ii] = names.optString(ii);
            }
            // Copies only the top-level mappings; nested objects and arrays are shared with the
            // source.
            return new JSONObject(object, strAry);
        } catch (Exception ex) {
            Logger.log(Logger.WARN, "JSONUtil", ex, "JSONObject: Error making shallow copy of ", object.toString());
        }
        return null;
    }
}
