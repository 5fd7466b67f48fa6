/*
 * Binds the reserve-confirmation point section: a LinearLayout holding two separator includes and
 * one subtraction-point include. Each of the three children is itself an included layout. bind
 * finds each one by ID and wraps it in its own binding class, so callers reach the inner views
 * through nested fields. inflate creates the view tree and then goes through the same bind checks.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewReserveConfirmationPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and viewReserveConfirmationPointSeparator have the same binding type but wrap different
   * included views.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding changeReserveConfirmationPointSeparator;

  @NonNull
  public final ContentSubtractionPointBinding contentSubtractionPoint;

  @NonNull
  public final ContentHorizontalSeparatorBinding viewReserveConfirmationPointSeparator;

  private ViewReserveConfirmationPointBinding(@NonNull LinearLayout rootView,
      @NonNull ContentHorizontalSeparatorBinding changeReserveConfirmationPointSeparator,
      @NonNull ContentSubtractionPointBinding contentSubtractionPoint,
      @NonNull ContentHorizontalSeparatorBinding viewReserveConfirmationPointSeparator) {
    this.rootView = rootView;
    this.changeReserveConfirmationPointSeparator = changeReserveConfirmationPointSeparator;
    this.contentSubtractionPoint = contentSubtractionPoint;
    this.viewReserveConfirmationPointSeparator = viewReserveConfirmationPointSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is allowed only when attachToParent is false. Otherwise parent.addView would be
   * called on null.
   */
  @NonNull
  public static ViewReserveConfirmationPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. Attaching, when asked for,
    // happens in the next step.
    View root = inflater.inflate(R.layout.view_reserve_confirmation_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All three lookups must succeed. The first missing ID, in the order shown, is the one named in
   * the exception.
   */
  @NonNull
  public static ViewReserveConfirmationPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so that a break leaves the failing ID in it.
      id = R.id.change_reserve_confirmation_point_separator;
      View changeReserveConfirmationPointSeparator = ViewBindings.findChildViewById(rootView, id);
      if (changeReserveConfirmationPointSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_changeReserveConfirmationPointSeparator = ContentHorizontalSeparatorBinding.bind(changeReserveConfirmationPointSeparator);

      id = R.id.content_subtraction_point;
      View contentSubtractionPoint = ViewBindings.findChildViewById(rootView, id);
      if (contentSubtractionPoint == null) {
        break missingId;
      }
      // The included subtraction-point view is wrapped in its own binding, like the separators,
      // only after it is known to exist.
      ContentSubtractionPointBinding binding_contentSubtractionPoint = ContentSubtractionPointBinding.bind(contentSubtractionPoint);

      id = R.id.view_reserve_confirmation_point_separator;
      View viewReserveConfirmationPointSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewReserveConfirmationPointSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_viewReserveConfirmationPointSeparator = ContentHorizontalSeparatorBinding.bind(viewReserveConfirmationPointSeparator);

      // The cast fails with ClassCastException if the root is not a LinearLayout, even when all
      // children were found.
      return new ViewReserveConfirmationPointBinding((LinearLayout) rootView,
          binding_changeReserveConfirmationPointSeparator, binding_contentSubtractionPoint,
          binding_viewReserveConfirmationPointSeparator);
    }
    // Reached only through a break from the block above, with id naming the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
