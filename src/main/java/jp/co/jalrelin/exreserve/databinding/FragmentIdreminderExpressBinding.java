/*
 * Holds typed references to the seven views of the fragment_idreminder_express layout under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind looks each view up in
 * turn and aborts with the first missing ID's name, so an instance exists only when every view was
 * found. Several field names are shortened from their IDs, such as expressSendButton for
 * id_reminder_express_send, which matters when tracing a field back to the layout.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentIdreminderExpressBinding implements ViewBinding {
  @NonNull
  public final TextInputLayout cardInputLayout;

  @NonNull
  public final TextInputEditText cardNumber;

  @NonNull
  public final EditText debugApiNumber;

  @NonNull
  public final FrameLayout expressButtonLayout;

  @NonNull
  public final ScrollView expressScroll;

  @NonNull
  public final Button expressSendButton;

  @NonNull
  public final TextView cardIdDescription;

  /**
   * Typed as RelativeLayout to match the cast in bind, so getRoot returns that type without a
   * further cast.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Receives views only from bind, which has already rejected nulls; the order of the field
   * assignments carries no meaning.
   */
  private FragmentIdreminderExpressBinding(@NonNull RelativeLayout root,
      @NonNull TextInputLayout cardInputLayout, @NonNull TextInputEditText cardNumber,
      @NonNull EditText debugApiNumber, @NonNull FrameLayout expressButtonLayout,
      @NonNull ScrollView expressScroll, @NonNull Button expressSendButton,
      @NonNull TextView cardIdDescription) {
    this.root = root;
    this.cardInputLayout = cardInputLayout;
    this.cardNumber = cardNumber;
    this.debugApiNumber = debugApiNumber;
    this.expressButtonLayout = expressButtonLayout;
    this.expressScroll = expressScroll;
    this.expressSendButton = expressSendButton;
    this.cardIdDescription = cardIdDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIdreminderExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens on the next line, after which
    // bind sees the fresh root.
    View root = inflater.inflate(R.layout.fragment_idreminder_express, parent, false);
    // With attachToParent true, a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdreminderExpressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break from any lookup leaves the block with id set to the failed lookup's ID, which the
    // lines after the block turn into the exception message.
    missingId: {
      id = R.id.card_input_layout;
      TextInputLayout cardInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInputLayout == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextInputEditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      // debug_api_number is required like the other views: if the layout lacks it, bind throws
      // even though the card fields are present.
      id = R.id.debug_api_number;
      EditText debugApiNumber = ViewBindings.findChildViewById(rootView, id);
      if (debugApiNumber == null) {
        break missingId;
      }

      // Field names drop the id_reminder_ prefix, e.g. id_reminder_express_button_layout becomes
      // expressButtonLayout, and reminder_card_id_description becomes cardIdDescription.
      id = R.id.id_reminder_express_button_layout;
      FrameLayout expressButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressButtonLayout == null) {
        break missingId;
      }

      id = R.id.id_reminder_express_scroll;
      ScrollView expressScroll = ViewBindings.findChildViewById(rootView, id);
      if (expressScroll == null) {
        break missingId;
      }

      id = R.id.id_reminder_express_send;
      Button expressSendButton = ViewBindings.findChildViewById(rootView, id);
      if (expressSendButton == null) {
        break missingId;
      }

      id = R.id.reminder_card_id_description;
      TextView cardIdDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardIdDescription == null) {
        break missingId;
      }

      // All seven views are resolved at this point; the RelativeLayout cast throws
      // ClassCastException if the root is another ViewGroup type.
      return new FragmentIdreminderExpressBinding((RelativeLayout) rootView, cardInputLayout,
          cardNumber, debugApiNumber, expressButtonLayout, expressScroll, expressSendButton,
          cardIdDescription);
    }
    // Example: if only id_reminder_express_send is absent, the first five lookups pass, the sixth
    // breaks, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
