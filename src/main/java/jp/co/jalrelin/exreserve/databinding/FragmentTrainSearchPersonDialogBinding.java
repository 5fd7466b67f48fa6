/*
 * Holds typed references to the views of the person-count dialog layout, so callers reach each
 * adult and child area, title, count text, minus button and plus button without their own lookups.
 * The two inflate methods build the layout's view tree and pass its root to bind. bind finds every
 * required view by id, stops at the first one that is absent and throws with its name, and builds
 * an instance only once all ten are found. Six public fields are second names for views that other
 * fields already hold, so either name reaches the same widget.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentTrainSearchPersonDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a root of
   * any other type fails with a ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adultAreaLayout;

  @NonNull
  public final TextView adultCountText;

  @NonNull
  public final ImageButton adultMinusButton;

  @NonNull
  public final ImageButton adultPlusButton;

  @NonNull
  public final TextView adultTitleText;

  @NonNull
  public final LinearLayout childAreaLayout;

  @NonNull
  public final TextView childCountText;

  @NonNull
  public final ImageButton childMinusButton;

  @NonNull
  public final ImageButton childPlusButton;

  @NonNull
  public final TextView childTitleText;

  /**
   * Set in the constructor to the same object as adultCountText, not to a separate view. The five
   * fields after it alias the adult and child minus, plus and count views in the same way.
   */
  @NonNull
  public final TextView trainSearchPersonAdultCount;

  @NonNull
  public final ImageButton trainSearchPersonAdultMinus;

  @NonNull
  public final ImageButton trainSearchPersonAdultPlus;

  @NonNull
  public final TextView trainSearchPersonChildCount;

  @NonNull
  public final ImageButton trainSearchPersonChildMinus;

  @NonNull
  public final ImageButton trainSearchPersonChildPlus;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private FragmentTrainSearchPersonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adultAreaLayout, @NonNull TextView adultCountText,
      @NonNull ImageButton adultMinusButton, @NonNull ImageButton adultPlusButton,
      @NonNull TextView adultTitleText, @NonNull LinearLayout childAreaLayout,
      @NonNull TextView childCountText, @NonNull ImageButton childMinusButton,
      @NonNull ImageButton childPlusButton, @NonNull TextView childTitleText) {
    this.rootView = rootView;
    this.adultAreaLayout = adultAreaLayout;
    this.adultCountText = adultCountText;
    this.adultMinusButton = adultMinusButton;
    this.adultPlusButton = adultPlusButton;
    this.adultTitleText = adultTitleText;
    this.childAreaLayout = childAreaLayout;
    this.childCountText = childCountText;
    this.childMinusButton = childMinusButton;
    this.childPlusButton = childPlusButton;
    this.childTitleText = childTitleText;
    // Each alias reads a field assigned just above, so these lines must stay after those
    // assignments.
    this.trainSearchPersonAdultCount = this.adultCountText;
    this.trainSearchPersonAdultMinus = this.adultMinusButton;
    this.trainSearchPersonAdultPlus = this.adultPlusButton;
    this.trainSearchPersonChildCount = this.childCountText;
    this.trainSearchPersonChildMinus = this.childMinusButton;
    this.trainSearchPersonChildPlus = this.childPlusButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentTrainSearchPersonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainSearchPersonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching happens
    // on the next line when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_train_search_person_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Does not inflate anything, so it also works on a view tree inflated elsewhere, as long as that
   * tree holds all ten ids below a ConstraintLayout root.
   */
  @NonNull
  public static FragmentTrainSearchPersonDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the missing view. For
    // example, if the adult area is found but the adult count text is not, id ends as
    // train_search_person_adult_count and the other eight lookups never run.
    missingId: {
      id = R.id.train_search_person_adult_area;
      LinearLayout adultAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (adultAreaLayout == null) {
        break missingId;
      }

      id = R.id.train_search_person_adult_count;
      TextView adultCountText = ViewBindings.findChildViewById(rootView, id);
      if (adultCountText == null) {
        break missingId;
      }

      id = R.id.train_search_person_adult_minus;
      ImageButton adultMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (adultMinusButton == null) {
        break missingId;
      }

      id = R.id.train_search_person_adult_plus;
      ImageButton adultPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (adultPlusButton == null) {
        break missingId;
      }

      id = R.id.train_search_person_adult_title;
      TextView adultTitleText = ViewBindings.findChildViewById(rootView, id);
      if (adultTitleText == null) {
        break missingId;
      }

      id = R.id.train_search_person_child_area;
      LinearLayout childAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (childAreaLayout == null) {
        break missingId;
      }

      id = R.id.train_search_person_child_count;
      TextView childCountText = ViewBindings.findChildViewById(rootView, id);
      if (childCountText == null) {
        break missingId;
      }

      id = R.id.train_search_person_child_minus;
      ImageButton childMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (childMinusButton == null) {
        break missingId;
      }

      id = R.id.train_search_person_child_plus;
      ImageButton childPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (childPlusButton == null) {
        break missingId;
      }

      id = R.id.train_search_person_child_title;
      TextView childTitleText = ViewBindings.findChildViewById(rootView, id);
      if (childTitleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new FragmentTrainSearchPersonDialogBinding((ConstraintLayout) rootView, adultAreaLayout,
          adultCountText, adultMinusButton, adultPlusButton, adultTitleText, childAreaLayout,
          childCountText, childMinusButton, childPlusButton, childTitleText);
    }
    // getResourceName gives the package-qualified name of the form package:id/entry, so the
    // message names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
