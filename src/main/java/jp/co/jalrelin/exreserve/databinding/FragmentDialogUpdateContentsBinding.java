/*
 * Wraps the update-contents dialog layout and exposes its check box, link text, four image views,
 * four text views and title as typed fields. Callers either call inflate, which inflates the
 * layout unattached and hands the root to bind, or call bind on a view they already have. bind
 * looks up every child by id before building the holder, so a holder never exists with a missing
 * view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentDialogUpdateContentsBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to ConstraintLayout, so this is the same
   * object the caller supplied.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView functionListLink;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView title;

  /**
   * This is not a separate view. The constructor points it at the same CheckBox as checkBox, so a
   * listener or checked state set through either name acts on the one widget found under
   * update_contents_check_box.
   */
  @NonNull
  public final CheckBox updateContentsCheckBox;

  private FragmentDialogUpdateContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView functionListLink, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.functionListLink = functionListLink;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.title = title;
    // Copied from the field rather than looked up, so both names stay bound to one widget. It must
    // come after the checkBox assignment, since a final field cannot be read before it is
    // definitely assigned.
    this.updateContentsCheckBox = this.checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentDialogUpdateContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUpdateContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A non-null parent still supplies layout parameters, and any
    // attaching happens once, below.
    View root = inflater.inflate(R.layout.fragment_dialog_update_contents, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUpdateContentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below while id still holds the id that failed. The
    // checks run in field order, so only the first missing view is reported. For example, if both
    // image_2 and text_1 are absent, the message names update_contents_image_2.
    missingId: {
      id = R.id.update_contents_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.update_contents_function_list_link;
      TextView functionListLink = ViewBindings.findChildViewById(rootView, id);
      if (functionListLink == null) {
        break missingId;
      }

      id = R.id.update_contents_image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.update_contents_image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.update_contents_image_3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.update_contents_image_4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.update_contents_text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.update_contents_text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.update_contents_text_3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.update_contents_text_4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.update_contents_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the passed
      // root is not a ConstraintLayout.
      return new FragmentDialogUpdateContentsBinding((ConstraintLayout) rootView, checkBox,
          functionListLink, image1, image2, image3, image4, text1, text2, text3, text4, title);
    }
    // getResourceName turns the int id back into its full resource name, so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
