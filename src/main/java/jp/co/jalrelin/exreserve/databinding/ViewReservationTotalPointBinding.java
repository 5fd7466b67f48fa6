/*
 * Binds the total-point section, a LinearLayout holding a title TextView between two separators
 * and one included subtraction-point layout. Use inflate when a new view tree is needed, or bind
 * to wrap one that already exists. bind checks each child ID in order and wraps each included
 * layout in its own binding. beforePointBinding is a second name for contentSubtractionPoint.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewReservationTotalPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentHorizontalSeparatorBinding bottomOfTotalPointTitleTextSeparator;

  @NonNull
  public final ContentSubtractionPointBinding contentSubtractionPoint;

  @NonNull
  public final ContentHorizontalSeparatorBinding topOfTotalPointTitleTextSeparator;

  @NonNull
  public final TextView totalPointTitleText;

  /**
   * Not looked up separately. The constructor points it at the same binding object as
   * contentSubtractionPoint.
   */
  @NonNull
  public final ContentSubtractionPointBinding beforePointBinding;

  private ViewReservationTotalPointBinding(@NonNull LinearLayout rootView,
      @NonNull ContentHorizontalSeparatorBinding bottomOfTotalPointTitleTextSeparator,
      @NonNull ContentSubtractionPointBinding contentSubtractionPoint,
      @NonNull ContentHorizontalSeparatorBinding topOfTotalPointTitleTextSeparator,
      @NonNull TextView totalPointTitleText) {
    this.rootView = rootView;
    this.bottomOfTotalPointTitleTextSeparator = bottomOfTotalPointTitleTextSeparator;
    this.contentSubtractionPoint = contentSubtractionPoint;
    this.topOfTotalPointTitleTextSeparator = topOfTotalPointTitleTextSeparator;
    this.totalPointTitleText = totalPointTitleText;
    // Must come after contentSubtractionPoint is assigned, or the alias would copy an unset field.
    this.beforePointBinding = this.contentSubtractionPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent.addView is then called
   * on it. With false, parent may be null.
   */
  @NonNull
  public static ViewReservationTotalPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params that fit the
    // parent without attaching. Attaching is done separately below, and the result is always the
    // new layout's root.
    View root = inflater.inflate(R.layout.view_reservation_total_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same null checks as any other root passed to
    // bind.
    return bind(root);
  }

  @NonNull
  public static ViewReservationTotalPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_of_total_point_title_text_separator;
      View bottomOfTotalPointTitleTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomOfTotalPointTitleTextSeparator == null) {
        break missingId;
      }
      // The separator view is wrapped in its own binding right after the null check, before the
      // next lookup.
      ContentHorizontalSeparatorBinding binding_bottomOfTotalPointTitleTextSeparator = ContentHorizontalSeparatorBinding.bind(bottomOfTotalPointTitleTextSeparator);

      id = R.id.content_subtraction_point;
      View contentSubtractionPoint = ViewBindings.findChildViewById(rootView, id);
      if (contentSubtractionPoint == null) {
        break missingId;
      }
      ContentSubtractionPointBinding binding_contentSubtractionPoint = ContentSubtractionPointBinding.bind(contentSubtractionPoint);

      id = R.id.top_of_total_point_title_text_separator;
      View topOfTotalPointTitleTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topOfTotalPointTitleTextSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_topOfTotalPointTitleTextSeparator = ContentHorizontalSeparatorBinding.bind(topOfTotalPointTitleTextSeparator);

      id = R.id.total_point_title_text;
      TextView totalPointTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalPointTitleText == null) {
        break missingId;
      }

      return new ViewReservationTotalPointBinding((LinearLayout) rootView,
          binding_bottomOfTotalPointTitleTextSeparator, binding_contentSubtractionPoint,
          binding_topOfTotalPointTitleTextSeparator, totalPointTitleText);
    }
    // id holds the first ID that was not found, in the order bottom separator, subtraction point,
    // top separator, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
