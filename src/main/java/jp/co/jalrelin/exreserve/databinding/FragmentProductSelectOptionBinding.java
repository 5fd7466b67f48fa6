/*
 * Binds the fragment_product_select_option layout: a LinearLayout root with a subtitle view, a
 * continue button and a RecyclerView. inflate builds the tree and calls bind. bind finds the three
 * children in that order and hands them to the private constructor, or throws a
 * NullPointerException naming the first id it could not find.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;

public final class FragmentProductSelectOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubTitleView productOptionSubtitleView;

  @NonNull
  public final Button seatOptionContinueButton;

  /**
   * Only located here; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView seatOptionListRecyclerView;

  private FragmentProductSelectOptionBinding(@NonNull LinearLayout rootView,
      @NonNull SubTitleView productOptionSubtitleView, @NonNull Button seatOptionContinueButton,
      @NonNull RecyclerView seatOptionListRecyclerView) {
    this.rootView = rootView;
    this.productOptionSubtitleView = productOptionSubtitleView;
    this.seatOptionContinueButton = seatOptionContinueButton;
    this.seatOptionListRecyclerView = seatOptionListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_product_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSelectOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Example: with the subtitle and button present but seat_option_list_recycler_view absent, the
    // third check breaks out, id keeps that value and the message reports it.
    missingId: {
      id = R.id.product_option_subtitle_view;
      SubTitleView productOptionSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (productOptionSubtitleView == null) {
        break missingId;
      }

      id = R.id.seat_option_continue_button;
      Button seatOptionContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (seatOptionContinueButton == null) {
        break missingId;
      }

      id = R.id.seat_option_list_recycler_view;
      RecyclerView seatOptionListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seatOptionListRecyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all three lookups, so a missing child is reported
      // before a wrong root type.
      return new FragmentProductSelectOptionBinding((LinearLayout) rootView,
          productOptionSubtitleView, seatOptionContinueButton, seatOptionListRecyclerView);
    }
    // id always names the failed lookup, since each assignment precedes its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
