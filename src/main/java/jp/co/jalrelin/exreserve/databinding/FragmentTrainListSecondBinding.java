/*
 * Builds the holder for the second train list layout, which has a ConstraintLayout root and
 * sixteen required children. The children are plain widgets, custom message and subtitle views,
 * and four nested bindings for included layouts. inflate creates the tree and passes it to bind.
 * bind checks each id in a fixed order and either returns a complete holder or throws for the
 * first one it cannot find. Callers display getRoot and update the screen through the public
 * fields.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.item.DelayTrainMessageView;
import jp.co.jalrelin.exreserve.view.item.OnTimeTrainMessageView;
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;

public final class FragmentTrainListSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final DelayTrainMessageView delayOrDepartedTrainMessage;

  @NonNull
  public final TextView doSelectTrainText;

  /**
   * Nested binding, so the notice layout's inner views are reached through this field rather than
   * looked up again.
   */
  @NonNull
  public final ViewNoticeMessageAttentionOfTimeBinding headerAnnotationDescription;

  @NonNull
  public final LinearLayout headerGuideLayout;

  @NonNull
  public final OnTimeTrainMessageView headerOnTimeTrainMessage;

  /**
   * Nested binding for the scheduled-time help icon layout.
   */
  @NonNull
  public final ViewHeaderHelpIconBinding headerScheduledTimeGuide;

  /**
   * Nested binding for the transfer guide attention icon layout.
   */
  @NonNull
  public final ViewHeaderAttentionIconBinding headerTransferGuideMessage;

  @NonNull
  public final ScrollView noticeScrollView;

  /**
   * Uses the same separator binding type as the train search screen.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding separator;

  @NonNull
  public final LinearLayout trainItemDetail;

  @NonNull
  public final RecyclerView trainListRecyclerView;

  /**
   * Three fields share the SubTitleView type and differ only by id, so each must stay paired with
   * its own id in bind.
   */
  @NonNull
  public final SubTitleView trainListSubtitleTrain1View;

  @NonNull
  public final SubTitleView trainListSubtitleTrain2View;

  @NonNull
  public final SubTitleView trainListSubtitleView;

  @NonNull
  public final Button trainNextButton;

  /**
   * Parameters follow the same order as the lookups in bind. Several share a type (three
   * SubTitleView, two LinearLayout), so the compiler would not catch two arguments being swapped.
   */
  private FragmentTrainListSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomView,
      @NonNull DelayTrainMessageView delayOrDepartedTrainMessage,
      @NonNull TextView doSelectTrainText,
      @NonNull ViewNoticeMessageAttentionOfTimeBinding headerAnnotationDescription,
      @NonNull LinearLayout headerGuideLayout,
      @NonNull OnTimeTrainMessageView headerOnTimeTrainMessage,
      @NonNull ViewHeaderHelpIconBinding headerScheduledTimeGuide,
      @NonNull ViewHeaderAttentionIconBinding headerTransferGuideMessage,
      @NonNull ScrollView noticeScrollView,
      @NonNull ContentHorizontalSeparatorBinding separator,
      @NonNull LinearLayout trainItemDetail,
      @NonNull RecyclerView trainListRecyclerView,
      @NonNull SubTitleView trainListSubtitleTrain1View,
      @NonNull SubTitleView trainListSubtitleTrain2View,
      @NonNull SubTitleView trainListSubtitleView,
      @NonNull Button trainNextButton) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.delayOrDepartedTrainMessage = delayOrDepartedTrainMessage;
    this.doSelectTrainText = doSelectTrainText;
    this.headerAnnotationDescription = headerAnnotationDescription;
    this.headerGuideLayout = headerGuideLayout;
    this.headerOnTimeTrainMessage = headerOnTimeTrainMessage;
    this.headerScheduledTimeGuide = headerScheduledTimeGuide;
    this.headerTransferGuideMessage = headerTransferGuideMessage;
    this.noticeScrollView = noticeScrollView;
    this.separator = separator;
    this.trainItemDetail = trainItemDetail;
    this.trainListRecyclerView = trainListRecyclerView;
    this.trainListSubtitleTrain1View = trainListSubtitleTrain1View;
    this.trainListSubtitleTrain2View = trainListSubtitleTrain2View;
    this.trainListSubtitleView = trainListSubtitleView;
    this.trainNextButton = trainNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainListSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the view is not attached yet.
    View root = inflater.inflate(R.layout.fragment_train_list_second, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainListSecondBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips the constructor and lands on the error lines, where id
    // still names the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.bottom_view;
      RelativeLayout bottomView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.delay_or_departed_train_message;
      // A view found under this id but of a different class throws ClassCastException instead of
      // the missing-view error.
      DelayTrainMessageView delayOrDepartedTrainMessage = (DelayTrainMessageView) ViewBindings.findChildViewById(rootView, id);
      if (delayOrDepartedTrainMessage == null) {
        break missingId;
      }

      id = R.id.do_select_train_text;
      TextView doSelectTrainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doSelectTrainText == null) {
        break missingId;
      }

      id = R.id.header_annotation_description;
      View headerAnnotationDescription = ViewBindings.findChildViewById(rootView, id);
      if (headerAnnotationDescription == null) {
        break missingId;
      }
      // Binding the included layout here validates its own children at once, so a failure inside
      // it surfaces before any later top-level view is checked.
      ViewNoticeMessageAttentionOfTimeBinding binding_headerAnnotationDescription = ViewNoticeMessageAttentionOfTimeBinding.bind(headerAnnotationDescription);

      id = R.id.header_guide_layout;
      LinearLayout headerGuideLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerGuideLayout == null) {
        break missingId;
      }

      id = R.id.header_on_time_train_message;
      OnTimeTrainMessageView headerOnTimeTrainMessage = (OnTimeTrainMessageView) ViewBindings.findChildViewById(rootView, id);
      if (headerOnTimeTrainMessage == null) {
        break missingId;
      }

      id = R.id.header_scheduled_time_guide;
      View headerScheduledTimeGuide = ViewBindings.findChildViewById(rootView, id);
      if (headerScheduledTimeGuide == null) {
        break missingId;
      }
      // Binds the help icon layout as soon as its root is found, with the same early failure if
      // its children are absent.
      ViewHeaderHelpIconBinding binding_headerScheduledTimeGuide = ViewHeaderHelpIconBinding.bind(headerScheduledTimeGuide);

      id = R.id.header_transfer_guide_message;
      View headerTransferGuideMessage = ViewBindings.findChildViewById(rootView, id);
      if (headerTransferGuideMessage == null) {
        break missingId;
      }
      // Binds the attention icon layout as soon as its root is found.
      ViewHeaderAttentionIconBinding binding_headerTransferGuideMessage = ViewHeaderAttentionIconBinding.bind(headerTransferGuideMessage);

      id = R.id.notice_scroll_view;
      ScrollView noticeScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (noticeScrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // Binds the separator layout; its root id is separator.
      ContentHorizontalSeparatorBinding binding_separator = ContentHorizontalSeparatorBinding.bind(separator);

      id = R.id.train_item_detail;
      LinearLayout trainItemDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trainItemDetail == null) {
        break missingId;
      }

      id = R.id.train_list_recycler_view;
      RecyclerView trainListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (trainListRecyclerView == null) {
        break missingId;
      }

      // These three subtitle lookups differ only in id; each result must go to the matching
      // constructor argument.
      id = R.id.train_list_subtitle_train1_view;
      SubTitleView trainListSubtitleTrain1View = (SubTitleView) ViewBindings.findChildViewById(rootView, id);
      if (trainListSubtitleTrain1View == null) {
        break missingId;
      }

      id = R.id.train_list_subtitle_train2_view;
      SubTitleView trainListSubtitleTrain2View = (SubTitleView) ViewBindings.findChildViewById(rootView, id);
      if (trainListSubtitleTrain2View == null) {
        break missingId;
      }

      id = R.id.train_list_subtitle_view;
      SubTitleView trainListSubtitleView = (SubTitleView) ViewBindings.findChildViewById(rootView, id);
      if (trainListSubtitleView == null) {
        break missingId;
      }

      id = R.id.train_next_button;
      Button trainNextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (trainNextButton == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root must also be a ConstraintLayout or
      // the cast fails here.
      return new FragmentTrainListSecondBinding((ConstraintLayout) rootView, bottomView,
          delayOrDepartedTrainMessage, doSelectTrainText, binding_headerAnnotationDescription,
          headerGuideLayout, headerOnTimeTrainMessage, binding_headerScheduledTimeGuide,
          binding_headerTransferGuideMessage, noticeScrollView, binding_separator, trainItemDetail,
          trainListRecyclerView, trainListSubtitleTrain1View, trainListSubtitleTrain2View,
          trainListSubtitleView, trainNextButton);
    }
    // For example, if the next button alone is missing, id is R.id.train_next_button and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
