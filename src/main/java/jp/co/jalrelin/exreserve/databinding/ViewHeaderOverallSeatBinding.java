/*
 * Wraps a layout whose root is itself a single TextView, so getRoot() and seatText return the same
 * object; inflate builds the view and hands it to bind, which only checks for null and casts.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewHeaderOverallSeatBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView seatText;

  private ViewHeaderOverallSeatBinding(@NonNull TextView rootView, @NonNull TextView seatText) {
    this.rootView = rootView;
    this.seatText = seatText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderOverallSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets parent supply layout params while attachment is left to
    // attachToParent alone.
    View root = inflater.inflate(R.layout.view_header_overall_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderOverallSeatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here, so the only failure is a ClassCastException when the root is
    // not a TextView.
    TextView seatText = (TextView) rootView;

    return new ViewHeaderOverallSeatBinding((TextView) rootView, seatText);
  }
}
