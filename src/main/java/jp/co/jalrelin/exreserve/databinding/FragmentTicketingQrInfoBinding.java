/*
 * Binds the ticketing QR information layout: the QR image, a progress bar, a text for failed
 * loading, and several caption and code texts. inflate creates the tree from the layout and hands
 * it to bind. bind finds ten children in a fixed order and builds the binding only when all are
 * present. It only looks views up; visibility and content stay as the layout defines them until
 * the caller changes them.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentTicketingQrInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found and held like every other view; bind does not decide whether it is shown.
   */
  @NonNull
  public final TextView failedLoadingQrText;

  /**
   * Looked up by the short id R.id.progress.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView ticketingQrImage;

  @NonNull
  public final TextView ticketingQrInfoCaution;

  @NonNull
  public final TextView ticketingQrInfoCautionReissue;

  @NonNull
  public final TextView ticketingQrInfoCodeIssue;

  @NonNull
  public final TextView ticketingQrInfoCodeLimit;

  @NonNull
  public final TextView ticketingQrInfoCodeText;

  @NonNull
  public final TextView ticketingQrInfoDescription;

  @NonNull
  public final TextView ticketingQrInfoMemberIdText;

  /**
   * Private; each argument has passed a null check in bind.
   */
  private FragmentTicketingQrInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView failedLoadingQrText, @NonNull ProgressBar progress,
      @NonNull ImageView ticketingQrImage, @NonNull TextView ticketingQrInfoCaution,
      @NonNull TextView ticketingQrInfoCautionReissue, @NonNull TextView ticketingQrInfoCodeIssue,
      @NonNull TextView ticketingQrInfoCodeLimit, @NonNull TextView ticketingQrInfoCodeText,
      @NonNull TextView ticketingQrInfoDescription,
      @NonNull TextView ticketingQrInfoMemberIdText) {
    this.rootView = rootView;
    this.failedLoadingQrText = failedLoadingQrText;
    this.progress = progress;
    this.ticketingQrImage = ticketingQrImage;
    this.ticketingQrInfoCaution = ticketingQrInfoCaution;
    this.ticketingQrInfoCautionReissue = ticketingQrInfoCautionReissue;
    this.ticketingQrInfoCodeIssue = ticketingQrInfoCodeIssue;
    this.ticketingQrInfoCodeLimit = ticketingQrInfoCodeLimit;
    this.ticketingQrInfoCodeText = ticketingQrInfoCodeText;
    this.ticketingQrInfoDescription = ticketingQrInfoDescription;
    this.ticketingQrInfoMemberIdText = ticketingQrInfoMemberIdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   * Otherwise the inflated root is returned detached.
   */
  @NonNull
  public static FragmentTicketingQrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ticketing_qr_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; the cast happens only after all ten lookups succeed.
   */
  @NonNull
  public static FragmentTicketingQrInfoBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Example: if only ticketing_qr_info_code_limit is absent, the six views found before it are
    // discarded. The three after it are never looked up, and the message names
    // ticketing_qr_info_code_limit.
    missingId: {
      id = R.id.failed_loading_qr_text;
      // The generic lookup casts to the local's type here, so a view with this id but another
      // class throws ClassCastException instead of reaching the missing-view path.
      TextView failedLoadingQrText = ViewBindings.findChildViewById(rootView, id);
      if (failedLoadingQrText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ticketing_qr_image;
      ImageView ticketingQrImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketingQrImage == null) {
        break missingId;
      }

      id = R.id.ticketing_qr_info_caution;
      TextView ticketingQrInfoCaution = ViewBindings.findChildViewById(rootView, id);
      if (ticketingQrInfoCaution == null) {
        break missingId;
      }

      id = R.id.ticketing_qr_info_caution_reissue;
      TextView ticketingQrInfoCautionReissue = ViewBindings.findChildViewById(rootView, id);
      if (ticketingQrInfoCautionReissue == null) {
        break missingId;
      }

      id = R.id.ticketing_qr_info_code_issue;
      TextView ticketingQrInfoCodeIssue = ViewBindings.findChildViewById(rootView, id);
      if (ticketingQrInfoCodeIssue == null) {
        break missingId;
      }

      id = R.id.ticketing_qr_info_code_limit;
      TextView ticketingQrInfoCodeLimit = ViewBindings.findChildViewById(rootView, id);
      if (ticketingQrInfoCodeLimit == null) {
        break missingId;
      }

      id = R.id.ticketing_qr_info_code_text;
      TextView ticketingQrInfoCodeText = ViewBindings.findChildViewById(rootView, id);
      if (ticketingQrInfoCodeText == null) {
        break missingId;
      }

      id = R.id.ticketing_qr_info_description;
      TextView ticketingQrInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketingQrInfoDescription == null) {
        break missingId;
      }

      id = R.id.ticketing_qr_info_member_id_text;
      TextView ticketingQrInfoMemberIdText = ViewBindings.findChildViewById(rootView, id);
      if (ticketingQrInfoMemberIdText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share the
      // TextView type, so a swap would still compile.
      return new FragmentTicketingQrInfoBinding((ConstraintLayout) rootView, failedLoadingQrText,
          progress, ticketingQrImage, ticketingQrInfoCaution, ticketingQrInfoCautionReissue,
          ticketingQrInfoCodeIssue, ticketingQrInfoCodeLimit, ticketingQrInfoCodeText,
          ticketingQrInfoDescription, ticketingQrInfoMemberIdText);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
