/*
 * Binds a small notice layout whose LinearLayoutCompat root holds one AppCompatTextView for
 * suspended sections. inflate builds the layout and passes it to bind. bind checks that single
 * child and either returns the binding or throws, naming the missing id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewTrainSuspendedNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView suspendedSections;

  private ViewTrainSuspendedNoticeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView suspendedSections) {
    this.rootView = rootView;
    this.suspendedSections = suspendedSections;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Uses parent only for layout parameters during inflation and adds the view afterwards when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ViewTrainSuspendedNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_train_suspended_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainSuspendedNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.suspended_sections;
      AppCompatTextView suspendedSections = ViewBindings.findChildViewById(rootView, id);
      if (suspendedSections == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new ViewTrainSuspendedNoticeBinding((LinearLayoutCompat) rootView,
          suspendedSections);
    }
    // Reachable only when suspended_sections is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
