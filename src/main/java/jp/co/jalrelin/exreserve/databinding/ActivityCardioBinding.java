/*
 * Exposes the scan hint text view and the toolbar of the activity_cardio layout as typed fields.
 * The inflate overloads create the tree and pass it to bind. bind checks scan_hint_view first and
 * toolbar second, throwing on the first id it cannot find. The fields are final and set only by
 * the private constructor, so every instance refers to views that were found.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

/**
 * Holds the views of the activity_cardio layout, with a LinearLayout root.
 */
public final class ActivityCardioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scanHintView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCardioBinding(@NonNull LinearLayout rootView, @NonNull TextView scanHintView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.scanHintView = scanHintView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root has no parent layout params.
   */
  @NonNull
  public static ActivityCardioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The root is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cardio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardioBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up. For example, if scan_hint_view is missing, the loop stops
    // there and the message names it, even when a toolbar exists.
    int id;
    missingId: {
      id = R.id.scan_hint_view;
      TextView scanHintView = ViewBindings.findChildViewById(rootView, id);
      if (scanHintView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException if the root is not a LinearLayout.
      return new ActivityCardioBinding((LinearLayout) rootView, scanHintView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
