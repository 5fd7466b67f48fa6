/*
 * Builds an in-app message campaign into a floating window above the running Activity, styled from
 * the campaign JSON and from global config. The constructor resolves every style and gesture
 * setting, with built-in defaults. show() waits, if needed, for the Activity window to attach, and
 * showInActivity() then creates a BaseLayout, adds it through the Activity's WindowManager and
 * tags the decor view so that removeFromActivity() can find it. On attach the layout fades in,
 * enables touch and tracks one impression. SwipeAndTapListener drags the window and, on release,
 * performs a tap, swipes the message out or springs it back. Each Action records tracking events,
 * hides the message and opens its link, either at once or after the fade-out.
 */
package com.melvalor.android.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.R;
import com.melvalor.android.internal.util.DeviceUtil;
import com.melvalor.android.internal.util.JSONUtil;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.NetworkingUtil;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class InAppMessage {

    /**
     * Receives the impression, clickthrough, dismissal and custom action tracking calls made by
     * the layout and its actions.
     */
    @NonNull
    private com.melvalor.android.Context cc;
    @NonNull
    private UIManager uiManager;

    /**
     * Campaign whose json supplies the style, the title, body and button content, and the
     * interaction map of every layout built for this message.
     */
    @NonNull
    final CampaignImpl.InAppMessageCampaign campaign;

    /**
     * Durations and time thresholds are held in milliseconds. Size and distance values are held in
     * dp and only converted to pixels inside BaseLayout, once the display metrics are known.
     */
    private long animDuration;
    private String position;
    private int heightMin;
    private int widthMin;
    private int marginHorizontal;
    private int marginVertical;
    private int paddingHorizontal;
    private int paddingVertical;
    private int backgroundColor;
    private float cornerRadius;
    private int borderWidth;
    private int borderColor;
    private int buttonsHeightMin;
    private int buttonsWidthMin;
    private int buttonsSpacing;
    /**
     * Passed to LinearLayout.setMeasureWithLargestChildEnabled and also decides whether buttons
     * get zero width with equal weight.
     */
    private boolean buttonsWidthStrict;
    /**
     * Axis lock and keep-hold thresholds are in dp, swipe time in ms and tap time in ms. The
     * velocity threshold is in dp per second and is compared against pixel velocities after
     * conversion.
     */
    private int swipesAxisLockThreshold;
    private int swipesKeepHoldThreshold;
    private long swipesTimeThreshold;
    private long tapThreshold;
    private int swipesVelocityThreshold;
    private long swipesResetAnimDuration;
    /**
     * When true, a layout that replaces one in another Activity starts at the old layout's alpha
     * instead of at zero.
     */
    private boolean uiAnimAcrossActivities;
    /**
     * Raw coordinates are read through reflection on private MotionEvent members. The flag is
     * cleared for good, on this message, the first time that access fails.
     */
    private boolean uiUseRawCoords;
    private boolean uiUseDisplayFrame;
    private boolean uiUseDisplaySize;
    /**
     * Sample capacity and look-back window in ms handed to each VelocityTracker; non-positive
     * values fall back inside the tracker.
     */
    private int velMaxSamples;
    private int velLookbackInterval;

    /**
     * Lives on the message and not on the layout, so the impression is tracked at most once even
     * when the message is rebuilt in several Activities.
     */
    private boolean messageViewed;

    // Internal values
    @Nullable
    private Context appContext = DependencyManager.getApplicationContext();
    @Nullable
    private BaseLayout baseLayout;
    /**
     * Reflection handles that trackRawPosition() uses. They are only meaningful while
     * uiUseRawCoords is still true.
     */
    private Field nativePtrField;
    private int historyCurrent;
    private Method rawAxisValueMethod;

    /**
     * Resolves every setting in three layers: hard-coded defaults, then global config keys, then
     * the campaign JSON and its interactionSettings object. A key that is missing, or that fails
     * to parse, keeps the earlier value.
     */
    InAppMessage(@NonNull CampaignImpl.InAppMessageCampaign campaign) {
        Config config = DependencyManager.getConfig();
        this.cc = DependencyManager.getGlobalContext();
        this.uiManager = DependencyManager.getUIManager();
        this.campaign = campaign;

        JSONObject json = campaign.json;

        animDuration = 300L;
        position = "top";
        heightMin = 44;
        widthMin = 44;
        marginHorizontal = 10;
        marginVertical = 10;
        paddingHorizontal = 10;
        paddingVertical = 10;
        backgroundColor = Color.BLACK;
        cornerRadius = 0f;
        borderWidth = 0;
        borderColor = Color.WHITE;
        buttonsHeightMin = 36;
        buttonsWidthMin = 36 * 3;
        buttonsSpacing = 10;
        buttonsWidthStrict = true;
        swipesAxisLockThreshold = 10;
        swipesKeepHoldThreshold = 20;
        swipesTimeThreshold = 100L;
        tapThreshold = 300L;
        swipesVelocityThreshold = 500;
        swipesResetAnimDuration = 300L;
        uiAnimAcrossActivities = true;
        uiUseRawCoords = true;
        uiUseDisplayFrame = true;
        uiUseDisplaySize = true;
        velMaxSamples = 20;
        velLookbackInterval = 100;

        // General config
        Double tapThresholdSec = config.getDouble("tapThreshold");
        if (tapThresholdSec != null) {
            tapThreshold = (long) (1000d * tapThresholdSec);
        }
        Boolean animAcross = config.getBoolean("uiAnimAcrossActivities");
        if (animAcross != null) {
            uiAnimAcrossActivities = animAcross;
        }
        Boolean rawCoords = config.getBoolean("uiUseRawCoords");
        if (rawCoords != null) {
            uiUseRawCoords = rawCoords;
        }
        Boolean displayFrame = config.getBoolean("uiUseDisplayFrame");
        if (displayFrame != null) {
            uiUseDisplayFrame = displayFrame;
        }
        Boolean displaySize = config.getBoolean("uiUseDisplaySize");
        if (displaySize != null) {
            uiUseDisplaySize = displaySize;
        }
        Integer velMaxSamples = config.getInteger("velMaxSamples");
        if (velMaxSamples != null) {
            this.velMaxSamples = velMaxSamples;
        }
        // Look-back is configured in seconds; 0.1 becomes 100 ms, the window over which release
        // velocity is measured.
        Double velLookbackInterval = config.getDouble("velLookbackInterval");
        if (velLookbackInterval != null) {
            this.velLookbackInterval = (int) (1000d * velLookbackInterval);
        }

        // Message style config
        Double animDuration = JSONUtil.getObjectDouble(json, "animDuration");
        if (animDuration != null) {
            this.animDuration = (long) (1000d * animDuration);
        }
        // Matching is case-insensitive through a POSIX-locale lowercase, so "Bottom" becomes
        // "bottom". Any value other than top, bottom or center is ignored and leaves "top".
        String position = JSONUtil.getObjectString(json, "position");
        if (position != null) {
            String lcPosition = position.toLowerCase(Constants.posixLocale);
            switch (lcPosition) {
                case "top":
                case "bottom":
                case "center":
                    this.position = lcPosition;
                    break;
            }
        }
        Integer heightMin = JSONUtil.getObjectInt(json, "heightMin");
        if (heightMin != null) {
            this.heightMin = heightMin;
        }
        Integer widthMin = JSONUtil.getObjectInt(json, "widthMin");
        if (widthMin != null) {
            this.widthMin = widthMin;
        }
        Integer marginHorizontal = JSONUtil.getObjectInt(json, "marginHorizontal");
        if (marginHorizontal != null) {
            this.marginHorizontal = marginHorizontal;
        }
        Integer marginVertical = JSONUtil.getObjectInt(json, "marginVertical");
        if (marginVertical != null) {
            this.marginVertical = marginVertical;
        }
        Integer paddingHorizontal = JSONUtil.getObjectInt(json, "paddingHorizontal");
        if (paddingHorizontal != null) {
            this.paddingHorizontal = paddingHorizontal;
        }
        Integer paddingVertical = JSONUtil.getObjectInt(json, "paddingVertical");
        if (paddingVertical != null) {
            this.paddingVertical = paddingVertical;
        }
        // A color string that StringUtil.parseColor cannot read yields null and leaves the default
        // black background.
        String backgroundColor = JSONUtil.getObjectString(json, "backgroundColor");
        if (backgroundColor != null) {
            Integer color = StringUtil.parseColor(backgroundColor);
            if (color != null) {
                this.backgroundColor = color;
            }
        }
        Double cornerRadius = JSONUtil.getObjectDouble(json, "cornerRadius");
        if (cornerRadius != null) {
            this.cornerRadius = cornerRadius.floatValue();
        }
        Integer borderWidth = JSONUtil.getObjectInt(json, "borderWidth");
        if (borderWidth != null) {
            this.borderWidth = borderWidth;
        }
        String borderColor = JSONUtil.getObjectString(json, "borderColor");
        if (borderColor != null) {
            Integer color = StringUtil.parseColor(borderColor);
            if (color != null) {
                this.borderColor = color;
            }
        }
        // Button sizing and gesture tuning are read only from this nested object; without it all
        // of those defaults stay in effect.
        JSONObject interactionSettings = JSONUtil.getObjectJSONObject(json, "interactionSettings");
        if (interactionSettings != null) {
            Integer buttonsHeightMin = JSONUtil.getObjectInt(interactionSettings, "buttonsHeightMin");
            if (buttonsHeightMin != null) {
                this.buttonsHeightMin = buttonsHeightMin;
            }
            Integer buttonsWidthMin = JSONUtil.getObjectInt(interactionSettings, "buttonsWidthMin");
            if (buttonsWidthMin != null) {
                this.buttonsWidthMin = buttonsWidthMin;
            }
            Integer buttonsSpacing = JSONUtil.getObjectInt(interactionSettings, "buttonsSpacing");
            if (buttonsSpacing != null) {
                this.buttonsSpacing = buttonsSpacing;
            }
            Boolean buttonsWidthStrict = JSONUtil.getObjectBoolean(interactionSettings, "buttonsWidthStrict");
            if (buttonsWidthStrict != null) {
                this.buttonsWidthStrict = buttonsWidthStrict;
            }
            Integer swipesAxisLockThreshold = JSONUtil.getObjectInt(interactionSettings, "swipesAxisLockThreshold");
            if (swipesAxisLockThreshold != null) {
                this.swipesAxisLockThreshold = swipesAxisLockThreshold;
            }
            Integer swipesKeepHoldThreshold = JSONUtil.getObjectInt(interactionSettings, "swipesKeepHoldThreshold");
            if (swipesKeepHoldThreshold != null) {
                this.swipesKeepHoldThreshold = swipesKeepHoldThreshold;
            }
            Double swipesTimeThreshold = JSONUtil.getObjectDouble(interactionSettings, "swipesTimeThreshold");
            if (swipesTimeThreshold != null) {
                this.swipesTimeThreshold = (long) (1000d * swipesTimeThreshold);
            }
            Integer swipesVelocityThreshold = JSONUtil.getObjectInt(interactionSettings, "swipesVelocityThreshold");
            if (swipesVelocityThreshold != null) {
                this.swipesVelocityThreshold = swipesVelocityThreshold;
            }
            Double swipesResetAnimDuration = JSONUtil.getObjectDouble(interactionSettings, "swipesResetAnimDuration");
            if (swipesResetAnimDuration != null) {
                this.swipesResetAnimDuration = (long) (1000d * swipesResetAnimDuration);
            }
        }

        // Extract details for accessing MotionEvent raw coordinates
        if (uiUseRawCoords) {
            try {
                nativePtrField = MotionEvent.class.getDeclaredField("mNativePtr");
                nativePtrField.setAccessible(true);
                Field historyCurrentField = MotionEvent.class.getDeclaredField("HISTORY_CURRENT");
                historyCurrentField.setAccessible(true);
                historyCurrent = historyCurrentField.getInt(null);
                // The native getter exists with either a long or an int first parameter.
                // trackRawPosition() passes a long or an int according to the pointer field's
                // type.
                try {
                    rawAxisValueMethod = MotionEvent.class.getDeclaredMethod("nativeGetRawAxisValue", long.class, int.class, int.class, int.class);
                } catch (NoSuchMethodException e) {
                    rawAxisValueMethod = MotionEvent.class.getDeclaredMethod("nativeGetRawAxisValue", int.class, int.class, int.class, int.class);
                }
                // The result of each invoke is cast to Float, so a getter with any other return
                // type is rejected here and the relative-coordinate fallback is used instead.
                if (rawAxisValueMethod.getReturnType() != float.class) {
                    throw new RuntimeException("Expected float class but found: " + rawAxisValueMethod.getReturnType());
                }
                rawAxisValueMethod.setAccessible(true);
            } catch (Exception e) {
                uiUseRawCoords = false;
                Logger.log(4000, "InAppMessage", e, "Unable to access private raw coords, falling back to public relative coords");
            }
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero; for example 7 dp
     * at density 1.5 gives 10.5, which becomes 10 px.
     */
    private static int dpToPx(@NonNull DisplayMetrics displayMetrics, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics);
    }

    /**
     * Horizontal alignments are paired with vertical centering, and "center" centers both ways. A
     * null or unknown value is logged and the caller's fallback is returned.
     */
    @SuppressLint("RtlHardcoded")
    private static int parseGravity(@Nullable String value, int fallback) {
        if (value != null) {
            value = value.toLowerCase(Constants.posixLocale);
            switch (value) {
                case "start":
                    return Gravity.START | Gravity.CENTER_VERTICAL;
                case "center":
                    return Gravity.CENTER;
                case "end":
                    return Gravity.END | Gravity.CENTER_VERTICAL;
                case "left":
                    return Gravity.LEFT | Gravity.CENTER_VERTICAL;
                case "right":
                    return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            }
        }
        Logger.log(2000, "InAppMessage", null, "Gravity/Alignment not supported: ", value);
        return fallback;
    }

    /**
     * Removes without animation the layout stored in the decor view's tag. On an Activity mismatch
     * the tag is cleared here because removeFromWindow() clears only its own Activity's decor view
     * tag.
     */
    static void removeFromActivity(@NonNull final Activity parentActivity) {
        SafetyUtil.assertMainThread();

        View decorView = getDecorView(parentActivity);
        if (decorView != null) {
            Object tag = decorView.getTag(R.id.in_app_message_layout);
            if (tag != null) {
                if (!(tag instanceof BaseLayout)) {
                    Logger.log(2000, "InAppMessage", null, "Unexpectedly found as tag on Activity: " + tag);
                } else {
                    BaseLayout baseLayout = (BaseLayout) tag;
                    if (baseLayout.activityRef.get() != parentActivity) {
                        Logger.log(2000, "InAppMessage", null, "Unexpectedly found Activity mismatch on tag");
                        // Still clear out the tag
                        decorView.setTag(R.id.in_app_message_layout, null);
                    }
                    baseLayout.removeFromWindow(false);
                }
            }
        }
    }

    /**
     * Maps small, medium or large to the platform TextAppearance style and reads its textSize as
     * text; for example "18.0sp" drops its last two characters and gives 18.0. Returns null for an
     * unknown style, a non-sp unit or a parse error, and the TypedArray is always recycled.
     */
    @Nullable
    private static Float getStyleTextSize(@NonNull Context context, @Nullable String value) {
        // Convert value to corresponding android style or 0
        int styleId = 0;
        if (value != null) {
            value = value.toLowerCase(Constants.posixLocale);
            switch (value) {
                case "small":
                    styleId = android.R.style.TextAppearance_Small;
                    break;
                case "medium":
                    styleId = android.R.style.TextAppearance_Medium;
                    break;
                case "large":
                    styleId = android.R.style.TextAppearance_Large;
                    break;
            }
        }
        if (styleId != 0) {
            // Read the "sp" text size from the style
            TypedArray attributes = null;
            try {
                attributes = context.obtainStyledAttributes(styleId, new int[] {android.R.attr.textSize});
                if (attributes.length() != 0) {
                    String sizeText = attributes.getString(0);
                    // At least three characters are required so that one character, besides the
                    // two-letter unit, is left to parse.
                    if (sizeText != null && sizeText.length() >= 3 && sizeText.endsWith("sp")) {
                        return Float.parseFloat(sizeText.substring(0, sizeText.length() - 2));
                    }
                }
            } catch (Exception e) {
                // Reported as not obtainable below
            } finally {
                if (attributes != null) {
                    attributes.recycle();
                }
            }
        }
        Logger.log(2000, "InAppMessage", null, "Style not obtainable: ", value);
        return null; // Indicate failure to caller
    }

    /**
     * Does nothing when this message's layout is already attached in the same Activity. Otherwise
     * it fades out the old layout and builds a new one. For example, with an old alpha of 0.6 and
     * cross-Activity animation on, the new layout starts at 0.6 and animateIn() runs for only 40%
     * of animDuration.
     */
    private void showInActivity(@NonNull Activity activity) {
        if (appContext == null) {
            return;
        }

        WindowManager windowManager = activity.getWindowManager();
        if (windowManager == null) {
            SafetyUtil.logError(
                    2000, "Unable to update view, windowManager null, activity: " + activity.toString(), null, false);
            return;
        }

        // Tear down a BaseLayout shown in another activity or no longer attached
        float alpha = 0f;
        if (baseLayout != null) {
            // A layout whose window was removed has no parent, so it is rebuilt even in the same
            // Activity.
            if (baseLayout.activityRef.get() == activity &&
                    baseLayout.getParent() != null) {
                return; // Done
            }

            // Keep the previous alpha value only if animating across activities
            alpha = (uiAnimAcrossActivities) ? baseLayout.contentLayout.getAlpha() : 0f;

            // Animate out the previous view
            dismiss(true);
        }

        try {
            baseLayout = new BaseLayout(appContext, windowManager, alpha, activity);
            baseLayout.addToWindow();
        } catch (SafetyUtil.ConstructionException e) {
            // Hides everything only if this message is still the UI manager's current one, so that
            // a failure in a stale message does not dismiss a newer one.
            if (uiManager.getInAppMessage() == this) {
                Logger.log(1000, "InAppMessage", e, "Unable to parse view");
                uiManager.hideAll();
            }
        }
    }

    /**
     * Returns null when the Activity has no window yet; callers treat that as nothing to show or
     * remove.
     */
    @Nullable
    private static View getDecorView(@NonNull Activity activity) {
        if (activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }

    /**
     * Clears the field right away, even when fading, so a later show() builds a fresh layout while
     * the old one is still animating out.
     */
    void dismiss(boolean animated) {
        SafetyUtil.assertMainThread();

        if (baseLayout == null) {
            return;
        }

        baseLayout.removeFromWindow(animated);
        baseLayout = null;
    }

    /**
     * Must run on the main thread. It shows on the running Activity now, or defers until that
     * Activity's decor view gets a window token.
     */
    void show() {
        SafetyUtil.assertMainThread();

        if (appContext == null) {
            return;
        }

        Activity activity = ScreenImpl.getRunningActivity();
        if (activity == null) {
            Logger.log(4000, "InAppMessage", null, "Unable to show/update view, no running activity yet");
            return;
        }

        final View decorView = getDecorView(activity);
        if (decorView == null) {
            SafetyUtil.logError(2000,
                    "Unable to show/update view, no view for Activity: " + activity.toString(), null, false);
            return;
        } else if (decorView.getApplicationWindowToken() == null) {
            // Window isn't ready for adding a view but show as soon as it is
            Logger.log(4000, "InAppMessage", null, "Waiting for activity to attach to window");
            // One-shot listener that removes itself on either callback. On attach it re-checks
            // that this message and this Activity are still current, because either can change
            // while waiting.
            decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    decorView.removeOnAttachStateChangeListener(this);

                    if (uiManager.getInAppMessage() != InAppMessage.this) {
                        return; // Message no longer current
                    }
                    Activity activity = ScreenImpl.getRunningActivity();
                    if (activity == null || decorView != getDecorView(activity)) {
                        return; // A different Activity is now current
                    }

                    showInActivity(activity);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    decorView.removeOnAttachStateChangeListener(this);
                }
            });
            return;
        }

        showInActivity(activity);
    }

    // Relative timestamp and coordinates
    private static class VelocityTracker {
        private long[] timestamps;
        private float[] xPositions;
        private float[] yPositions;
        private int count;
        private int maxAgeMs;
        private float velocityX;
        private float velocityY;

        /**
         * Non-positive limits fall back to 20 samples and 100 ms. reset() puts one sample at the
         * origin, so count is never below 1.
         */
        private VelocityTracker(long timestamp, int maxSampleCount, int maxAgeMs) {
            this.timestamps = new long[(maxSampleCount > 0) ? maxSampleCount : 20];
            this.xPositions = new float[timestamps.length];
            this.yPositions = new float[timestamps.length];
            this.maxAgeMs = (maxAgeMs > 0) ? maxAgeMs : 100;
            velocityX = 0;
            velocityY = 0;
            reset(timestamp);
        }

        /**
         * When full, shifts everything left by one to drop the oldest sample; for example, with
         * capacity 3, times [10,20,30] plus 40 become [20,30,40].
         */
        private void addSample(long timestamp, float x, float y) {
            if (count == timestamps.length) {
                // Shift down to make room
                System.arraycopy(timestamps, 1, timestamps, 0, count - 1);
                System.arraycopy(xPositions, 1, xPositions, 0, count - 1);
                System.arraycopy(yPositions, 1, yPositions, 0, count - 1);
                --count;
            }

            timestamps[count] = timestamp;
            xPositions[count] = x;
            yPositions[count] = y;
            ++count;
        }

        /**
         * Uses the newest sample and the oldest sample within maxAgeMs of it. For example, with
         * times [0,50,120,150], a max age of 100 ms and x going from 0 at 50 to 30 at 150, the
         * chosen sample is index 1, delta is 0.1 s and velocityX is 300. With fewer than two
         * samples, or equal first and last times, the velocity is zero.
         */
        private void computeVelocity() {
            final long tsNew = timestamps[count - 1];
            if (count >= 2 && timestamps[0] != tsNew) {
                int i = count - 2;
                // The scan stops at the first sample older than the window, or at -1, and the
                // increment after it moves to the oldest sample still inside the window.
                for (; i >= 0; --i) {
                    if (tsNew - timestamps[i] <= maxAgeMs) {
                        continue;
                    }
                    break;
                }
                ++i;
                if (timestamps[i] == tsNew) {
                    --i; // Sanity check, go ahead and use old sample even though it is too old
                }
                final float deltaSec = (tsNew - timestamps[i]) / 1000f;
                velocityX = (xPositions[count - 1] - xPositions[i]) / deltaSec;
                velocityY = (yPositions[count - 1] - yPositions[i]) / deltaSec;
            } else {
                velocityX = 0f;
                velocityY = 0f;
            }
        }

        private float getVelocityX() {
            return velocityX;
        }

        private float getVelocityY() {
            return velocityY;
        }

        /**
         * Seeds a single origin sample at the given time: the down event time at gesture start and
         * 0 after a release.
         */
        private void reset(long timestamp) {
            timestamps[0] = timestamp;
            xPositions[0] = 0;
            yPositions[0] = 0;
            count = 1;
        }
    }

    /**
     * Window-level FrameLayout added straight to the Activity's WindowManager. It holds
     * contentLayout inset by the margins, and the window itself is moved through its LayoutParams
     * x and y for drags and swipes. Disabled state blocks all touch input to children.
     */
    private class BaseLayout extends FrameLayout {
        @NonNull
        private final WindowManager windowManager;
        @NonNull
        private final WeakReference<Activity> activityRef;
        @NonNull
        private final DisplayMetrics displayMetrics;
        /**
         * Stays empty unless uiUseDisplayFrame, and is filled only in onAttachedToWindow.
         * displaySize stays 0,0 unless uiUseDisplaySize and is refreshed on attach and on every
         * global layout.
         */
        @NonNull
        private final Rect displayFrame;
        @NonNull
        private final Point displaySize;
        private final int swipesAxisLockThresholdPx;
        private final int swipesKeepHoldThresholdPx;
        private final int swipesVelocityThresholdPx;
        @NonNull
        private final LinearLayout contentLayout;
        /**
         * Once set, it stays set for this layout: later fades, recenter alpha updates and
         * re-enabling are all suppressed.
         */
        private boolean animatingOut;
        /**
         * Link held back until the fade-out ends; animateOut()'s end listener opens and clears it.
         */
        @Nullable
        private String pendingLink;
        /**
         * Single animator shared by recenter and swipe animations; the previous one is cancelled
         * before a new one starts.
         */
        @Nullable
        private ValueAnimator animator;

        /**
         * Turns touch on the content into window drags. It locks to one axis once the lock
         * threshold is passed, fades the content toward the display edges, and on release chooses
         * among tap, swipe-out and recenter.
         */
        private class SwipeAndTapListener implements View.OnTouchListener {
            @NonNull
            private final Map<String, Action> actions;
            @Nullable
            private final Action tapAction;
            /**
             * Pointer being followed, startX/startY the position at down, dragX/dragY the current
             * offset from it. lockedX/lockedY hold the signed lock threshold once an axis is
             * locked, and zero before that.
             */
            private int activePointerId;
            private float startX;
            private float startY;
            private float dragX;
            private float dragY;
            private Rect displayBounds;
            private float lockedX;
            private float lockedY;
            private float rawX;
            private float rawY;
            private long lastPositionTime;
            @NonNull
            private VelocityTracker velocityTracker;

            /**
             * Tap is enabled only when the message has no buttons. An undefined tap becomes an
             * empty JSON action, which hides the message and tracks a dismissal. Swipe actions
             * exist only for directions defined in the map, and the map is read-only afterwards.
             */
            private SwipeAndTapListener(@Nullable JSONObject interactionMap, boolean tapEnabled) {
                this.activePointerId = MotionEvent.INVALID_POINTER_ID;
                this.startX = 0;
                this.startY = 0;
                this.dragX = 0;
                this.dragY = 0;
                this.displayBounds = new Rect();
                this.rawX = 0;
                this.rawY = 0;
                this.lastPositionTime = 0L;
                JSONObject tap = (interactionMap != null) ? JSONUtil.getObjectJSONObject(interactionMap, "tap") : null;
                if (!tapEnabled) {
                    // Tap not enabled when buttons are included, if it's defined, log that it will be ignored
                    if (tap != null) {
                        Logger.log(4000, "InAppMessage", null, "Ignoring defined tap action: ", tap.toString());
                    }
                    tapAction = null;
                } else {
                    // Tap enabled since there are no buttons
                    if (tap == null) {
                        tap = new JSONObject();
                        Logger.log(4000, "InAppMessage", null, "No tap action defined, will use default tap action");
                    }
                    tapAction = new Action(tap, "message-tap");
                }

                // Swipe setup
                Map<String, Action> directionActions = new HashMap<>();
                if (interactionMap != null) {
                    for (String direction : new String[] {"swipeLeft", "swipeRight", "swipeUp", "swipeDown"}) {
                        JSONObject swipe = JSONUtil.getObjectJSONObject(interactionMap, direction);
                        if (swipe != null) {
                            directionActions.put(direction, new Action(swipe, direction));
                        }
                    }
                }
                this.actions = Collections.unmodifiableMap(directionActions);
                Logger.log(4000, "InAppMessage", null, "Swipe directions: ", directionActions.keySet().toString());
                velocityTracker = new VelocityTracker(0L, velMaxSamples, velLookbackInterval);
            }

            /**
             * Scales the window offset from its release value back to zero, by a factor going from
             * 1 to 0, over swipesResetAnimDuration; for example x=120 at factor 0.25 is 30.
             * Interaction stays disabled until the animation ends, unless the layout is animating
             * out by then.
             */
            private void recenter(@NonNull final WindowManager.LayoutParams params) {
                final int x = params.x;
                final int y = params.y;
                if (x == 0 && y == 0) {
                    setEnabled(true); // Already fully on-screen
                    return;
                }
                Logger.log(3000, "InAppMessage", null, "View recenter");

                if (animator != null) {
                    animator.cancel();
                }
                setEnabled(false);
                animator = ValueAnimator.ofFloat(1f, 0f);
                animator.setDuration(swipesResetAnimDuration);
                animator.addUpdateListener(animation -> {
                    try {
                        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
                        lp.x = (int) (x * (float) animation.getAnimatedValue());
                        lp.y = (int) (y * (float) animation.getAnimatedValue());
                        windowManager.updateViewLayout(BaseLayout.this, lp);

                        // While animating out, the alpha is managed elsewhere
                        if (!animatingOut) {
                            updateAlpha(lp);
                        }
                    } catch (Exception e) {
                        Logger.log(2000, "InAppMessage", null, "Unable to recenter, couldn't update window position");
                        animation.cancel();
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animation) {
                    }

                    public void onAnimationEnd(Animator animation) {
                        if (!animatingOut) {
                            setEnabled(true); // Interactions enabled again when this recenter animation ends
                        }
                    }

                    public void onAnimationCancel(Animator animation) {
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.start();
            }

            /**
             * Assumes that the motion has ended, be it by pointer up or motion cancelled event.
             */
            private boolean evaluateRelease(final long msSincePositionUpdate, @NonNull final WindowManager.LayoutParams params) {
                // Normalizes y so that positive always means downward. A bottom-gravity window
                // measures y upward from the bottom edge, and the mask value equals
                // Gravity.BOTTOM. With bottom gravity, params.y=40 becomes y=-40, that is, moved
                // up.
                final int x = params.x;
                final int y = (0x50&params.gravity) == Gravity.BOTTOM ? -params.y : params.y;
                velocityTracker.computeVelocity();
                float vx = velocityTracker.getVelocityX();
                float vy = velocityTracker.getVelocityY();
                Logger.log(4000,
                        "InAppMessage", null, "View drag release, evaluating for swipe, ", "timeSincePositionUpdate: ", Long.toString(msSincePositionUpdate), " X: ", Float.toString(x), " Y: ", Float.toString(y), " velX: ", Float.toString(vx), " velY: ", Float.toString(vy));

                // Without known display bounds no swipe distance can be computed, so the caller
                // recenters.
                updateDisplayBounds();
                if (displayBounds.isEmpty()) {
                    return false;
                }

                // Only use the velocity of the locked axis (if any)
                if (lockedX != 0) {
                    vy = 0;
                } else if (lockedY != 0) {
                    vx = 0;
                }

                // A direction counts only if it has an action. For example, a leftward fling with
                // only swipeRight defined is not a swipe.
                boolean swipeXPossible = (vx < 0 && actions.get("swipeLeft") != null || vx > 0 && actions.get("swipeRight") != null);
                boolean swipeYPossible = (vy < 0 && actions.get("swipeUp") != null || vy > 0 && actions.get("swipeDown") != null);

                float absVx = Math.abs(vx);
                float absVy = Math.abs(vy);
                // At least one possible axis must reach the threshold; the default 500 dp/s at
                // density 2 needs 1000 px/s.
                if (!(swipeXPossible && !(absVx < swipesVelocityThresholdPx) || swipeYPossible && !(absVy < swipesVelocityThresholdPx))) {
                    return false; // Velocity threshold not met
                }

                // Gap between the last tracked movement and the release. Pausing before lifting
                // the finger makes an old velocity meaningless, so the view springs back instead.
                if (msSincePositionUpdate > swipesTimeThreshold) {
                    Logger.log(DeviceUtil.isEmulator() ? 2000 : 3000,
                            "InAppMessage", null, "Will recenter instead of swipe animation, ms between last movement and 'release' : ", Long.toString(msSincePositionUpdate), " ms. If using an emulator, try physically clicking & releasing the mouse/trackpad.");
                    return false; // Time threshold not met
                }

                Logger.log(3000, "InAppMessage", null, "View swipe");

                // Distance from the current position to the display edge in the direction of the velocity
                float xDistance = Math.max(0, (vx >= 0) ? displayBounds.right - x : x - displayBounds.left);
                float yDistance = Math.max(0, (vy >= 0) ? displayBounds.bottom - y : y - displayBounds.top);

                // Each possible axis gets a time to reach its edge, distance divided by speed, and
                // the axis with the shorter time wins. For example, 600 px at 2000 px/s is 0.3 s
                // against 400 px at 500 px/s, which is 0.8 s, so the result is swipeRight lasting
                // 0.3 s.
                float xDuration = Float.MAX_VALUE;
                float yDuration = Float.MAX_VALUE;
                if (absVx != 0 && swipeXPossible) {
                    xDuration = xDistance / absVx;
                }
                if (absVy != 0 && swipeYPossible) {
                    yDuration = yDistance / absVy;
                }
                String direction;
                float duration;
                if (xDuration <= yDuration) {
                    direction = vx < 0 ? "swipeLeft" : "swipeRight";
                    duration = xDuration;
                } else {
                    direction = vy < 0 ? "swipeUp" : "swipeDown";
                    duration = yDuration;
                }

                // The travel keeps the release velocity for the full computed time on each
                // possible axis, so the content reaches the winning edge.
                final float deltaX = swipeXPossible ? vx * duration : 0;
                final float deltaY = swipeYPossible ? vy * duration : 0;
                final float lastAlpha = contentLayout.getAlpha();
                // Duration is in seconds, animDuration in milliseconds
                if (duration * 1000f > animDuration) {
                    duration = animDuration / 1000f;
                }

                // Set before starting so that recenter and animateIn stop managing alpha and
                // enabled state, and so that a later animateOut() returns at once.
                animatingOut = true;

                if (animator != null) {
                    animator.cancel();
                }
                setEnabled(false);

                // Immediately start animating that direction, alpha down
                animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration((long) (duration * 1000f));
                final String finalDirection = direction;
                animator.addUpdateListener(animation -> {
                    try {
                        float animatedFraction = (float) animation.getAnimatedValue();

                        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
                        lp.x = (int) (x + deltaX * animatedFraction);
                        int ty = (int) (y + deltaY * animatedFraction);
                        lp.y = (0x50&lp.gravity) == Gravity.BOTTOM ? -ty : ty;
                        windowManager.updateViewLayout(BaseLayout.this, lp);

                        // Set alpha down linearly on swipes
                        contentLayout.setAlpha(lastAlpha * (1f - animatedFraction));
                    } catch (Exception e) {
                        Logger.log(2000, "InAppMessage", null, "Unable to animate swipe, couldn't update window position");
                        animation.cancel();
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animation) {
                    }

                    // The view is removed before the action runs, so Action.perform() finds no
                    // parent. Its animateOut() then returns early and any link opens immediately.
                    public void onAnimationEnd(Animator animation) {
                        Logger.log(4000, "InAppMessage", null, "Swiped ", finalDirection);
                        removeFromWindow(false);
                        if (uiManager.getInAppMessage() == InAppMessage.this) { // The current message may not be the one associated with this view
                            uiManager.hideAll(); // Clear the currently visible message in UI Manager
                        }

                        // Perform the swipe action
                        Action action = actions.get(finalDirection);
                        if (action != null) {
                            action.perform();
                        }
                    }

                    public void onAnimationCancel(Animator animation) {
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.start();
                return true;
            }

            /**
             * Records the pointer position and its event time. Raw coordinates are screen-based
             * and ignore the moving window. The fallback getX/getY are relative to the view, which
             * itself moves during a drag. One reflection failure turns raw mode off for the rest
             * of this message.
             */
            private void trackRawPosition(@NonNull MotionEvent event, int activePointerIndex) {
                lastPositionTime = event.getEventTime();
                if (uiUseRawCoords) {
                    try {
                        if (nativePtrField.getType() == long.class) {
                            long nativePtr = nativePtrField.getLong(event);
                            rawX = (Float) rawAxisValueMethod.invoke(null, nativePtr, MotionEvent.AXIS_X, activePointerIndex, historyCurrent);
                            rawY = (Float) rawAxisValueMethod.invoke(null, nativePtr, MotionEvent.AXIS_Y, activePointerIndex, historyCurrent);
                        } else {
                            int nativePtr = nativePtrField.getInt(event);
                            rawX = (Float) rawAxisValueMethod.invoke(null, nativePtr, MotionEvent.AXIS_X, activePointerIndex, historyCurrent);
                            rawY = (Float) rawAxisValueMethod.invoke(null, nativePtr, MotionEvent.AXIS_Y, activePointerIndex, historyCurrent);
                        }
                        return;
                    } catch (Exception e) {
                        uiUseRawCoords = false;
                        Logger.log(4000, "InAppMessage", e, "Unable to get private raw coords, falling back to public relative coords");
                    }
                }
                rawX = event.getX(activePointerIndex);
                rawY = event.getY(activePointerIndex);
            }

            /**
             * Alpha on each axis is 1 minus the offset's fraction of the distance to that side's
             * bound, clamped at zero; the content takes the lower of the two. For example, right
             * bound 600 and x=150 give 0.75. A negative x divided by the negative left bound also
             * gives a positive fraction.
             */
            private void updateAlpha(@NonNull WindowManager.LayoutParams windowParams) {
                updateDisplayBounds();
                if (displayBounds.isEmpty()) {
                    return; // Not sure yet, just keep unchanged
                }

                // Determine alpha levels (based on position relative to edge value)
                float alphaX = 1f;
                float alphaY = 1f;
                int x = windowParams.x;
                int y = (0x50&windowParams.gravity) == Gravity.BOTTOM ? -windowParams.y : windowParams.y;
                if (x > 0) {
                    alphaX = Math.max(0, 1f - x / (float) displayBounds.right);
                } else if (x < 0) {
                    alphaX = Math.max(0, 1f - x / (float) displayBounds.left);
                }
                if (y > 0) {
                    alphaY = Math.max(0, 1f - y / (float) displayBounds.bottom);
                } else if (y < 0) {
                    alphaY = Math.max(0, 1f - y / (float) displayBounds.top);
                }
                contentLayout.setAlpha(Math.min(alphaX, alphaY));
            }

            // Computed frequently during drag
            private void updateDisplayBounds() {
                // Get the applicable max display width/height in pixels
                int displayWidth = (displayFrame.width() > 0) ? displayFrame.width() : Integer.MAX_VALUE;
                if (displaySize.x > 0 && displaySize.x < displayWidth) {
                    displayWidth = displaySize.x;
                }
                int displayHeight = (displayFrame.height() > 0) ? displayFrame.height() : Integer.MAX_VALUE;
                if (displaySize.y > 0 && displaySize.y < displayHeight) {
                    displayHeight = displaySize.y;
                }

                if (displayWidth == Integer.MAX_VALUE || displayHeight == Integer.MAX_VALUE) {
                    displayBounds.set(0, 0, 0, 0); // Unable to determine, skip this update
                    return;
                }

                // Calculate the distance between the resting position and the display edges
                displayBounds.right = (displayWidth + contentLayout.getWidth()) / 2;
                displayBounds.left = -displayBounds.right;
                if ("top".equals(position)) {
                    displayBounds.top = -contentLayout.getHeight();
                    displayBounds.bottom = displayHeight;
                } else if ("bottom".equals(position)) {
                    displayBounds.top = -displayHeight;
                    displayBounds.bottom = contentLayout.getHeight();
                } else {
                    displayBounds.bottom = (displayHeight + contentLayout.getHeight()) / 2;
                    displayBounds.top = -displayBounds.bottom;
                }
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: { // Does not fire when another pointer is pressed
                        Logger.log(3000, "InAppMessage", null, "onTouch down");

                        // Reset for a new interaction
                        activePointerId = MotionEvent.INVALID_POINTER_ID;
                        startX = 0;
                        startY = 0;
                        dragX = 0;
                        dragY = 0;
                        lockedX = 0;
                        lockedY = 0;
                        rawX = 0;
                        rawY = 0;
                        lastPositionTime = 0L;

                        // A drag needs at least a display frame or a non-zero display size;
                        // otherwise nothing can be computed.
                        if ((displayFrame.isEmpty() && (displaySize.x == 0 || displaySize.y == 0))) {
                            Logger.log(2000, "InAppMessage", null, "Unable to move/drag window, couldn't determine display frame/size");
                            return true; // Consume the event
                        }
                        try {
                            WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                            // Allow the window to be dragged beyond the screen edges
                            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                            windowManager.updateViewLayout(BaseLayout.this, params);
                        } catch (Exception e) {
                            Logger.log(2000, "InAppMessage", e, "Unable to move/drag window, couldn't update window flags");
                            return true; // Consume the event
                        }

                        // Remember the first pointer so that it can be used for drags
                        int pointerIndex = motionEvent.getActionIndex();
                        activePointerId = motionEvent.getPointerId(pointerIndex);
                        trackRawPosition(motionEvent, pointerIndex);
                        startX = rawX;
                        startY = rawY;
                        // Starts the velocity history at the down time with an origin sample,
                        // matching the zero drag offset at start.
                        velocityTracker.reset(motionEvent.getEventTime());
                        break;
                    }
                    case MotionEvent.ACTION_UP: // Does not fire when another pointer is lifted
                    case MotionEvent.ACTION_CANCEL: {
                        // Only an up with a known pointer can end in a tap or swipe. A cancel, or
                        // an up without a tracked pointer, always recenters.
                        boolean motionEnded = motionEvent.getActionMasked() == MotionEvent.ACTION_UP;
                        if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                            Logger.log(4000, "InAppMessage", null, "Unexpected ",
                                    motionEnded ? "up" : "cancel", " while active pointer invalid, processing as cancel");
                            // Cannot complete swipe under these conditions
                            motionEnded = false;
                        }
                        Logger.log(3000, "InAppMessage", null, "onTouch ", motionEnded ? "up" : "cancel");

                        long interactionDurationMs = motionEvent.getEventTime() - motionEvent.getDownTime();
                        try {
                            WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                            boolean performedTap = false;
                            // Perform tap or hand off to swipe evaluation
                            if (motionEnded &&
                                    tapAction != null &&
                                    interactionDurationMs <= tapThreshold && // Tapped, i.e. quick interaction before moving
                                    params.x == 0 &&
                                    params.y == 0) {
                                tapAction.perform();
                                performedTap = true;
                            }

                            // If the dragged view was released fast enough, swipe instead of recentering
                            if (!motionEnded ||
                                    performedTap ||
                                    !evaluateRelease(motionEvent.getEventTime() - lastPositionTime, params)) {
                                recenter(params);
                            }
                        } catch (Exception e) {
                            Logger.log(2000, "InAppMessage", e, "Unable to recenter/swipe");
                            animateOut();
                            if (uiManager.getInAppMessage() == InAppMessage.this) { // The current message may not be the one associated with this view
                                uiManager.hideAll();
                            }
                        } finally {
                            // Reset tracking
                            activePointerId = MotionEvent.INVALID_POINTER_ID;
                            startX = 0;
                            startY = 0;
                            dragX = 0;
                            dragY = 0;
                            lockedX = 0;
                            lockedY = 0;
                            rawX = 0;
                            rawY = 0;
                            lastPositionTime = 0L;
                            velocityTracker.reset(0);
                        }
                        break;
                    }
                    // Only the lift of the followed pointer matters. The drag offset so far is
                    // kept and re-applied against a new start point, so the window does not jump.
                    case MotionEvent.ACTION_POINTER_UP: {
                        // Check to see if the active pointer was lifted before updating the active pointer
                        int pointerIndex = motionEvent.getActionIndex();
                        if (motionEvent.getPointerId(pointerIndex) == activePointerId) {
                            trackRawPosition(motionEvent, pointerIndex);
                            final float deltaX = rawX - startX;
                            final float deltaY = rawY - startY;

                            // Use a different pointer (from the one that was lifted)
                            activePointerId = motionEvent.getPointerId(pointerIndex == 0 ? 1 : 0);

                            // Re-anchor the start so the drag continues from the current offset
                            trackRawPosition(motionEvent, pointerIndex);
                            startX = rawX - deltaX;
                            startY = rawY - deltaY;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                            Logger.log(4000, "InAppMessage", null, "Ignoring unexpected move while active pointer invalid");
                            break;
                        }
                        final int pointerIndex = motionEvent.findPointerIndex(activePointerId);
                        if (pointerIndex < 0) {
                            Logger.log(2000, "InAppMessage", null, "Unable to move/drag window, couldn't find pointer index");
                            return true; // Consume the event
                        }

                        trackRawPosition(motionEvent, pointerIndex);
                        // Raw screen positions give the total offset directly. In relative mode
                        // the view moves with the window, so each reading is only the movement
                        // since the last window update and is added on.
                        if (uiUseRawCoords) {
                            dragX = rawX - startX;
                            dragY = rawY - startY;
                        } else {
                            dragX += rawX - startX;
                            dragY += rawY - startY;
                        }

                        // Offset by the locked axis, the other axis stays at zero
                        float swipeX = dragX;
                        float swipeY = dragY;
                        if (lockedX != 0) {
                            swipeX -= lockedX;
                            swipeY = 0;
                        } else if (lockedY != 0) {
                            swipeY -= lockedY;
                            swipeX = 0;
                        }
                        final float absDragX = Math.abs(dragX);
                        final float absDragY = Math.abs(dragY);

                        boolean swipeXPossible = (swipeX < 0 && actions.get("swipeLeft") != null || swipeX > 0 && actions.get("swipeRight") != null);
                        boolean swipeYPossible = (swipeY < 0 && actions.get("swipeUp") != null || swipeY > 0 && actions.get("swipeDown") != null);
                        // Locking runs once per gesture, while neither axis is locked. The
                        // horizontal axis wins when it is at least as large as the vertical drag
                        // or vertical swipes are impossible. With a zero threshold there is no
                        // locking and both possible axes follow the pointer freely.
                        if (swipesAxisLockThresholdPx > 0 && lockedX == 0 && lockedY == 0) { // Not already locked
                            // Lock to exclusively use one axis over the other once the threshold is passed, for the whole drag operation
                            if (swipeXPossible && absDragX >= swipesAxisLockThresholdPx && (!swipeYPossible || absDragX >= absDragY)) {
                                lockedX = Math.copySign(swipesAxisLockThresholdPx, swipeX);
                                swipeX -= lockedX;
                                swipeYPossible = false; // Keep at zero
                            } else if (swipeYPossible && absDragY >= swipesAxisLockThresholdPx) {
                                lockedY = Math.copySign(swipesAxisLockThresholdPx, swipeY);
                                swipeY -= lockedY;
                                swipeXPossible = false; // Keep at zero
                            } else {
                                // No axis locked yet, keep the view in place
                                swipeXPossible = false;
                                swipeYPossible = false;
                            }
                        }

                        // Release the hold when the pointer moves too far outside the view along an axis that can't be swiped
                        if (swipesKeepHoldThresholdPx > 0) {
                            final float x = motionEvent.getX(pointerIndex);
                            final float y = motionEvent.getY(pointerIndex);

                            if (!swipeXPossible && (x < 0 - swipesKeepHoldThresholdPx || x > contentLayout.getWidth() + swipesKeepHoldThresholdPx) ||
                                    !swipeYPossible && (y < 0 - swipesKeepHoldThresholdPx || y > contentLayout.getHeight() + swipesKeepHoldThresholdPx)) {
                                Logger.log(4000, "InAppMessage", null, "Swipe lost hold");
                                setEnabled(false); // Disable interactions instead of canceling the event
                                return true; // Consume the event
                            }
                        }

                        try {
                            WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                            // Axes that cannot be swiped stay at zero. The vertical offset is
                            // negated for bottom gravity, for the same reason as in
                            // evaluateRelease().
                            params.x = swipeXPossible ? (int) swipeX : 0;
                            params.y = swipeYPossible ? (0x50&params.gravity) == Gravity.BOTTOM ? -(int) swipeY : (int) swipeY : 0;
                            windowManager.updateViewLayout(BaseLayout.this, params);
                            updateAlpha(params);
                        } catch (Exception e) {
                            Logger.log(2000, "InAppMessage", null, "Unable to move/drag window, couldn't update window position");
                        }

                        // Samples record the unlocked drag offset, not the displayed window
                        // offset; only differences between samples enter the velocity.
                        velocityTracker.addSample(motionEvent.getEventTime(), dragX, dragY);
                        break;
                    }
                    default:
                        // Unhandled event, do nothing
                }
                return true; // Consume all events
            }
        }

        /**
         * Reads the display metrics, converts every dp setting to pixels, and builds the content
         * (title, body and button row) from the campaign JSON. It also attaches the touch listener
         * and starts disabled at the given alpha. Failures raise SafetyUtil.ConstructionException
         * to showInActivity().
         */
        private BaseLayout(@NonNull Context context, @NonNull WindowManager windowManager, float alpha, @NonNull Activity activity)
                throws SafetyUtil.ConstructionException {
            super(context);

            this.windowManager = windowManager;
            this.activityRef = new WeakReference<>(activity);

            // Configure boundary margin settings
            displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            displayFrame = new Rect(0, 0, 0, 0);
            displaySize = new Point(0, 0);
            // When display-size use is off, displaySize stays 0,0, and the touch code relies on
            // the display frame alone.
            if (uiUseDisplaySize) {
                windowManager.getDefaultDisplay().getSize(displaySize);
            }

            final int heightMinInPx = dpToPx(displayMetrics, heightMin);
            final int widthMinInPx = dpToPx(displayMetrics, widthMin);
            final int marginHorizontalInPx = dpToPx(displayMetrics, marginHorizontal);
            final int marginVerticalInPx = dpToPx(displayMetrics, marginVertical);
            final int paddingHorizontalInPx = dpToPx(displayMetrics, paddingHorizontal);
            final int paddingVerticalInPx = dpToPx(displayMetrics, paddingVertical);
            final int buttonsHeightMinInPx = dpToPx(displayMetrics, buttonsHeightMin);
            final int buttonsWidthMinInPx = dpToPx(displayMetrics, buttonsWidthMin);
            final int buttonsSpacingInPx = dpToPx(displayMetrics, buttonsSpacing);
            // The gesture thresholds are converted once, at this layout's density, and used by
            // SwipeAndTapListener.
            swipesAxisLockThresholdPx = dpToPx(displayMetrics, swipesAxisLockThreshold);
            swipesKeepHoldThresholdPx = dpToPx(displayMetrics, swipesKeepHoldThreshold);
            swipesVelocityThresholdPx = dpToPx(displayMetrics, swipesVelocityThreshold);

            // Content container for the message
            contentLayout = new LinearLayout(context);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setGravity(Gravity.CENTER);

            // Background style
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            background.setCornerRadius(dpToPx(displayMetrics, cornerRadius));
            background.setStroke(dpToPx(displayMetrics, borderWidth), borderColor);
            contentLayout.setBackground(background);

            // Content area size and padding
            contentLayout.setMinimumWidth(widthMinInPx);
            contentLayout.setMinimumHeight(heightMinInPx);
            contentLayout.setPadding(paddingHorizontalInPx, paddingVerticalInPx, paddingHorizontalInPx, paddingVerticalInPx);

            // Fill this layout, inset by the margins
            LayoutParams clp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            clp.setMargins(marginHorizontalInPx, marginVerticalInPx, marginHorizontalInPx, marginVerticalInPx);
            addView(contentLayout, clp);

            // Embed the message within
            // Title
            JSONObject title = JSONUtil.getObjectJSONObject(campaign.json, "title");
            if (title != null) {
                TextView text = new MeasureStateTextView(context);
                styleTextView(text, title, 1, "small");
                text.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                // Only add the title if it has text
                if (StringUtil.isNotEmpty(text.getText())) {
                    contentLayout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            // Body
            JSONObject body = JSONUtil.getObjectJSONObject(campaign.json, "body");
            if (body != null) {
                TextView text = new MeasureStateTextView(context);
                styleTextView(text, body, 2, "small");
                // Only add the body if it has text
                if (StringUtil.isNotEmpty(text.getText())) {
                    contentLayout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            // Button map
            LinearLayout buttonBox = null;
            JSONObject buttonMap = JSONUtil.getObjectJSONObject(campaign.json, "buttonMap");
            if (buttonMap != null) {
                // Process all the buttons
                buttonBox = new LinearLayout(context);
                // In strict mode, zero width with weight 1, together with largest-child measuring,
                // gives every button the same width. Otherwise buttons wrap their text and share
                // the leftover space by weight.
                buttonBox.setMeasureWithLargestChildEnabled(buttonsWidthStrict);
                buttonBox.setOrientation(LinearLayout.HORIZONTAL);
                buttonBox.setGravity(Gravity.CENTER);

                // Iterate over possible button keys to ensure an ordered insertion to the layout
                Button lastButton = null;
                for (int i = 0; i < buttonMap.length(); ++i) {
                    String indexStr = Integer.toString(i);
                    JSONObject buttonObject = JSONUtil.getObjectJSONObject(buttonMap, indexStr);
                    if (buttonObject == null) {
                        break;
                    }

                    // Process the button
                    Button button = createButton(buttonObject, indexStr);
                    if (button != null) {
                        button.setMinHeight(buttonsHeightMinInPx);
                        button.setMinimumHeight(buttonsHeightMinInPx);
                        button.setMinWidth(buttonsWidthMinInPx);
                        button.setMinimumWidth(buttonsWidthMinInPx);

                        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        buttonLp.weight = 1; // Distributes free space evenly
                        if (buttonsWidthStrict) {
                            buttonLp.width = 0; // Uses weight param to compute size
                        }
                        // Spacing goes only between buttons, as the left margin of every button
                        // after the first one added.
                        if (lastButton != null) {
                            buttonLp.leftMargin = buttonsSpacingInPx;
                        }
                        buttonBox.addView(button, buttonLp);
                        lastButton = button;
                    }
                }

                if (lastButton != null) {
                    // Add the button box to the contentLayout
                    LinearLayout.LayoutParams boxLp = new LinearLayout.LayoutParams(buttonsWidthStrict ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The row is separated by the vertical padding only when a title or body sits
                    // above it.
                    if (contentLayout.getChildCount() > 0) { // Pad if there's at least one item before
                        boxLp.topMargin = paddingVerticalInPx;
                    }
                    contentLayout.addView(buttonBox, boxLp);
                } else {
                    buttonBox = null; // No buttons were added
                }
            }

            JSONObject interactionMap = JSONUtil.getObjectJSONObject(campaign.json, "interactionMap");

            // Tapping the message is only enabled when there are no buttons
            contentLayout.setOnTouchListener(new SwipeAndTapListener(interactionMap, buttonBox == null));

            // Refreshes the display size on each layout pass so that drag bounds follow rotation
            // or resizing. The inner check reads the field each time.
            if (uiUseDisplaySize) {
                contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (uiUseDisplaySize) {
                            windowManager.getDefaultDisplay().getSize(displaySize);
                        }
                    }
                });
            }

            // Disabled, BaseLayout intercepts all touches until animateIn() completes at full
            // alpha.
            setEnabled(false); // Disable until animation is finished

            // Restore the previous alpha prior to animating in (in case it is animating across activities)
            contentLayout.setAlpha(alpha);
        }

        /**
         * Adds this layout as an application-level window that never takes focus. Not being
         * touch-modal lets touches outside it reach the Activity. Top is the default placement,
         * and center keeps the platform default gravity. The decor view is tagged only after a
         * successful add; if the add fails, onAttachedToWindow and the fade-in never happen.
         */
        private void addToWindow() {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSPARENT);
            lp.setTitle("MelvalorInAppMessage");

            // Vertical placement, horizontally centered (center keeps the default window gravity)
            switch (position) {
                case "center":
                    break;
                case "bottom":
                    lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    break;
                default:
                    lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    break;
            }

            Logger.log(3000, "InAppMessage", null, "Adding view");

            Activity parentActivity = activityRef.get();
            try {
                windowManager.addView(this, lp);

                // Tag the activity's decor view so this layout can be found for the activity
                if (parentActivity != null) {
                    View decorView = getDecorView(parentActivity);
                    if (decorView != null) {
                        decorView.setTag(R.id.in_app_message_layout, BaseLayout.this);
                    }
                }
            } catch (Exception e) {
                SafetyUtil.logError(2000, "Unable to add view to windowManager, parentActivity: " + (parentActivity != null ? parentActivity.toString() : null), e, false);
            }
        }

        /**
         * Duration is scaled by the alpha still to cover; for example, starting at 0.25 with 300
         * ms gives 225 ms. Only an end at full alpha enables touch and records the impression, so
         * an interrupted fade does neither.
         */
        private void animateIn() {
            long animDuration = InAppMessage.this.animDuration;
            final float fullInImpactAlpha = 1f;
            final float animInStartAlpha = contentLayout.getAlpha();
            animDuration *= (fullInImpactAlpha - animInStartAlpha) / fullInImpactAlpha; // Shorten the duration by the alpha already reached so that the speed stays consistent

            // Fade in the message's view
            contentLayout.animate().setListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    if (contentLayout.getAlpha() == fullInImpactAlpha) {
                        Logger.log(3000, "InAppMessage", null, "View enabled");
                        setEnabled(true);
                        if (!messageViewed) { // Tracked as shown just once
                            messageViewed = true;
                            cc.trackImpression(campaign);
                        }
                    }
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            })
                    .setDuration(animDuration)
                    .alpha(fullInImpactAlpha); // Goal to animate to
        }

        /**
         * Marks the layout as animating out even if it is already detached. Duration is scaled by
         * the current alpha; for example, 0.5 with 300 ms gives 150 ms. When the fade ends, the
         * window is removed and any pending link is opened.
         */
        private void animateOut() {
            if (animatingOut) {
                return; // View already tearing down
            }
            animatingOut = true; // Irreversible/permanent
            contentLayout.animate().cancel(); // There may be an ongoing animation, rapidly cancel it

            if (this.getParent() == null) {
                return; // Already torn down
            }

            Logger.log(4000, "InAppMessage", null, "View animating out");

            // Fade out the message's view
            final float fullImpactAlpha = 1f;
            final float noImpactAlpha = 0f;
            final float lastAlpha = contentLayout.getAlpha();
            long animDuration = InAppMessage.this.animDuration;
            animDuration *= lastAlpha / fullImpactAlpha; // Shorten the duration by the current alpha so that the speed stays consistent

            // Immediately disable (as the view is alive while animating out)
            setEnabled(false);

            contentLayout.animate().setListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    // Animation out is finishing, remove the view to dismiss
                    removeFromWindow(false);

                    // Open a pending tap link
                    if (pendingLink != null) {
                        NetworkingUtil.openUrl(BaseLayout.this.getContext(), pendingLink);
                        pendingLink = null;
                    }
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            })
                    .setDuration(animDuration)
                    .alpha(noImpactAlpha); // Goal to animate to
        }

        /**
         * Creates and styles a button from the button info in the buttonMap.
         *
         * @param buttonObject the button info mapped to an index key within the buttonMap object
         * @param indexStr     the key that mapped to buttonObject (used for log messages and the action id)
         *
         * @return null if buttonObject is missing or has no text, o/w a new Button view object
         */
        @Nullable
        private Button createButton(@NonNull JSONObject buttonObject, @NonNull String indexStr) {
            final String logPrefix = "Button [" + indexStr + "]: ";

            if (buttonObject == null) {
                Logger.log(2000, "InAppMessage", null, logPrefix, "Missing JSON");
                return null;
            }

            MeasureStateButton button = new MeasureStateButton(getContext());
            styleTextView(button, buttonObject, 1, "small");
            if (!StringUtil.isNotEmpty(button.getText())) {
                Logger.log(2000, "InAppMessage", null, logPrefix, "Missing text");
                return null; // No text, abort button creation
            }

            // Background color
            GradientDrawable buttonBackground = new GradientDrawable();
            float cornerRadius = dpToPx(displayMetrics, 10f);
            int paddingHorizontal = dpToPx(displayMetrics, 10f);
            int backgroundColor = Color.TRANSPARENT;
            String backgroundColorStr = JSONUtil.getObjectString(buttonObject, "backgroundColor");
            Integer color;
            if (backgroundColorStr != null && (color = StringUtil.parseColor(backgroundColorStr)) != null) {
                backgroundColor = color;
            }
            Double cornerRadiusStr = JSONUtil.getObjectDouble(buttonObject, "cornerRadius");
            if (cornerRadiusStr != null) {
                cornerRadius = dpToPx(displayMetrics, cornerRadiusStr.floatValue());
            }
            int borderColor = Color.BLACK;
            String borderColorStr = JSONUtil.getObjectString(buttonObject, "borderColor");
            if (borderColorStr != null && (color = StringUtil.parseColor(borderColorStr)) != null) {
                borderColor = color;
            }
            int borderWidth = 0;
            // The border width is truncated to whole dp before conversion, so 1.5 becomes 1 dp,
            // while radius and padding keep their fractions.
            Double borderWidthDouble = JSONUtil.getObjectDouble(buttonObject, "borderWidth");
            if (borderWidthDouble != null) {
                borderWidth = dpToPx(displayMetrics, borderWidthDouble.intValue());
            }
            Double paddingHorizontalStr = JSONUtil.getObjectDouble(buttonObject, "paddingHorizontal");
            if (paddingHorizontalStr != null) {
                paddingHorizontal = dpToPx(displayMetrics, paddingHorizontalStr.floatValue());
            }
            int paddingVertical = 0;
            Double paddingVerticalStr = JSONUtil.getObjectDouble(buttonObject, "paddingVertical");
            if (paddingVerticalStr != null) {
                paddingVertical = dpToPx(displayMetrics, paddingVerticalStr.floatValue());
            }

            // General background style
            buttonBackground.setColor(backgroundColor);
            buttonBackground.setCornerRadius(cornerRadius);
            buttonBackground.setStroke(borderWidth, borderColor);
            button.setBackground(buttonBackground);

            // Padding
            button.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

            // Apply tap
            JSONObject tap = JSONUtil.getObjectJSONObject(buttonObject, "tap");
            if (tap == null) {
                tap = new JSONObject();
                Logger.log(4000, "InAppMessage", null, "No button action defined, will use default tap action");
            }
            final Action action = new Action(tap, "button" + indexStr + "-tap");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    action.perform();
                }
            });

            return button;
        }

        /**
         * Re-applies line limit, end ellipsis, typeface and caps before styling. Text color
         * defaults to white, and unknown alignments fall back to center. When "text" is absent the
         * view keeps its empty text, and callers use that to skip it.
         */
        private void styleTextView(@NonNull TextView textView, @NonNull JSONObject json, int maxLines, @Nullable String defTextStyle) {
            // Reset properties for wrapping/shrink-to-fit calculations
            textView.setMaxLines(maxLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTypeface(Typeface.DEFAULT);
            textView.setAllCaps(false);

            String textStyle = JSONUtil.getObjectString(json, "textStyle");
            if (textStyle == null) {
                textStyle = defTextStyle;
            }
            if (textStyle != null) {
                Float textSize = getStyleTextSize(textView.getContext(), textStyle);
                if (textSize != null) {
                    // Size is in sp units
                    textView.setTextSize(textSize);
                }
            }
            int textColor = Color.WHITE;
            String textColorStr = JSONUtil.getObjectString(json, "textColor");
            Integer color;
            if (textColorStr != null && (color = StringUtil.parseColor(textColorStr)) != null) {
                textColor = color;
            }
            textView.setTextColor(textColor);

            String textAlignment = JSONUtil.getObjectString(json, "textAlignment");
            if (textAlignment != null) {
                int textViewAlignment = parseGravity(textAlignment, Gravity.CENTER);
                textView.setGravity(textViewAlignment);
            } else {
                textView.setGravity(Gravity.CENTER);
            }

            String text = JSONUtil.getObjectString(json, "text");
            if (text != null) {
                textView.setText(text);
            }
        }

        /**
         * Animated removal is handed to animateOut(). Otherwise every running animation is
         * cancelled and the window is removed synchronously with removeViewImmediate, which also
         * clears the decor view tag. If removal fails, the view is only hidden with GONE.
         */
        private void removeFromWindow(boolean animated) {
            if (animated) {
                animateOut();
                return;
            }

            // Immediately cancel all animations (there may be ongoing animations external to animateOut())
            if (animator != null) {
                animator.cancel();
            }
            contentLayout.animate().cancel();

            if (this.getParent() == null) {
                return; // Already torn down
            }

            Logger.log(3000, "InAppMessage", null, "Removing view");

            Activity parentActivity = activityRef.get();
            try {
                windowManager.removeViewImmediate(this);

                // Clear the tag on the activity's decor view
                if (parentActivity != null) {
                    View decorView = getDecorView(parentActivity);
                    if (decorView != null) {
                        decorView.setTag(R.id.in_app_message_layout, null);
                    }
                }
            } catch (Exception e) {
                SafetyUtil.logError(1000, "Unable to remove view from windowManager, parentActivity: " + (parentActivity != null ? parentActivity.toString() : null), e, false);
                setVisibility(GONE);
            }
        }

        /**
         * Display size and the visible display frame are read only now, because the frame needs an
         * attached window. The fade-in then starts from the alpha set in the constructor.
         */
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            Logger.log(4000, "InAppMessage", null, "View attached");

            // Get bounds now that the view is attached
            if (uiUseDisplaySize) {
                windowManager.getDefaultDisplay().getSize(displaySize);
            }
            if (uiUseDisplayFrame) {
                this.getWindowVisibleDisplayFrame(displayFrame);
            }

            // Do the first enable/animate in
            animateIn();
        }

        /**
         * While disabled, touches stop here and reach neither the buttons nor the content's swipe
         * listener. onTouchEvent then consumes them, so they do not reach views behind the window.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return !isEnabled(); // Only intercept events if disabled
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return !isEnabled() || super.onTouchEvent(event);
        }

        /**
         * Behavior of one tap or swipe, read from JSON. Hide and dismissal tracking default to
         * true, and the link and custom track action default to absent.
         */
        private class Action {
            private boolean hideMessage;
            private boolean trackDismissal;
            @Nullable
            private String linkUrl;
            @Nullable
            private String trackAction;
            private final String logTag;

            private Action(@NonNull JSONObject json, @NonNull String id) {
                hideMessage = true;
                trackDismissal = true;
                linkUrl = null;
                trackAction = null;

                logTag = "Action [" + id + "]: ";

                Boolean hideMessage = JSONUtil.getObjectBoolean(json, "hide");
                if (hideMessage != null) {
                    this.hideMessage = hideMessage;
                }
                Boolean trackDismissal = JSONUtil.getObjectBoolean(json, "trackDismissal");
                if (trackDismissal != null) {
                    this.trackDismissal = trackDismissal;
                }
                String linkUrl = JSONUtil.getObjectString(json, "link");
                if (linkUrl != null) {
                    this.linkUrl = linkUrl;
                }
                String trackAction = JSONUtil.getObjectString(json, "trackAction");
                if (trackAction != null) {
                    this.trackAction = trackAction;
                }
            }

            /**
             * Tracks a clickthrough when there is a link, then the dismissal, then hides. When
             * hiding starts a fade, the link stays in pendingLink and opens at the fade's end.
             * Otherwise it opens at once; for example, with hide false it opens immediately and
             * pendingLink is cleared.
             */
            private void perform() {
                SafetyUtil.assertMainThread();

                Logger.log(3000, "InAppMessage", null, logTag, "Performing");

                if (StringUtil.isNotEmpty(linkUrl)) {
                    cc.trackClickthrough(campaign);
                }
                if (trackDismissal) {
                    cc.trackDismissal(campaign);
                }
                BaseLayout.this.pendingLink = linkUrl; // Opened and cleared once the view is gone, unless opened below
                if (hideMessage) {
                    BaseLayout.this.animateOut(); // Causes all screen interactions to be disabled
                    if (uiManager.getInAppMessage() == InAppMessage.this) { // The current message may not be the one associated with this view
                        uiManager.hideAll();
                    }
                }
                if (StringUtil.isNotEmpty(trackAction)) {
                    cc.trackAction(trackAction);
                }
                if (StringUtil.isNotEmpty(linkUrl) && (BaseLayout.this.getParent() == null || !BaseLayout.this.animatingOut)) { // Not waiting for an animation out to finish
                    NetworkingUtil.openUrl(BaseLayout.this.getContext(), linkUrl);
                    BaseLayout.this.pendingLink = null;
                }
            }
        }
    }

    /**
     * After normal measuring, adds MEASURED_STATE_TOO_SMALL to the width state when any line is
     * ellipsized, so parent layouts reading the combined child state can tell that the text was
     * cut.
     */
    @SuppressWarnings("AppCompatCustomView")
    private static class MeasureStateTextView extends TextView {
        private MeasureStateTextView(Context context) {
            super(context);
        }

        /**
         * Adjusts the view's measurement state to convey if the view's current height and width were due to a sized text ellipses/shrinking
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec); // Must run first to correctly measure width and height

            Layout layout = getLayout();
            if (layout != null) {
                for (int i = 0; i < layout.getLineCount(); ++i) {
                    if (layout.getEllipsisCount(i) > 0) { // Convey that the text label shrunk
                        setMeasuredDimension(getMeasuredWidthAndState() | MEASURED_STATE_TOO_SMALL, getMeasuredHeightAndState());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same ellipsis check as MeasureStateTextView, for button labels, so a row of buttons can
     * report that a label was cut.
     */
    @SuppressWarnings("AppCompatCustomView")
    private static class MeasureStateButton extends Button {
        private MeasureStateButton(Context context) {
            super(context);
        }

        /**
         * Adjusts the view's measurement state to convey if the view's current height and width were due to a shrink-sized label text
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec); // Must run first to correctly measure width and height

            Layout layout = getLayout();
            if (layout != null) {
                for (int i = 0; i < layout.getLineCount(); ++i) {
                    if (layout.getEllipsisCount(i) > 0) { // Convey that the text label shrunk
                        setMeasuredDimension(getMeasuredWidthAndState() | MEASURED_STATE_TOO_SMALL, getMeasuredHeightAndState());
                        break;
                    }
                }
            }
        }
    }
}
