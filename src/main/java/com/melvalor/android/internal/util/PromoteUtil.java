package com.melvalor.android.internal.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The PromoteUtil class provides utility functions for sparsely encoding item type objects and
 * conditionally checking their fields during processing.
 */
public class PromoteUtil {
    /** Required by all item type objects. */
    private static final Set<String> baseFields;

    static {
        Set<String> set = new HashSet<>();
        set.add("_id");
        set.add("type");
        baseFields = Collections.unmodifiableSet(set);
    }

    /** Sparse categories require only the base fields. */
    private static final Set<String> sparseCategoryFields = baseFields;

    /** Sparse tags require a tag type field. */
    private static final Set<String> sparseTagFields;

    static {
        Set<String> set = new HashSet<>();
        set.add("_id");
        set.add("type");
        set.add("tagType");
        sparseTagFields = Collections.unmodifiableSet(set);
    }

    /** Fields copied into a sparse item. */
    private static final Set<String> sparseItemFields;

    static {
        Set<String> set = new HashSet<>();
        set.add("_id");
        set.add("type");
        set.add("price");
        set.add("currency");
        set.add("categories");
        set.add("tags");
        set.add("tagType");
        sparseItemFields = Collections.unmodifiableSet(set);
    }

    /** All possible fields of an item type item. */
    private static final Set<String> itemFields;

    static {
        Set<String> set = new HashSet<>();
        set.add("_id");
        set.add("type");
        set.add("name");
        set.add("description");
        set.add("url");
        set.add("imageUrl");
        set.add("tags");
        set.add("promotionState");
        set.add("published");
        set.add("expiration");
        set.add("location");
        set.add("rating");
        set.add("numRatings");
        itemFields = Collections.unmodifiableSet(set);
    }

    /** All possible fields of an item type item plus categories. */
    private static final Set<String> itemWithCategoriesFields;

    static {
        Set<String> set = new HashSet<>(itemFields);
        set.add("categories");
        itemWithCategoriesFields = Collections.unmodifiableSet(set);
    }

    /** All possible fields of an article or blog item. */
    private static final Set<String> articleFields;

    static {
        Set<String> set = new HashSet<>(itemWithCategoriesFields);
        set.add("modifiedDate");
        set.add("subtitle");
        articleFields = Collections.unmodifiableSet(set);
    }

    /** All possible fields of a product item. */
    private static final Set<String> productFields;

    static {
        Set<String> set = new HashSet<>(itemWithCategoriesFields);
        set.add("price");
        set.add("priceDescription");
        set.add("listPrice");
        set.add("currency");
        set.add("inventoryCount");
        set.add("alternateId");
        set.add("isProduct");
        productFields = Collections.unmodifiableSet(set);
    }

    /** All possible fields of a category item. */
    private static final Set<String> categoryFields;

    static {
        Set<String> set = new HashSet<>(itemFields);
        set.add("isDepartment");
        categoryFields = Collections.unmodifiableSet(set);
    }

    /** All possible fields of a tag item. */
    private static final Set<String> tagFields;

    static {
        Set<String> set = new HashSet<>(itemFields);
        set.add("tagType");
        tagFields = Collections.unmodifiableSet(set);
    }

    /** All possible fields of a lineItem object. */
    private static final Set<String> lineItemFields;

    static {
        Set<String> set = new HashSet<>();
        set.add("item");
        set.add("quantity");
        set.add("attributedTerm");
        lineItemFields = Collections.unmodifiableSet(set);
    }

    /** All possible fields of an order object. */
    private static final Set<String> orderFields;

    static {
        Set<String> set = new HashSet<>();
        set.add("orderId");
        set.add("lineItems");
        set.add("totalValue");
        set.add("totalValueCurrency");
        orderFields = Collections.unmodifiableSet(set);
    }

    /** All possible fields of a review object. */
    private static final Set<String> reviewFields;

    static {
        Set<String> set = new HashSet<>();
        set.add("date");
        set.add("itemId");
        set.add("rating");
        set.add("title");
        set.add("content");
        set.add("userDisplayName");
        set.add("purchased");
        reviewFields = Collections.unmodifiableSet(set);
    }

    /** Number of errors detected since the last reset. */
    private static volatile int errorCount = 0;

    /**
     * If the object is not null, asserts that object is expected type.
     *
     * @param expectedClass The class that object should be.
     * @return True if an illegal class was detected.
     */
    private static boolean checkType(
            @Nullable Object object, @NonNull String key, @NonNull Class expectedClass) {
        if (object == null) return false;
        Class actualClass = object.getClass();
        // Exact class equality, so a subclass of the expected class also counts as a mismatch.
        if (expectedClass != actualClass) {
            errorCount++;
            Logger.log(
                    1000,
                    "PromoteUtil",
                    null,
                    key,
                    " should be class ",
                    expectedClass.getCanonicalName(),
                    " but was ",
                    actualClass.getCanonicalName());
            return true;
        }
        return false;
    }

    /**
     * Checks JSONObject to ensure that fields required for all item type items are present. If any
     * of the required fields are missing, an error is generated, the function returns false and the
     * error count is incremented.
     */
    public static boolean checkRequiredFields(@Nullable JSONObject object, @NonNull String source) {
        if (object == null) {
            errorCount++;
            Logger.log(1000, "PromoteUtil", null, source, " to be serialized was null");
            return false;
        }
        // Use item type to select required fields.
        String type = JSONUtil.getObjectString(object, "type");
        // An unknown or missing type falls back to the base fields, so only "_id" and "type" are
        // required.
        Set<String> requiredFields = baseFields;
        if (type != null) {
            switch (type) {
                case "c":
                    requiredFields = sparseCategoryFields;
                    break;
                case "t":
                    requiredFields = sparseTagFields;
                    break;
            }
        }
        for (String required : requiredFields) {
            Object value = JSONUtil.getObjectValue(object, required);
            // A required field that holds a non-String value fails here, and the cast on the next
            // line is therefore safe.
            if (checkType(value, required, String.class)) return false;
            // A missing field gives a null value, and isNotEmpty treats both null and "" as
            // missing.
            if (!StringUtil.isNotEmpty((String) value)) {
                errorCount++;
                Logger.log(1000, "PromoteUtil", null, source, " was missing the required field ", required);
                return false;
            }
        }
        return true;
    }

    /**
     * Checks JSONObject to ensure that the fields present are amongst the set of acceptable fields.
     * If any unknown fields are present, a log statement is generated and the error count
     * incremented.
     *
     * @param object The JSONObject to check.
     * @param itemName The name of the object for logging.
     * @param acceptableFields The set of fields to compare against.
     */
    private static void checkUnknownFields(@Nullable JSONObject object, @NonNull String itemName,
                                           @NonNull Set<String> acceptableFields) {
        if (object == null) return;
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String field = iterator.next();
            if (!acceptableFields.contains(field)) {
                errorCount++;
                // The id is looked up again for each unknown field, so one item can add several
                // errors and log lines.
                String id = JSONUtil.getObjectString(object, "_id");
                Logger.log(2000, "PromoteUtil", null, "Item ID [", id, "]: Unknown field [",
                        field, "] for [", itemName, "]");
            }
        }
    }

    /**
     * This function does not verify required fields exist. Rather, given an item of a particular
     * type, it logs a warning if any unknown fields are present. However, when an invalid type is
     * detected, an error is generated and the error count is incremented.
     */
    public static void checkItemFields(@Nullable JSONObject item) {
        // A null item or a missing type falls through to the invalid-type error below.
        String type = item != null ? JSONUtil.getObjectString(item, "type") : null;
        if (type != null) {
            switch (type) {
                case "a":
                    checkUnknownFields(item, "Article", articleFields);
                    return;
                case "b":
                    checkUnknownFields(item, "Blog", articleFields);
                    return;
                case "c":
                    checkUnknownFields(item, "Category", categoryFields);
                    return;
                case "p":
                    checkUnknownFields(item, "Product", productFields);
                    return;
                case "t":
                    checkUnknownFields(item, "Tag", tagFields);
                    return;
            }
        }
        errorCount++;
        Logger.log(2000, "PromoteUtil", null, "Items: from JSON, invalid item type ", type);
    }

    /**
     * Copies part of the object corresponding to the target fields into a new JSONObject to be
     * returned to the user.
     */
    @NonNull
    private static JSONObject copyFields(@Nullable JSONObject object, @NonNull Set<String> fields) {
        JSONObject copy = new JSONObject();
        if (object != null) {
            for (String key : fields) {
                Object value = JSONUtil.getObjectValue(object, key);
                // Absent keys are skipped, so the copy holds only fields that the source actually
                // contains.
                if (value != null) JSONUtil.putObjectValue(copy, key, value);
            }
        }
        return copy;
    }

    /** Resets the error count to zero. */
    public static void resetErrorCount() {
        errorCount = 0;
    }

    /**
     * Given a promote item, generate a copy of it containing only the accepted fields. If an
     * unrecognized field is detected, an error is generated and the error count is incremented. If
     * a required field is missing or if a field contains an objecte of the wrong type, an error is
     * generated, the error count is incremented, and the function returns null.
     *
     * @param item The item to generate a sparse item copy of.
     * @return A sparse copy of the item.
     */
    @Nullable
    public static JSONObject toSparseItem(@NonNull JSONObject item) {
        if (item == null) return null;
        // When the declared class is a subclass of JSONObject, this rejects the item because
        // checkType compares exact classes.
        if (checkType(item, "item", JSONObject.class)) return null;

        // Copy the item.
        JSONObject copy = copyFields(item, PromoteUtil.sparseItemFields);
        if (!checkRequiredFields(copy, "sparseItem")) return null;

        // Generate copy of category array.
        Object categoriesValue = JSONUtil.getObjectValue(copy, "categories");
        if (checkType(categoriesValue, "categories", JSONArray.class)) return null;
        JSONArray categories = (JSONArray) categoriesValue;
        // The raw array is removed first; it is put back only in sparse form and only when
        // non-empty, so an empty list disappears.
        copy.remove("categories");
        if (categories != null) {
            JSONArray sparseCategories = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = JSONUtil.getArrayJSONObject(categories, i);
                // A null element passes checkType; copyFields then yields an empty object, which
                // checkRequiredFields rejects.
                if (checkType(category, "category", JSONObject.class)) {
                    // An unexpected object type was detected, abort.
                    return null;
                }
                JSONObject sparseCategory = copyFields(category, sparseCategoryFields);
                if (!checkRequiredFields(sparseCategory, "sparseCategory")) return null;
                // Copies now hold only "_id" and "type", so unknown-field checks cannot fail; an
                // unsupported type still logs an error without aborting.
                checkItemFields(sparseCategory);
                JSONUtil.putArrayValue(sparseCategories, sparseCategory, true);
            }
            if (sparseCategories.length() > 0) {
                JSONUtil.putObjectValue(copy, "categories", sparseCategories);
            }
        }

        // Generate copy of tags array.
        Object tagsValue = JSONUtil.getObjectValue(copy, "tags");
        // The tags array is handled exactly like categories, except that each tag also has to
        // carry a non-empty "tagType".
        if (checkType(tagsValue, "tags", JSONArray.class)) return null;
        JSONArray tags = (JSONArray) tagsValue;
        copy.remove("tags");
        if (tags != null) {
            JSONArray sparseTags = new JSONArray();
            for (int i = 0; i < tags.length(); i++) {
                JSONObject tag = JSONUtil.getArrayJSONObject(tags, i);
                if (checkType(tag, "tag", JSONObject.class)) return null;
                JSONObject sparseTag = copyFields(tag, sparseTagFields);
                if (!checkRequiredFields(sparseTag, "sparseTag")) return null;
                checkItemFields(sparseTag);
                JSONUtil.putArrayValue(sparseTags, sparseTag, true);
            }
            if (sparseTags.length() > 0) {
                JSONUtil.putObjectValue(copy, "tags", sparseTags);
            }
        }

        return copy;
    }


}
