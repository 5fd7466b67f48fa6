/*
 * Gives typed access to the children of a LinearLayout whose views are named for point totals
 * before and after a subtraction, with a separator between them. The class has no inflate method,
 * so callers pass an already created view tree to bind. bind finds eight required children in a
 * fixed order and gives them to the private constructor. The first child that cannot be found ends
 * binding with a NullPointerException naming its id, and the root must be a LinearLayout because
 * bind casts it.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentSubtractionPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout afterPointLayout;

  @NonNull
  public final TextView afterPointTag;

  @NonNull
  public final TextView afterPointUnitText;

  @NonNull
  public final TextView afterTotalPoint;

  @NonNull
  public final LinearLayout beforePointLayout;

  @NonNull
  public final TextView beforePointTag;

  @NonNull
  public final TextView beforeTotalPoint;

  /**
   * Typed as FrameLayout, so the view with id center_separator must be a FrameLayout or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout centerSeparator;

  private ContentSubtractionPointBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout afterPointLayout, @NonNull TextView afterPointTag,
      @NonNull TextView afterPointUnitText, @NonNull TextView afterTotalPoint,
      @NonNull LinearLayout beforePointLayout, @NonNull TextView beforePointTag,
      @NonNull TextView beforeTotalPoint, @NonNull FrameLayout centerSeparator) {
    this.rootView = rootView;
    this.afterPointLayout = afterPointLayout;
    this.afterPointTag = afterPointTag;
    this.afterPointUnitText = afterPointUnitText;
    this.afterTotalPoint = afterTotalPoint;
    this.beforePointLayout = beforePointLayout;
    this.beforePointTag = beforePointTag;
    this.beforeTotalPoint = beforeTotalPoint;
    this.centerSeparator = centerSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSubtractionPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out to the throw after this block; the return is reached only when
    // all eight children are present.
    missingId: {
      id = R.id.after_point_layout;
      LinearLayout afterPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (afterPointLayout == null) {
        break missingId;
      }

      id = R.id.after_point_tag;
      TextView afterPointTag = ViewBindings.findChildViewById(rootView, id);
      if (afterPointTag == null) {
        break missingId;
      }

      id = R.id.after_point_unit_text;
      TextView afterPointUnitText = ViewBindings.findChildViewById(rootView, id);
      if (afterPointUnitText == null) {
        break missingId;
      }

      id = R.id.after_total_point;
      TextView afterTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (afterTotalPoint == null) {
        break missingId;
      }

      id = R.id.before_point_layout;
      LinearLayout beforePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (beforePointLayout == null) {
        break missingId;
      }

      id = R.id.before_point_tag;
      TextView beforePointTag = ViewBindings.findChildViewById(rootView, id);
      if (beforePointTag == null) {
        break missingId;
      }

      id = R.id.before_total_point;
      TextView beforeTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (beforeTotalPoint == null) {
        break missingId;
      }

      id = R.id.center_separator;
      FrameLayout centerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (centerSeparator == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout raises ClassCastException
      // only after every child was found.
      return new ContentSubtractionPointBinding((LinearLayout) rootView, afterPointLayout,
          afterPointTag, afterPointUnitText, afterTotalPoint, beforePointLayout, beforePointTag,
          beforeTotalPoint, centerSeparator);
    }
    // id names the first missing child in lookup order: with both after_point_tag and
    // center_separator absent, the message names after_point_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
