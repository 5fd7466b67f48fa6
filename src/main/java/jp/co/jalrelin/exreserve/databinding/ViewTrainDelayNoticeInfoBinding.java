/*
 * Binds the view_train_delay_notice_info layout, a LinearLayout root with four InfoItemView
 * children. bind finds each child by its train_delay_info_ id and passes the four views to the
 * constructor. The constructor stores each view under two names: a short field and a field
 * carrying the trainDelayInfo prefix. For example, binding.timing and binding.trainDelayInfoTiming
 * refer to the same object, so changing one changes what the other shows.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.info.InfoItemView;

public final class ViewTrainDelayNoticeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InfoItemView delayTime;

  @NonNull
  public final InfoItemView pushNotification;

  @NonNull
  public final InfoItemView smsNotification;

  @NonNull
  public final InfoItemView timing;

  /**
   * Refers to the same object as delayTime, set in the constructor; the same pairing holds for the
   * other three prefixed fields.
   */
  @NonNull
  public final InfoItemView trainDelayInfoDelayTime;

  @NonNull
  public final InfoItemView trainDelayInfoPushNotification;

  @NonNull
  public final InfoItemView trainDelayInfoSmsNotification;

  @NonNull
  public final InfoItemView trainDelayInfoTiming;

  /**
   * Takes only four views; the four prefixed fields are filled from these rather than passed
   * separately.
   */
  private ViewTrainDelayNoticeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull InfoItemView delayTime, @NonNull InfoItemView pushNotification,
      @NonNull InfoItemView smsNotification, @NonNull InfoItemView timing) {
    this.rootView = rootView;
    this.delayTime = delayTime;
    this.pushNotification = pushNotification;
    this.smsNotification = smsNotification;
    this.timing = timing;
    // These alias assignments must come after the four assignments above, because Java rejects
    // reading a final field before it has been assigned.
    this.trainDelayInfoDelayTime = this.delayTime;
    this.trainDelayInfoPushNotification = this.pushNotification;
    this.trainDelayInfoSmsNotification = this.smsNotification;
    this.trainDelayInfoTiming = this.timing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainDelayNoticeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; it is added to parent below only on request, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.view_train_delay_notice_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainDelayNoticeInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the error path names the exact child that was missing.
    int id;
    missingId: {
      // The ids carry the train_delay_info_ prefix while the short fields drop it, so searching
      // the layout for delayTime finds nothing; look for train_delay_info_delay_time instead.
      id = R.id.train_delay_info_delay_time;
      InfoItemView delayTime = ViewBindings.findChildViewById(rootView, id);
      if (delayTime == null) {
        break missingId;
      }

      id = R.id.train_delay_info_push_notification;
      InfoItemView pushNotification = ViewBindings.findChildViewById(rootView, id);
      if (pushNotification == null) {
        break missingId;
      }

      id = R.id.train_delay_info_sms_notification;
      InfoItemView smsNotification = ViewBindings.findChildViewById(rootView, id);
      if (smsNotification == null) {
        break missingId;
      }

      id = R.id.train_delay_info_timing;
      InfoItemView timing = ViewBindings.findChildViewById(rootView, id);
      if (timing == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // four children were found.
      return new ViewTrainDelayNoticeInfoBinding((LinearLayout) rootView, delayTime,
          pushNotification, smsNotification, timing);
    }
    // Converts the missing child's id into its resource name and reports it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
