/*
 * Binds the view_unreserved_seat_notice layout, which has an image, a help button and a notice
 * text under a ConstraintLayout root. inflate builds the layout and delegates to bind, which finds
 * the three children by ID and hands them to the private constructor. The constructor also fills
 * two extra fields that point at the same help button and text view, so each of those two views
 * can be reached under two names.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewUnreservedSeatNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView baggageImage;

  @NonNull
  public final AppCompatImageButton helpButton;

  @NonNull
  public final TextView noticeMessage;

  /**
   * Same object as helpButton, so a listener set through either name lands on the one button.
   */
  @NonNull
  public final AppCompatImageButton helpImageButton;

  /**
   * Same object as noticeMessage.
   */
  @NonNull
  public final TextView noticeMessageTextView;

  /**
   * Takes three views but sets five fields, copying the help button and text view into their
   * second names after the primary fields are assigned.
   */
  private ViewUnreservedSeatNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView baggageImage, @NonNull AppCompatImageButton helpButton,
      @NonNull TextView noticeMessage) {
    this.rootView = rootView;
    this.baggageImage = baggageImage;
    this.helpButton = helpButton;
    this.noticeMessage = noticeMessage;
    this.helpImageButton = this.helpButton;
    this.noticeMessageTextView = this.noticeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnreservedSeatNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView lets a non-null parent supply layout parameters while
    // attaching only on request; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_unreserved_seat_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnreservedSeatNoticeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, with its ID still in id.
    int id;
    missingId: {
      // The field name differs from this ID: to find the view behind baggageImage in the layout,
      // search for baggage_image_view.
      id = R.id.baggage_image_view;
      AppCompatImageView baggageImage = ViewBindings.findChildViewById(rootView, id);
      if (baggageImage == null) {
        break missingId;
      }

      id = R.id.help_image_button;
      AppCompatImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.notice_message_text_view;
      TextView noticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessage == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewUnreservedSeatNoticeBinding((ConstraintLayout) rootView, baggageImage,
          helpButton, noticeMessage);
    }
    // Names the first of the three IDs, in lookup order, that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
