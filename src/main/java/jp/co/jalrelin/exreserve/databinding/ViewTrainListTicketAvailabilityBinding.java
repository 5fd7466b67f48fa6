/*
 * Wraps the ticket-availability layout so callers reach its child views through typed final fields
 * instead of repeated id lookups. inflate creates the layout from its resource and hands the
 * result to bind. bind looks up each required child by id in a fixed order and throws on the first
 * one that is absent. The private constructor stores each found view once, then copies it into a
 * second, longer-named field, so both names of a pair point at the same view object.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

/**
 * Holds one reference per required child of the layout; every field is final and set only in the
 * constructor, so a binding never changes which views it points at after bind returns.
 */
public final class ViewTrainListTicketAvailabilityBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind casts the view it is given to FrameLayout,
   * so binding a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView availabilityGreenImage;

  @NonNull
  public final LinearLayout availabilityGreenLayout;

  @NonNull
  public final TextView availabilityGreenText;

  @NonNull
  public final ImageView availabilityNormalImage;

  @NonNull
  public final LinearLayout availabilityNormalLayout;

  @NonNull
  public final TextView availabilityNormalText;

  @NonNull
  public final RelativeLayout availabilitySeparator;

  @NonNull
  public final TextView unavailabilityText;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * This field and the seven below are second names for the eight views above; the constructor
   * assigns each from its shorter-named partner, so text set through one is visible through the
   * other.
   */
  @NonNull
  public final LinearLayout trainListTicketAvailabilityGreen;

  @NonNull
  public final ImageView trainListTicketAvailabilityGreenImage;

  @NonNull
  public final TextView trainListTicketAvailabilityGreenText;

  @NonNull
  public final LinearLayout trainListTicketAvailabilityNormal;

  @NonNull
  public final ImageView trainListTicketAvailabilityNormalImage;

  @NonNull
  public final TextView trainListTicketAvailabilityNormalText;

  @NonNull
  public final RelativeLayout trainListTicketAvailabilitySeparator;

  @NonNull
  public final TextView trainListTicketUnavailabilityText;

  /**
   * Takes the views in the order bind finds them; only bind calls it, and only after every lookup
   * has succeeded, so no argument is null here.
   */
  private ViewTrainListTicketAvailabilityBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout topLayout, @NonNull LinearLayout availabilityGreenLayout,
      @NonNull ImageView availabilityGreenImage, @NonNull TextView availabilityGreenText,
      @NonNull LinearLayout availabilityNormalLayout, @NonNull ImageView availabilityNormalImage,
      @NonNull TextView availabilityNormalText, @NonNull RelativeLayout availabilitySeparator,
      @NonNull TextView unavailabilityText) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.availabilityGreenLayout = availabilityGreenLayout;
    this.availabilityGreenImage = availabilityGreenImage;
    this.availabilityGreenText = availabilityGreenText;
    this.availabilityNormalLayout = availabilityNormalLayout;
    this.availabilityNormalImage = availabilityNormalImage;
    this.availabilityNormalText = availabilityNormalText;
    this.availabilitySeparator = availabilitySeparator;
    this.unavailabilityText = unavailabilityText;
    // These copies read the fields assigned just above, so they have to stay after those
    // assignments.
    this.trainListTicketAvailabilityGreen = this.availabilityGreenLayout;
    this.trainListTicketAvailabilityGreenImage = this.availabilityGreenImage;
    this.trainListTicketAvailabilityGreenText = this.availabilityGreenText;
    this.trainListTicketAvailabilityNormal = this.availabilityNormalLayout;
    this.trainListTicketAvailabilityNormalImage = this.availabilityNormalImage;
    this.trainListTicketAvailabilityNormalText = this.availabilityNormalText;
    this.trainListTicketAvailabilitySeparator = this.availabilitySeparator;
    this.trainListTicketUnavailabilityText = this.unavailabilityText;
  }

  /**
   * Satisfies ViewBinding by handing back the exact view bind received, not one of its children.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout parameters, then adds the
   * view itself when attachToParent is true; attachToParent true therefore needs a non-null parent
   * because addView is called on it.
   */
  @NonNull
  public static ViewTrainListTicketAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_train_list_ticket_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is attached, so when a child is absent the exception is thrown
    // while the view is already inside parent.
    return bind(root);
  }

  /**
   * The labeled block lets each failed lookup jump straight to the error path while id still holds
   * the id that just failed; only when all nine lookups succeed does the return inside the block
   * run.
   */
  @NonNull
  public static ViewTrainListTicketAvailabilityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // top_layout is checked first, so if it and later views are all absent the message names
      // top_layout.
      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.train_list_ticket_availability_green;
      LinearLayout availabilityGreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (availabilityGreenLayout == null) {
        break missingId;
      }

      // For example, if only the green image is absent, id is left at
      // R.id.train_list_ticket_availability_green_image, the remaining lookups are skipped, and
      // the exception names that resource.
      id = R.id.train_list_ticket_availability_green_image;
      ImageView availabilityGreenImage = ViewBindings.findChildViewById(rootView, id);
      if (availabilityGreenImage == null) {
        break missingId;
      }

      id = R.id.train_list_ticket_availability_green_text;
      TextView availabilityGreenText = ViewBindings.findChildViewById(rootView, id);
      if (availabilityGreenText == null) {
        break missingId;
      }

      id = R.id.train_list_ticket_availability_normal;
      LinearLayout availabilityNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (availabilityNormalLayout == null) {
        break missingId;
      }

      id = R.id.train_list_ticket_availability_normal_image;
      ImageView availabilityNormalImage = ViewBindings.findChildViewById(rootView, id);
      if (availabilityNormalImage == null) {
        break missingId;
      }

      id = R.id.train_list_ticket_availability_normal_text;
      TextView availabilityNormalText = ViewBindings.findChildViewById(rootView, id);
      if (availabilityNormalText == null) {
        break missingId;
      }

      id = R.id.train_list_ticket_availability_separator;
      RelativeLayout availabilitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySeparator == null) {
        break missingId;
      }

      id = R.id.train_list_ticket_unavailability_text;
      TextView unavailabilityText = ViewBindings.findChildViewById(rootView, id);
      if (unavailabilityText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast to FrameLayout is the one
      // condition that the id lookups do not cover.
      return new ViewTrainListTicketAvailabilityBinding((FrameLayout) rootView, topLayout,
          availabilityGreenLayout, availabilityGreenImage, availabilityGreenText,
          availabilityNormalLayout, availabilityNormalImage, availabilityNormalText,
          availabilitySeparator, unavailabilityText);
    }
    // Runs only after a break, so id holds the last id assigned before the failure; it is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
