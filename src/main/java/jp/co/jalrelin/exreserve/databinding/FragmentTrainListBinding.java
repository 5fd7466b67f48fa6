/*
 * Builds the train list screen's view holder from a layout whose root is a ConstraintLayout, with
 * typed references to four required children. inflate creates the view tree and passes it to bind.
 * bind looks up each child by id and either returns a finished holder or throws, so no instance
 * exists with a reference unset. Callers show getRoot and work through the public fields.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.ReSearchTrainTimeView;
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;

public final class FragmentTrainListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a nested binding rather than a raw view, so the checkbox layout's own children are
   * reached through it.
   */
  @NonNull
  public final ViewCheckboxHiddenTrainInfoBinding checkboxHiddenTrainInfo;

  @NonNull
  public final ReSearchTrainTimeView startTrainTimeView;

  @NonNull
  public final RecyclerView trainListRecyclerView;

  @NonNull
  public final SubTitleView trainListSubtitleView;

  private FragmentTrainListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCheckboxHiddenTrainInfoBinding checkboxHiddenTrainInfo,
      @NonNull ReSearchTrainTimeView startTrainTimeView,
      @NonNull RecyclerView trainListRecyclerView,
      @NonNull SubTitleView trainListSubtitleView) {
    this.rootView = rootView;
    this.checkboxHiddenTrainInfo = checkboxHiddenTrainInfo;
    this.startTrainTimeView = startTrainTimeView;
    this.trainListRecyclerView = trainListRecyclerView;
    this.trainListSubtitleView = trainListSubtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_train_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks to one shared error path, and id still holds the id that was not
    // found.
    missingId: {
      id = R.id.checkbox_hidden_train_info;
      View checkboxHiddenTrainInfo = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHiddenTrainInfo == null) {
        break missingId;
      }
      // The nested layout is bound at once, so a child missing inside it fails here, before the
      // later top-level lookups.
      ViewCheckboxHiddenTrainInfoBinding binding_checkboxHiddenTrainInfo = ViewCheckboxHiddenTrainInfoBinding.bind(checkboxHiddenTrainInfo);

      id = R.id.start_train_time_view;
      // A view with this id but of another class raises ClassCastException, not the missing-view
      // error.
      ReSearchTrainTimeView startTrainTimeView = (ReSearchTrainTimeView) ViewBindings.findChildViewById(rootView, id);
      if (startTrainTimeView == null) {
        break missingId;
      }

      id = R.id.train_list_recycler_view;
      RecyclerView trainListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (trainListRecyclerView == null) {
        break missingId;
      }

      id = R.id.train_list_subtitle_view;
      SubTitleView trainListSubtitleView = (SubTitleView) ViewBindings.findChildViewById(rootView, id);
      if (trainListSubtitleView == null) {
        break missingId;
      }

      // The root cast also requires the layout's top view to be a ConstraintLayout.
      return new FragmentTrainListBinding((ConstraintLayout) rootView,
          binding_checkboxHiddenTrainInfo, startTrainTimeView, trainListRecyclerView,
          trainListSubtitleView);
    }
    // For example, if only the RecyclerView is absent, id is R.id.train_list_recycler_view and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
