/*
 * Wraps a RelativeLayout root and the one Button with id train_search_button inside it; bind is
 * the only way to build an instance and throws a NullPointerException naming the id if the button
 * is absent.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentTrainSearchButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button trainSearchButton;

  private ContentTrainSearchButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button trainSearchButton) {
    this.rootView = rootView;
    this.trainSearchButton = trainSearchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTrainSearchButtonBinding bind(@NonNull View rootView) {
    int id = R.id.train_search_button;
    Button trainSearchButton = ViewBindings.findChildViewById(rootView, id);
    if (trainSearchButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if rootView is not a RelativeLayout.
    return new ContentTrainSearchButtonBinding((RelativeLayout) rootView, trainSearchButton);
  }
}
