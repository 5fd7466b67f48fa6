/*
 * Wraps the views of the IC card input layout so callers reach each widget through a typed field
 * instead of repeated ID lookups. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind resolves ten child views in a fixed order and fails with the resource
 * name of the first one it cannot find. Every widget reference and the LinearLayout root are final
 * and set once by the private constructor, so bind is the only way to get an instance and an
 * instance always holds all ten views.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.IconButton;

public final class FragmentIcCardInputBinding implements ViewBinding {
  @NonNull
  public final Button icCardInputButton;

  @NonNull
  public final CheckBox icCardInputCheck;

  @NonNull
  public final ImageView icCardInputDescription;

  @NonNull
  public final TextView icCardInputDescriptionText;

  @NonNull
  public final TextInputLayout icCardInputNameLayout;

  @NonNull
  public final AppCompatEditText icCardInputNameText;

  @NonNull
  public final AppCompatEditText icCardInputNumberText;

  @NonNull
  public final NestedScrollView icCardScroll;

  @NonNull
  public final IconButton scanIcCardButton;

  @NonNull
  public final TextView textView;

  /**
   * Kept private and exposed only through getRoot, whose LinearLayout return type spares callers a
   * cast when they add the screen to a container.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Private so instances come only from bind, which has already rejected every null lookup before
   * calling here.
   */
  private FragmentIcCardInputBinding(@NonNull LinearLayout root,
      @NonNull Button icCardInputButton, @NonNull CheckBox icCardInputCheck,
      @NonNull ImageView icCardInputDescription, @NonNull TextView icCardInputDescriptionText,
      @NonNull TextInputLayout icCardInputNameLayout,
      @NonNull AppCompatEditText icCardInputNameText,
      @NonNull AppCompatEditText icCardInputNumberText, @NonNull NestedScrollView icCardScroll,
      @NonNull IconButton scanIcCardButton, @NonNull TextView textView) {
    this.root = root;
    this.icCardInputButton = icCardInputButton;
    this.icCardInputCheck = icCardInputCheck;
    this.icCardInputDescription = icCardInputDescription;
    this.icCardInputDescriptionText = icCardInputDescriptionText;
    this.icCardInputNameLayout = icCardInputNameLayout;
    this.icCardInputNameText = icCardInputNameText;
    this.icCardInputNumberText = icCardInputNumberText;
    this.icCardScroll = icCardScroll;
    this.scanIcCardButton = scanIcCardButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIcCardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent's type
    // without attaching; attaching is left to the branch below, and parent may be null here.
    View root = inflater.inflate(R.layout.fragment_ic_card_input, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentIcCardInputBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labeled block is a single exit for failures: any break skips the constructor call and
    // lands on the error lines below, with id still holding the ID that was not found.
    missingId: {
      id = R.id.ic_card_input_button;
      // The lookup's generic result is assigned straight to the declared widget type, so a view
      // with the right ID but an incompatible class fails here with a ClassCastException rather
      // than the missing-view error.
      Button icCardInputButton = ViewBindings.findChildViewById(rootView, id);
      if (icCardInputButton == null) {
        break missingId;
      }

      id = R.id.ic_card_input_check;
      CheckBox icCardInputCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCardInputCheck == null) {
        break missingId;
      }

      id = R.id.ic_card_input_description;
      ImageView icCardInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (icCardInputDescription == null) {
        break missingId;
      }

      id = R.id.ic_card_input_description_text;
      TextView icCardInputDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (icCardInputDescriptionText == null) {
        break missingId;
      }

      id = R.id.ic_card_input_name_layout;
      TextInputLayout icCardInputNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (icCardInputNameLayout == null) {
        break missingId;
      }

      id = R.id.ic_card_input_name_text;
      AppCompatEditText icCardInputNameText = ViewBindings.findChildViewById(rootView, id);
      if (icCardInputNameText == null) {
        break missingId;
      }

      id = R.id.ic_card_input_number_text;
      AppCompatEditText icCardInputNumberText = ViewBindings.findChildViewById(rootView, id);
      if (icCardInputNumberText == null) {
        break missingId;
      }

      id = R.id.ic_card_scroll;
      NestedScrollView icCardScroll = ViewBindings.findChildViewById(rootView, id);
      if (icCardScroll == null) {
        break missingId;
      }

      id = R.id.scan_ic_card_button;
      IconButton scanIcCardButton = ViewBindings.findChildViewById(rootView, id);
      if (scanIcCardButton == null) {
        break missingId;
      }

      // Lookups run in this order, so if several views are absent only the first one checked is
      // named, e.g. ic_card_input_button when the whole form is missing.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException even when all ten children were found.
      return new FragmentIcCardInputBinding((LinearLayout) rootView, icCardInputButton,
          icCardInputCheck, icCardInputDescription, icCardInputDescriptionText,
          icCardInputNameLayout, icCardInputNameText, icCardInputNumberText, icCardScroll,
          scanIcCardButton, textView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // for an absent checkbox ends in id/ic_card_input_check.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so id here always names a view for which findChildViewById
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
