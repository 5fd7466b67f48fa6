/*
 * Collects the subtitle views: a FrameLayout holding a nested arrow binding, a subtitle text, two
 * station texts with their LinearLayout, and an operation-info text. inflate builds
 * R.layout.view_subtitle and passes the root to bind. bind resolves the children in a fixed order
 * and creates the arrow binding as soon as its root view is found. It either returns a full
 * binding or throws an exception naming the first missing view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewSubtitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a raw view but a nested binding, made from the view found at R.id.image_view_arrow.
   */
  @NonNull
  public final ImageViewArrowBinding imageViewArrow;

  @NonNull
  public final TextView navSubtitleText;

  @NonNull
  public final TextView subtitleStationFrom;

  @NonNull
  public final LinearLayout subtitleStationLayout;

  @NonNull
  public final TextView subtitleStationTo;

  @NonNull
  public final TextView trainOperationInfo;

  private ViewSubtitleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewArrowBinding imageViewArrow, @NonNull TextView navSubtitleText,
      @NonNull TextView subtitleStationFrom, @NonNull LinearLayout subtitleStationLayout,
      @NonNull TextView subtitleStationTo, @NonNull TextView trainOperationInfo) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.navSubtitleText = navSubtitleText;
    this.subtitleStationFrom = subtitleStationFrom;
    this.subtitleStationLayout = subtitleStationLayout;
    this.subtitleStationTo = subtitleStationTo;
    this.trainOperationInfo = trainOperationInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent so the layout params come from it, but not attached yet; the next check
    // decides whether to attach it.
    View root = inflater.inflate(R.layout.view_subtitle, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: success returns from inside, and each failed lookup breaks to the throw
    // below with id left on that lookup.
    missingId: {
      id = R.id.image_view_arrow;
      View imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }
      // Built before the text lookups, so an error from the nested bind comes before any check of
      // the later ids.
      ImageViewArrowBinding binding_imageViewArrow = ImageViewArrowBinding.bind(imageViewArrow);

      id = R.id.nav_subtitle_text;
      TextView navSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (navSubtitleText == null) {
        break missingId;
      }

      id = R.id.subtitle_station_from;
      TextView subtitleStationFrom = ViewBindings.findChildViewById(rootView, id);
      if (subtitleStationFrom == null) {
        break missingId;
      }

      id = R.id.subtitle_station_layout;
      LinearLayout subtitleStationLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleStationLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_station_to;
      TextView subtitleStationTo = ViewBindings.findChildViewById(rootView, id);
      if (subtitleStationTo == null) {
        break missingId;
      }

      id = R.id.train_operation_info;
      TextView trainOperationInfo = ViewBindings.findChildViewById(rootView, id);
      if (trainOperationInfo == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewSubtitleBinding((FrameLayout) rootView, binding_imageViewArrow, navSubtitleText,
          subtitleStationFrom, subtitleStationLayout, subtitleStationTo, trainOperationInfo);
    }
    // Example: with subtitle_station_to absent, the four earlier checks pass and the fifth breaks,
    // so the message shows the resource name of R.id.subtitle_station_to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
