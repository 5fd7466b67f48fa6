/*
 * Binds the fragment_push_notification_history_list layout: a LinearLayout root holding a
 * RecyclerView and an included view wrapped by ViewPushNotificationHistoryListEmptyBinding.
 * inflate builds the tree and calls bind. bind finds the RecyclerView first, then the included
 * view, wraps the latter in its nested binding and stores both, or throws a NullPointerException
 * naming the first missing id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentPushNotificationHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields are always set; bind does not choose between the list and the included view, and
   * it sets no visibility on either.
   */
  @NonNull
  public final RecyclerView pushNotificationRecyclerView;

  @NonNull
  public final ViewPushNotificationHistoryListEmptyBinding viewPushNotificationHistoryListEmpty;

  private FragmentPushNotificationHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pushNotificationRecyclerView,
      @NonNull ViewPushNotificationHistoryListEmptyBinding viewPushNotificationHistoryListEmpty) {
    this.rootView = rootView;
    this.pushNotificationRecyclerView = pushNotificationRecyclerView;
    this.viewPushNotificationHistoryListEmpty = viewPushNotificationHistoryListEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushNotificationHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attach stays false; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_push_notification_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushNotificationHistoryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Example: if push_notification_recycler_view is found but
    // view_push_notification_history_list_empty is not, the break leaves id at the latter and no
    // nested binding is built.
    missingId: {
      id = R.id.push_notification_recycler_view;
      RecyclerView pushNotificationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_push_notification_history_list_empty;
      View viewPushNotificationHistoryListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewPushNotificationHistoryListEmpty == null) {
        break missingId;
      }
      ViewPushNotificationHistoryListEmptyBinding binding_viewPushNotificationHistoryListEmpty = ViewPushNotificationHistoryListEmptyBinding.bind(viewPushNotificationHistoryListEmpty);

      return new FragmentPushNotificationHistoryListBinding((LinearLayout) rootView,
          pushNotificationRecyclerView, binding_viewPushNotificationHistoryListEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
