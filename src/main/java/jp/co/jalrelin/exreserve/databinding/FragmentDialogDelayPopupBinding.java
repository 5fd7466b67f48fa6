/*
 * Gives typed access to the views of the fragment_dialog_delay_popup layout: four AppCompat texts
 * for the title and guide messages, two AppCompat images, and a LinearLayout for the help-icon
 * guide messages, all under a ConstraintLayout root. The one-argument inflate forwards to the
 * three-argument one, which inflates the layout and hands its root to bind. bind looks up the
 * seven children in a fixed order and either throws on the first one absent or builds the binding,
 * so no instance has a null field.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentDialogDelayPopupBinding implements ViewBinding {
  /**
   * Not exposed as a field; callers reach it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView delayGuideMessageView;

  @NonNull
  public final AppCompatImageView helpIconView;

  @NonNull
  public final AppCompatTextView helpIconGuideMessage1View;

  @NonNull
  public final AppCompatTextView helpIconGuideMessage2View;

  /**
   * Required like the other fields: bind throws if this layout is absent, even when both guide
   * texts are found.
   */
  @NonNull
  public final LinearLayout helpIconGuideMessageLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleView;

  private FragmentDialogDelayPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView delayGuideMessageView, @NonNull AppCompatImageView helpIconView,
      @NonNull AppCompatTextView helpIconGuideMessage1View,
      @NonNull AppCompatTextView helpIconGuideMessage2View,
      @NonNull LinearLayout helpIconGuideMessageLayout, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.delayGuideMessageView = delayGuideMessageView;
    this.helpIconView = helpIconView;
    this.helpIconGuideMessage1View = helpIconGuideMessage1View;
    this.helpIconGuideMessage2View = helpIconGuideMessage2View;
    this.helpIconGuideMessageLayout = helpIconGuideMessageLayout;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDelayPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDelayPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView attaches the root, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_delay_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDelayPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    // Each failed lookup breaks here with id left at that lookup, and the code after the block
    // reports it. For example, with help_icon and title both absent the message names help_icon,
    // because help_icon is checked first.
    missingId: {
      id = R.id.delay_guide_message;
      AppCompatTextView delayGuideMessageView = ViewBindings.findChildViewById(rootView, id);
      if (delayGuideMessageView == null) {
        break missingId;
      }

      id = R.id.help_icon;
      AppCompatImageView helpIconView = ViewBindings.findChildViewById(rootView, id);
      if (helpIconView == null) {
        break missingId;
      }

      id = R.id.help_icon_guide_message_1;
      AppCompatTextView helpIconGuideMessage1View = ViewBindings.findChildViewById(rootView, id);
      if (helpIconGuideMessage1View == null) {
        break missingId;
      }

      id = R.id.help_icon_guide_message_2;
      AppCompatTextView helpIconGuideMessage2View = ViewBindings.findChildViewById(rootView, id);
      if (helpIconGuideMessage2View == null) {
        break missingId;
      }

      id = R.id.help_icon_guide_message_layout;
      LinearLayout helpIconGuideMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpIconGuideMessageLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentDialogDelayPopupBinding((ConstraintLayout) rootView,
          delayGuideMessageView, helpIconView, helpIconGuideMessage1View,
          helpIconGuideMessage2View, helpIconGuideMessageLayout, imageView, titleView);
    }
    // getResourceName turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
