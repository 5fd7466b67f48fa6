/*
 * Gives typed access to the views of the user-registration description layout: a message, a title,
 * a scroll view, three radio buttons and a companion view for each button. inflate builds the view
 * tree and passes its root to bind. bind looks up each child by id in a fixed order and either
 * returns a binding holding all of them or throws, naming the first id it could not find. Every
 * field is final and set once in the private constructor, so a binding can only be made through
 * inflate or bind.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewUserRegistrationDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final RadioButton radioExpress;

  /**
   * The companion views are typed as plain View, so callers get no RadioButton methods on them and
   * must cast if they need more.
   */
  @NonNull
  public final View radioExpressAgent;

  @NonNull
  public final RadioButton radioJwest;

  @NonNull
  public final View radioJwestAgent;

  @NonNull
  public final RadioButton radioSmartEx;

  @NonNull
  public final View radioSmartExAgent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is non-null once
   * the object exists.
   */
  private ViewUserRegistrationDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageView, @NonNull RadioButton radioExpress,
      @NonNull View radioExpressAgent, @NonNull RadioButton radioJwest,
      @NonNull View radioJwestAgent, @NonNull RadioButton radioSmartEx,
      @NonNull View radioSmartExAgent, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.radioExpress = radioExpress;
    this.radioExpressAgent = radioExpressAgent;
    this.radioJwest = radioJwest;
    this.radioJwestAgent = radioJwestAgent;
    this.radioSmartEx = radioSmartEx;
    this.radioSmartExAgent = radioSmartExAgent;
    this.scrollView = scrollView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserRegistrationDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot set to false, so inflate returns the
    // layout's own root rather than the parent. Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.view_user_registration_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserRegistrationDescriptionBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name
    int id;
    // Each failed lookup breaks out of this block to the error path. Only the path where every
    // lookup succeeds returns from inside it.
    missingId: {
      id = R.id.message;
      TextView messageView = ViewBindings.findChildViewById(rootView, R.id.message);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.radio_express;
      RadioButton radioExpress = ViewBindings.findChildViewById(rootView, R.id.radio_express);
      if (radioExpress == null) {
        break missingId;
      }

      id = R.id.radio_express_agent;
      View radioExpressAgent = ViewBindings.findChildViewById(rootView, R.id.radio_express_agent);
      if (radioExpressAgent == null) {
        break missingId;
      }

      id = R.id.radio_jwest;
      RadioButton radioJwest = ViewBindings.findChildViewById(rootView, R.id.radio_jwest);
      if (radioJwest == null) {
        break missingId;
      }

      id = R.id.radio_jwest_agent;
      View radioJwestAgent = ViewBindings.findChildViewById(rootView, R.id.radio_jwest_agent);
      if (radioJwestAgent == null) {
        break missingId;
      }

      id = R.id.radio_smart_ex;
      RadioButton radioSmartEx = ViewBindings.findChildViewById(rootView, R.id.radio_smart_ex);
      if (radioSmartEx == null) {
        break missingId;
      }

      id = R.id.radio_smart_ex_agent;
      View radioSmartExAgent = ViewBindings.findChildViewById(rootView, R.id.radio_smart_ex_agent);
      if (radioSmartExAgent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout. Any other root type makes this cast throw
      // ClassCastException.
      return new ViewUserRegistrationDescriptionBinding((LinearLayout) rootView, messageView,
          radioExpress, radioExpressAgent, radioJwest, radioJwestAgent, radioSmartEx,
          radioSmartExAgent, scrollView, titleView);
    }
    // This is reached only after a break, so id holds the id of the first missing view. For
    // example, if radio_jwest is absent, id is R.id.radio_jwest, and getResourceName turns it into
    // the "package:type/entry" name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
