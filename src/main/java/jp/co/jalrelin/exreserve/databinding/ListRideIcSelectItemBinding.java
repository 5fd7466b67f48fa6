/*
 * Binds an item layout with a ConstraintLayout root. Its children are a radio button inside a
 * choice container, an image, name and idi texts, an editable TextInputEditText for the name, an
 * unspecified label, an edit handle image and a trash image. inflate creates the layout from
 * list_ride_ic_select_item and passes it to bind. bind finds the ten children by ID in a fixed
 * order and throws a NullPointerException that names the first absent one. A returned binding
 * therefore has every field set.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.jalrelin.exreserve.exride.R;

public final class ListRideIcSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardDetailLayout;

  @NonNull
  public final FrameLayout choiceLayout;

  @NonNull
  public final ImageView icCardEditHandle;

  @NonNull
  public final TextView icCardIdi;

  @NonNull
  public final TextView icCardName;

  /**
   * The only editable field in the row. It goes through the same generic lookup as the TextViews,
   * so its ID must map to a TextInputEditText, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextInputEditText icCardNameEdit;

  @NonNull
  public final TextView icCardUnspecified;

  @NonNull
  public final ImageView icImage;

  @NonNull
  public final RadioButton icRadio;

  @NonNull
  public final ImageView icTrash;

  /**
   * Private, so instances come only from bind. Several neighbouring parameters share a type
   * (ImageView, TextView), so the argument order in bind must match this list exactly.
   */
  private ListRideIcSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardDetailLayout, @NonNull FrameLayout choiceLayout,
      @NonNull ImageView icCardEditHandle, @NonNull TextView icCardIdi,
      @NonNull TextView icCardName, @NonNull TextInputEditText icCardNameEdit,
      @NonNull TextView icCardUnspecified, @NonNull ImageView icImage,
      @NonNull RadioButton icRadio, @NonNull ImageView icTrash) {
    this.rootView = rootView;
    this.cardDetailLayout = cardDetailLayout;
    this.choiceLayout = choiceLayout;
    this.icCardEditHandle = icCardEditHandle;
    this.icCardIdi = icCardIdi;
    this.icCardName = icCardName;
    this.icCardNameEdit = icCardNameEdit;
    this.icCardUnspecified = icCardUnspecified;
    this.icImage = icImage;
    this.icRadio = icRadio;
    this.icTrash = icTrash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRideIcSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the root is not attached yet. It is added by hand
    // below when attachToParent is true, and in that case parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.list_ride_ic_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated row is checked by bind before it is returned.
    return bind(root);
  }

  @NonNull
  public static ListRideIcSelectItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The lookup order fixes the error message. If card_detail_layout is present but
      // choice_layout is absent, id is left at R.id.choice_layout and the message names it. Later
      // IDs such as ic_trash are never checked.
      id = R.id.card_detail_layout;
      LinearLayout cardDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailLayout == null) {
        break missingId;
      }

      id = R.id.choice_layout;
      FrameLayout choiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (choiceLayout == null) {
        break missingId;
      }

      id = R.id.ic_card_edit_handle;
      ImageView icCardEditHandle = ViewBindings.findChildViewById(rootView, id);
      if (icCardEditHandle == null) {
        break missingId;
      }

      id = R.id.ic_card_idi;
      TextView icCardIdi = ViewBindings.findChildViewById(rootView, id);
      if (icCardIdi == null) {
        break missingId;
      }

      id = R.id.ic_card_name;
      TextView icCardName = ViewBindings.findChildViewById(rootView, id);
      if (icCardName == null) {
        break missingId;
      }

      id = R.id.ic_card_name_edit;
      // The declared type makes this an implicit cast, so a plain TextView under ic_card_name_edit
      // would throw ClassCastException rather than break.
      TextInputEditText icCardNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (icCardNameEdit == null) {
        break missingId;
      }

      id = R.id.ic_card_unspecified;
      TextView icCardUnspecified = ViewBindings.findChildViewById(rootView, id);
      if (icCardUnspecified == null) {
        break missingId;
      }

      id = R.id.ic_image;
      ImageView icImage = ViewBindings.findChildViewById(rootView, id);
      if (icImage == null) {
        break missingId;
      }

      id = R.id.ic_radio;
      RadioButton icRadio = ViewBindings.findChildViewById(rootView, id);
      if (icRadio == null) {
        break missingId;
      }

      id = R.id.ic_trash;
      ImageView icTrash = ViewBindings.findChildViewById(rootView, id);
      if (icTrash == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. Throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ListRideIcSelectItemBinding((ConstraintLayout) rootView, cardDetailLayout,
          choiceLayout, icCardEditHandle, icCardIdi, icCardName, icCardNameEdit, icCardUnspecified,
          icImage, icRadio, icTrash);
    }
    // id holds the ID whose lookup failed. getResourceName turns it into a readable resource name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
