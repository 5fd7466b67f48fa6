// Stand-in for the card.io fork's io.card.payment.Preview: a frame holding the camera's SurfaceView.
package io.card.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class Preview extends ViewGroup {
    private final SurfaceView surfaceView;

    public Preview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceView.getHolder();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The surface fills the whole frame here; card.io's Preview centres the surface and scales
        // it to keep the camera preview's aspect ratio.
        surfaceView.layout(0, 0, r - l, b - t);
    }
}
