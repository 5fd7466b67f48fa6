/*
 * Binds an already-inflated ConstraintLayout header by looking up four required children by id and
 * wrapping the separator in its own ContentHorizontalSeparatorBinding. The lookups run in this
 * order: help icon, separator, suspend icon, text. The first child not found stops binding with a
 * NullPointerException that names that id's resource name. The constructor sets statusText to the
 * very same TextView as textView, so either field reaches one view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewHeaderSuspendIconHorizontalMargin012spBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ContentHorizontalSeparatorBinding horizontalSeparator;

  @NonNull
  public final ImageView suspendIcon;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView statusText;

  private ViewHeaderSuspendIconHorizontalMargin012spBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView helpIcon, @NonNull ContentHorizontalSeparatorBinding horizontalSeparator,
      @NonNull ImageView suspendIcon, @NonNull TextView textView) {
    this.rootView = rootView;
    this.helpIcon = helpIcon;
    this.horizontalSeparator = horizontalSeparator;
    this.suspendIcon = suspendIcon;
    this.textView = textView;
    // Must follow the assignment above because it reads textView; no second lookup is done for
    // statusText.
    this.statusText = this.textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderSuspendIconHorizontalMargin012spBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.horizontal_separator;
      View horizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSeparator == null) {
        break missingId;
      }
      // Nested binding is delegated to ContentHorizontalSeparatorBinding.bind as soon as the
      // separator is found, before the remaining lookups run.
      ContentHorizontalSeparatorBinding binding_horizontalSeparator = ContentHorizontalSeparatorBinding.bind(horizontalSeparator);

      id = R.id.suspend_icon;
      ImageView suspendIcon = ViewBindings.findChildViewById(rootView, id);
      if (suspendIcon == null) {
        break missingId;
      }

      // The view is found under R.id.text, and this one view backs both textView and statusText.
      id = R.id.text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the supplied root to be a
      // ConstraintLayout.
      return new ViewHeaderSuspendIconHorizontalMargin012spBinding((ConstraintLayout) rootView, helpIcon,
          binding_horizontalSeparator, suspendIcon, textView);
    }
    // id still holds the id whose lookup returned null, so a root lacking only the suspend icon
    // reports suspend_icon after the two earlier lookups pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
