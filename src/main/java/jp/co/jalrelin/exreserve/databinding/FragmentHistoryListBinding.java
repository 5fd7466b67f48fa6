/*
 * Binds the views of the fragment_history_list layout, whose root is a ConstraintLayout, to typed
 * fields, including an animation view, a constraint Group and two of the app's own view classes.
 * inflate builds the layout detached, optionally adds it to a parent, and passes the root to bind.
 * bind checks seven children in declaration order and returns an instance holding them all. If one
 * is absent, it throws naming the first missing id. The constructor is private, so a binding
 * exists only after every lookup has succeeded.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.HistoryPeriodView;
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;

public final class FragmentHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyCardMessageTextView;

  @NonNull
  public final RecyclerView historyList;

  /**
   * A LottieAnimationView from the Lottie library. bind only locates it and does not set or start
   * any animation.
   */
  @NonNull
  public final LottieAnimationView historyMessageAnimationView;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references.
   * Changing this field's visibility therefore affects every view it lists in the layout, not just
   * one view.
   */
  @NonNull
  public final Group historyMessageGroup;

  @NonNull
  public final TextView historyMessageTextView;

  @NonNull
  public final HistoryPeriodView historyPeriodView;

  @NonNull
  public final SubTitleView reservedNumberSubtitleView;

  private FragmentHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyCardMessageTextView, @NonNull RecyclerView historyList,
      @NonNull LottieAnimationView historyMessageAnimationView,
      @NonNull Group historyMessageGroup, @NonNull TextView historyMessageTextView,
      @NonNull HistoryPeriodView historyPeriodView,
      @NonNull SubTitleView reservedNumberSubtitleView) {
    this.rootView = rootView;
    this.familyCardMessageTextView = familyCardMessageTextView;
    this.historyList = historyList;
    this.historyMessageAnimationView = historyMessageAnimationView;
    this.historyMessageGroup = historyMessageGroup;
    this.historyMessageTextView = historyMessageTextView;
    this.historyPeriodView = historyPeriodView;
    this.reservedNumberSubtitleView = reservedNumberSubtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns this layout's root rather than the parent, which is
    // what bind requires. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is recorded before its lookup so that a break leaves the failing id available to
      // the error path.
      id = R.id.family_card_message_text_view;
      TextView familyCardMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (familyCardMessageTextView == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_message_animation_view;
      LottieAnimationView historyMessageAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (historyMessageAnimationView == null) {
        break missingId;
      }

      id = R.id.history_message_group;
      // Group must come back as a Group. findChildViewById is generic, so a view of another class
      // under this id fails with ClassCastException at the assignment.
      Group historyMessageGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyMessageGroup == null) {
        break missingId;
      }

      id = R.id.history_message_text_view;
      TextView historyMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyMessageTextView == null) {
        break missingId;
      }

      id = R.id.history_period_view;
      // HistoryPeriodView and SubTitleView are looked up like any other view. The assignment's
      // type is the only check that the layout uses these classes.
      HistoryPeriodView historyPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (historyPeriodView == null) {
        break missingId;
      }

      id = R.id.reserved_number_subtitle_view;
      SubTitleView reservedNumberSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (reservedNumberSubtitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Otherwise a ClassCastException is
      // thrown after all seven children were found.
      return new FragmentHistoryListBinding((ConstraintLayout) rootView, familyCardMessageTextView,
          historyList, historyMessageAnimationView, historyMessageGroup, historyMessageTextView,
          historyPeriodView, reservedNumberSubtitleView);
    }
    // Example: a layout missing history_message_group and reserved_number_subtitle_view reports
    // history_message_group, the fourth check, because execution breaks there before the seventh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
