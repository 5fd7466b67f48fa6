/*
 * Binds the view_re_search_train_time layout. inflate creates the tree without attaching and
 * passes its root to bind. bind resolves five child views in a fixed order and builds the binding
 * only when every one is present. The root must be a ConstraintLayout, since it is cast only after
 * all five lookups succeed.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewReSearchTrainTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton helpImageButton;

  @NonNull
  public final TextView startTimeSpinner;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView subtitleStationFrom;

  @NonNull
  public final LinearLayout timeSpinner;

  private ViewReSearchTrainTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton helpImageButton, @NonNull TextView startTimeSpinner,
      @NonNull TextView startTimeText, @NonNull TextView subtitleStationFrom,
      @NonNull LinearLayout timeSpinner) {
    this.rootView = rootView;
    this.helpImageButton = helpImageButton;
    this.startTimeSpinner = startTimeSpinner;
    this.startTimeText = startTimeText;
    this.subtitleStationFrom = subtitleStationFrom;
    this.timeSpinner = timeSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReSearchTrainTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches, and parent only provides layout parameters.
    // Attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_re_search_train_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReSearchTrainTimeBinding bind(@NonNull View rootView) {
    // Lookups run help_image_button, start_time_spinner, start_time_text, subtitle_station_from,
    // then time_spinner, and each assigns id first. A failed check therefore exits with id
    // pointing at that view: a layout lacking only start_time_text reports start_time_text, and
    // the two later views are never searched.
    int id;
    missingId: {
      id = R.id.help_image_button;
      AppCompatImageButton helpImageButton = ViewBindings.findChildViewById(rootView, id);
      if (helpImageButton == null) {
        break missingId;
      }

      id = R.id.start_time_spinner;
      TextView startTimeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (startTimeSpinner == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.subtitle_station_from;
      TextView subtitleStationFrom = ViewBindings.findChildViewById(rootView, id);
      if (subtitleStationFrom == null) {
        break missingId;
      }

      id = R.id.time_spinner;
      // ViewBindings.findChildViewById returns a generic type, so a view of another class under
      // this id fails with ClassCastException at assignment rather than the missing-view error.
      LinearLayout timeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinner == null) {
        break missingId;
      }

      return new ViewReSearchTrainTimeBinding((ConstraintLayout) rootView, helpImageButton,
          startTimeSpinner, startTimeText, subtitleStationFrom, timeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
