// Stand-in for the card.io fork's io.card.payment.DrawUtils: rounded-rectangle paths and a redraw loop for views.
package io.card.payment;

import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

public class DrawUtils {

    /** A rectangle path whose corners are rounded by (rx, ry) where the matching flag is true. */
    public static Path createRoundedRectPath(float left, float top, float right, float bottom, float rx, float ry,
                                             boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        float r = Math.min(rx, (right - left) / 2);
        float s = Math.min(ry, (bottom - top) / 2);
        Path path = new Path();
        path.moveTo(left + (topLeft ? r : 0), top);
        path.lineTo(right - (topRight ? r : 0), top);
        if (topRight) {
            path.arcTo(new RectF(right - 2 * r, top, right, top + 2 * s), 270, 90);
        }
        path.lineTo(right, bottom - (bottomRight ? s : 0));
        if (bottomRight) {
            path.arcTo(new RectF(right - 2 * r, bottom - 2 * s, right, bottom), 0, 90);
        }
        path.lineTo(left + (bottomLeft ? r : 0), bottom);
        if (bottomLeft) {
            path.arcTo(new RectF(left, bottom - 2 * s, left + 2 * r, bottom), 90, 90);
        }
        path.lineTo(left, top + (topLeft ? s : 0));
        if (topLeft) {
            path.arcTo(new RectF(left, top, left + 2 * r, top + 2 * s), 180, 90);
        }
        path.close();
        return path;
    }

    /** Redraws its view frame after frame, for as long as the view is attached to a window. */
    public static class DrawHandler extends Handler {
        private static final long FRAME_MILLIS = 16;
        private final WeakReference<View> view;

        public DrawHandler(View view) {
            super(Looper.getMainLooper());
            this.view = new WeakReference<>(view);
        }

        /** Schedules the next redraw after delayMillis. */
        public void sleep(long delayMillis) {
            removeMessages(0);
            sendEmptyMessageDelayed(0, delayMillis);
        }

        @Override
        public void handleMessage(Message msg) {
            View v = view.get();
            if (v != null && v.isAttachedToWindow()) {
                v.invalidate();
                sleep(FRAME_MILLIS);
            }
        }
    }
}
