// Stand-in for the card.io fork's io.card.payment.OverlayView: draws the card guide and detected edges over the preview.
package io.card.payment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    private static final long HIGHLIGHT_MILLIS = 600;

    public interface OverlayCallback {
        void onOverlayComplete();
    }

    private Rect cameraPreviewRect;
    private Rect guideRect;
    private DetectionInfo detectionInfo;
    private CreditCard creditCard;
    private float cornerRadiusSize;
    private float stroke = 4f;
    private int guideColor = Color.GREEN;
    private OverlayCallback overlayCallback;
    private boolean highlighting;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable complete = () -> {
        highlighting = false;
        if (overlayCallback != null) {
            overlayCallback.onOverlayComplete();
        }
    };

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public Rect getCameraPreviewRect() {
        return cameraPreviewRect;
    }

    public void setCameraPreviewRect(Rect rect) {
        cameraPreviewRect = rect;
        invalidate();
    }

    public Rect getGuideRect() {
        return guideRect;
    }

    public void setGuideRect(Rect rect) {
        guideRect = rect;
        invalidate();
    }

    public DetectionInfo getDetectionInfo() {
        return detectionInfo;
    }

    public void setDetectionInfo(DetectionInfo info) {
        detectionInfo = info;
        invalidate();
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard card) {
        creditCard = card;
    }

    public boolean hasCreditCard() {
        return creditCard != null;
    }

    public float getCornerRadiusSize() {
        return cornerRadiusSize;
    }

    public void setCornerRadiusSize(float size) {
        cornerRadiusSize = size;
    }

    public float getStroke() {
        return stroke;
    }

    public void setStroke(float stroke) {
        this.stroke = stroke;
    }

    public int getGuideColor() {
        return guideColor;
    }

    public void setGuideColor(int color) {
        guideColor = color;
        invalidate();
    }

    public void setOverlayCallback(OverlayCallback callback) {
        overlayCallback = callback;
    }

    /** Highlights the guide for a moment, then reports completion to the overlay callback. */
    public void startHighlight() {
        highlighting = true;
        invalidate();
        removeCallbacks(complete);
        postDelayed(complete, HIGHLIGHT_MILLIS);
    }

    /** Stops a running highlight without reporting completion. */
    public void stop() {
        removeCallbacks(complete);
        highlighting = false;
    }

    /** Forgets the detection state and the card. */
    public void clear() {
        detectionInfo = null;
        creditCard = null;
        highlighting = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (guideRect == null) {
            return;
        }
        paint.setColor(guideColor);
        DetectionInfo d = detectionInfo;
        boolean all = highlighting || (d != null && d.detected());
        paint.setStrokeWidth(all ? stroke * 2 : stroke);
        canvas.drawPath(DrawUtils.createRoundedRectPath(guideRect.left, guideRect.top, guideRect.right, guideRect.bottom,
                cornerRadiusSize, cornerRadiusSize, true, true, true, true), paint);
        if (d != null && !all) {
            paint.setStrokeWidth(stroke * 2);
            if (d.topEdge) canvas.drawLine(guideRect.left, guideRect.top, guideRect.right, guideRect.top, paint);
            if (d.bottomEdge) canvas.drawLine(guideRect.left, guideRect.bottom, guideRect.right, guideRect.bottom, paint);
            if (d.leftEdge) canvas.drawLine(guideRect.left, guideRect.top, guideRect.left, guideRect.bottom, paint);
            if (d.rightEdge) canvas.drawLine(guideRect.right, guideRect.top, guideRect.right, guideRect.bottom, paint);
        }
    }
}
