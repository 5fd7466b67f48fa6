/*
 * Binds the views of the fragment_first_about_application layout, whose root is a LinearLayout, to
 * typed fields. inflate builds the layout detached, optionally adds it to a parent, and passes the
 * root to bind. bind finds the four required children by id and returns an instance holding them.
 * If any is absent it throws a NullPointerException naming the first missing id, so a caller never
 * receives a partly filled binding.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentFirstAboutApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutAppLogin;

  @NonNull
  public final Button aboutAppSignUpButton;

  /**
   * Typed as EditText, so it exposes editable text input, unlike the other fields.
   */
  @NonNull
  public final EditText debugApiNumber;

  @NonNull
  public final ScrollView termsScrollView;

  private FragmentFirstAboutApplicationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutAppLogin, @NonNull Button aboutAppSignUpButton,
      @NonNull EditText debugApiNumber, @NonNull ScrollView termsScrollView) {
    this.rootView = rootView;
    this.aboutAppLogin = aboutAppLogin;
    this.aboutAppSignUpButton = aboutAppSignUpButton;
    this.debugApiNumber = debugApiNumber;
    this.termsScrollView = termsScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstAboutApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns this layout's root, which bind casts to
    // LinearLayout. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_first_about_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstAboutApplicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, and each id is stored before its lookup so the error path can
      // name it.
      id = R.id.about_app_login;
      TextView aboutAppLogin = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppLogin == null) {
        break missingId;
      }

      // This field's name differs from the id it is read from, about_app_sing_up. Renaming the id
      // in the layout requires changing this lookup as well, or bind will throw for it.
      id = R.id.about_app_sing_up;
      Button aboutAppSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppSignUpButton == null) {
        break missingId;
      }

      id = R.id.debug_api_number;
      EditText debugApiNumber = ViewBindings.findChildViewById(rootView, id);
      if (debugApiNumber == null) {
        break missingId;
      }

      id = R.id.terms_scroll_view;
      ScrollView termsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (termsScrollView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, as getRoot's return type also
      // requires. Another root type throws ClassCastException here.
      return new FragmentFirstAboutApplicationBinding((LinearLayout) rootView, aboutAppLogin,
          aboutAppSignUpButton, debugApiNumber, termsScrollView);
    }
    // Example: if debug_api_number is missing but the two earlier views are present, execution
    // breaks at the third check and the message names debug_api_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
