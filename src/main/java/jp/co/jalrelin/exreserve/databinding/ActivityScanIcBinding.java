/*
 * Binds the activity_scan_ic layout, which instead of a container holds a GraphicOverlay, a
 * CameraSourcePreview and a hint TextView beside the Toolbar. inflate builds the views and calls
 * bind; bind looks up graphic_overlay, preview, scan_hint_view and toolbar in that order and
 * creates the binding only if all four are present, otherwise it throws naming the first one
 * missing.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.camera.CameraSourcePreview;
import jp.co.jalrelin.exreserve.camera.GraphicOverlay;
import jp.co.jalrelin.exreserve.exride.R;

/**
 * Holds the views of the activity_scan_ic layout, with a LinearLayout root.
 */
public final class ActivityScanIcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.graphic_overlay; the view in the layout must be a GraphicOverlay or the
   * assignment in bind fails with a cast error.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  /**
   * Bound from R.id.preview as a CameraSourcePreview, under the same type requirement.
   */
  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final TextView scanHintView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityScanIcBinding(@NonNull LinearLayout rootView, @NonNull GraphicOverlay graphicOverlay, @NonNull CameraSourcePreview preview, @NonNull TextView scanHintView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.preview = preview;
    this.scanHintView = scanHintView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanIcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanIcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_ic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanIcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The overlay is looked up first, so when several views are absent its id is the one
      // reported.
      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.scan_hint_view;
      TextView scanHintView = ViewBindings.findChildViewById(rootView, id);
      if (scanHintView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All four children are non-null here; the root must be a LinearLayout for the cast.
      return new ActivityScanIcBinding((LinearLayout) rootView, graphicOverlay, preview, scanHintView, toolbar);
    }
    // For instance, a layout lacking only scan_hint_view leaves id at R.id.scan_hint_view, and its
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
