package com.melvalor.android.internal;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.Campaign;
import com.melvalor.android.CampaignHandler;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.SafetyUtil;

/**
 * Shows in-app message campaigns and designer alerts. Everything except showForActivity and
 * resumeMessage asserts the main thread.
 */
class UIManager implements CampaignHandler {
	// data
	private DependencyManager.LazyNonNull<MelvalorImpl> melvalorLazy = DependencyManager.lazyMelvalor();
	@Nullable
	private Context context = DependencyManager.getApplicationContext();
	@NonNull
	private Config config = DependencyManager.getConfig();
	@NonNull
	private ContextImpl contextImpl = DependencyManager.getGlobalContext();
	@NonNull
	private final SafetyUtil.Timer dismissTimer = new SafetyUtil.Timer(SafetyUtil.mainHandler, new SafetyUtil.SafeRunnable() {
		@Override
		public void execute() {
			// Guards against a tick that was already queued when the timer was cancelled.
			if (dismissTimer.isIdle()) return;
			// remove prompt
			dismissAlert();
		}
	});
	@Nullable
	private Alert alert;
	@Nullable
	private InAppMessage inAppMessage;
	private boolean enabled = false;

	private void dismissAlert() {
		dismissTimer.cancel();
		if (alert == null) {
			return;
		}
		alert.dismiss();
		alert = null;
	}

	private void hideMessage(final boolean animateOut, final boolean includeTarget) {
		if (inAppMessage == null) {
			return;
		}
		inAppMessage.dismiss(animateOut);
		if (includeTarget) {
			inAppMessage = null;
		}
	}

	private void showMessage(@NonNull final InAppMessage message) {
		SafetyUtil.assertMainThread();
		// Check custom exit conditions
		if (context == null || !enabled) {
			return;
		}
		// Control group campaigns record an impression but are never displayed, and they do not
		// replace the current message.
		if (message.campaign.isControlGroup()) {
			Logger.log(3000, "UIManager", null, "Tracking impression but not rendering, control group, InAppMessage [",
					message.campaign.getCampaignId(), ":", message.campaign.getExperienceId(), ":", message.campaign.getMessageId(), "]");
			contextImpl.trackImpression(message.campaign);
			return;
		}
		// display new, replacing existing
		hideMessage(true, true);
		inAppMessage = message;
		message.show();
	}

	@Override
	public void handleCampaign(@NonNull final Campaign incomingCampaign) {
		SafetyUtil.assertMainThread();
		if (!enabled) return;
		// run campaign handling guarded by a safe runnable
		new SafetyUtil.SafeRunnable() {
			@Override
			public void execute() {
				// Notes: Determine if we have a valid InAppMessage Campaign.
				if (!(incomingCampaign instanceof CampaignImpl.InAppMessageCampaign)) {
					Logger.log(2000, "UIManager", null, "Ignoring unexpected campaign: ", ((CampaignImpl)incomingCampaign).json.toString());
					return;
				}
				final CampaignImpl.InAppMessageCampaign newCampaign = (CampaignImpl.InAppMessageCampaign) incomingCampaign;
				final InAppMessage inAppMessage = getInAppMessage();
				// A campaign equal to the one already held is ignored, so repeated deliveries do
				// not restart the display.
				if (newCampaign.equals(inAppMessage == null ? null : inAppMessage.campaign)) {
					Logger.log(4000, "UIManager", null, "Ignoring equivalent InAppMessage [",
							newCampaign.getCampaignId(), ":", newCampaign.getExperienceId(), ":", newCampaign.getMessageId(), "], already showing or will show");
					return;
				}
				// instantiate Message
				final InAppMessage message = new InAppMessage(newCampaign);
				showMessage(message); // launch
			}
		}.run();
	}

	@Nullable
	InAppMessage getInAppMessage() {
		SafetyUtil.assertMainThread();
		return this.inAppMessage;
	}

	void reset() {
		SafetyUtil.assertMainThread();
		dismissAlert();
		hideAll();
	}

	void hideAll() {
		SafetyUtil.assertMainThread();
		// dismiss InAppMessage
		hideMessage(true, true);
	}

	void showForActivity(@NonNull Activity activity) {
		InAppMessage.removeFromActivity(activity);
	}

	void resumeMessage() {
		if (this.inAppMessage != null) {
			inAppMessage.show();
		}
	}

	void refresh() {
		SafetyUtil.assertMainThread();
		this.stop();
		melvalorLazy = DependencyManager.lazyMelvalor();
		context = DependencyManager.getApplicationContext();
		config = DependencyManager.getConfig();
		contextImpl = DependencyManager.getGlobalContext();
	}

	void showAlert(@NonNull final String title, @NonNull final String message) {
		SafetyUtil.assertMainThread();
		if (context == null) return; // pointless without context
		// try to use human readable tag
		Logger.log(3000, title.startsWith("Acmecorp ") ? title.substring(9) : title, null, message);
		// dismiss previous alert - ensures that new alert is always shown on screen
		dismissAlert();
		Double time = config.getDouble("designerAlertTime");
		// A missing or non-positive designerAlertTime suppresses the alert, but the previous alert
		// has still been dismissed.
		if (time == null || time <= 0) return;
		// create alert for display on screen
		this.alert = new Alert(title, message);
		// show
		alert.show();
		// set dismissal
		dismissTimer.schedule((long) (time * 1000));
	}

	void start() {
		SafetyUtil.assertMainThread();
		// Enables only while Melvalor is active and this handler is not already enabled.
		if (enabled || !melvalorLazy.get().isActive()) return;
		this.enabled = true;
		// assign as campaign handler
		contextImpl.setCampaignHandler(this, "evg_mn", false);
	}

	void stop() {
		SafetyUtil.assertMainThread();
		// Disables only when Melvalor is no longer active. While it is active, calls such as the
		// one from refresh do nothing.
		if (!enabled || melvalorLazy.get().isActive()) return;
		this.enabled = false;
		// remove any alerts
		dismissAlert();
		// remove any messages
		hideMessage(false, true);
		// remove listener
		contextImpl.setCampaignHandler(null, "evg_mn", false);
	}
}
