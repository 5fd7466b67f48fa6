/*
 * Builds the dashboard screen from state passed in fragment arguments. newInstance packs view
 * models, credential type, error type, a push-check flag and optional ad info into a Bundle, and
 * lazy properties read them back. init runs from onViewCreated and fills each section of the
 * binding, then wires the ad buttons and banners. Taps are logged through logEvent as
 * select_content events and then forwarded to the host through OnDashBoardListener. The tutorial
 * balloons and the bell animation share the notificationChecked and pendingNotificationCheck
 * flags, so the bell can play after the tutorial whichever of the two finishes first.
 */
package jp.co.jalrelin.exreserve.fragment.dashboard

import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.OnBalloonDismissListener

import java.util.Locale

import jp.co.jalrelin.exreserve.databinding.FragmentDashboardBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.formatDate
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.openUrl
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.manager.MelvalorAdInfo
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.manager.UpdateManager
import jp.co.jalrelin.exreserve.model.ExternalLink
import jp.co.jalrelin.exreserve.model.Information
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketState
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.util.BalloonUtils
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.util.StringUtil
import jp.co.jalrelin.exreserve.view.adapter.InformationListAdapter
import jp.co.jalrelin.exreserve.viewmodel.menu.AdControlViewModel
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel

class DashBoardFragment: BaseFragment() {
	/**
	 * Holds the binding from onCreateView until onDestroyView. The binding getter force-unwraps
	 * it, so any access outside that window, such as a late callback, throws.
	 */
	private var _binding: FragmentDashboardBinding? = null
	private val binding: FragmentDashboardBinding
		get() = _binding!!

	/**
	 * Each argument is read and cast on first access. The menu, reserve-list, credential and
	 * error-type casts are non-null, so a missing key fails at first use. The ad and push view
	 * models may be null.
	 */
	private val menuViewModel: MenuViewModel by lazy { arguments?.getSerializable(ARG_MENU_VIEW_MODEL) as MenuViewModel }
	private val reserveListViewModel: ReserveListViewModel by lazy { arguments?.getSerializable(ARG_RESERVE_LIST_VIEW_MODEL) as ReserveListViewModel }
	private val adViewModel: AdControlViewModel? by lazy { arguments?.getSerializable(ARG_AD_CONTROL_VIEW_MODEL) as AdControlViewModel? }
	private val pushNotificationHistoryInfoViewModel: PushNotificationHistoryInfoViewModel? by lazy { arguments?.getSerializable(ARG_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL) as PushNotificationHistoryInfoViewModel? }
	private val credentialType: CredentialType by lazy { arguments?.getSerializable(ARG_CREDENTIAL_TYPE) as CredentialType }
	private val extraErrorType: ExtraErrorType by lazy { arguments?.getSerializable(ARG_EXTRA_ERROR_TYPE) as ExtraErrorType }

	/**
	 * Set in onAttach only when the host implements the interface. Otherwise every ?. callback
	 * below does nothing.
	 */
	private var listener: OnDashBoardListener? = null
	private var animationView: LottieAnimationView? = null
	/**
	 * Becomes true once onCreateOptionsMenu has run the notification check. After that,
	 * onTutorialDismissed does its own check instead of deferring.
	 */
	private var notificationChecked: Boolean = false
	/**
	 * Set by onTutorialDismissed when the tutorial ends before the menu check has run. The menu
	 * setup then decides whether to play the bell.
	 */
	private var pendingNotificationCheck: Boolean = false

	/**
	 * Callbacks the host implements. onClickReservation gets null from the reserve button and a
	 * saved search's sortIndex from the saved-search rows.
	 */
	interface OnDashBoardListener {
		fun onAccountClick()
		fun onPushNotificationHistoryClick()
		fun onMaasLinkSelected()
		fun onTripLinkSelected()
		fun onSearchHeaderClick()
		fun onInformationListMoreClick()
		fun onInformationSelected(information: Information)
		fun onReservationListSelected()
		fun onTopInformationSelected()
		fun onClickReservation(sortIndex: Int? = null)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is OnDashBoardListener) {
			listener = context
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without this, onCreateOptionsMenu is never called and the bell item and its animation
		// view never exist.
		setHasOptionsMenu(true)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)

		inflater.inflate(R.menu.menu_dashboard, menu)

		// バッジ付きのアイコンのメニューを設定する
		val item = menu.findItem(R.id.action_push_notification_history_list)
		// getBoolean returns false for a missing key and also for a null value, which newInstance
		// can store because its parameter is a nullable Boolean.
		val shouldCheckPushNotificationControl = arguments?.getBoolean(ARG_SHOULD_CHECK_PUSH_NOTIFICATION_CONTROL) ?: false
		// Kept in a field so onTutorialDismissed can play it later. If the action view has no such
		// child, the whole block is skipped, including the click wiring and setting
		// notificationChecked.
		animationView = item.actionView?.findViewById<LottieAnimationView>(R.id.animation_view)?.apply {
			setAnimation("ani_notification.json")
			if (shouldCheckPushNotificationControl) {
				val service = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

				// NotificationManager.activeNotifications lists the notifications this app
				// currently shows.
				val hasNotifications = !service.activeNotifications.isNullOrEmpty()

				if (hasNotifications) {
					// The push view model is force-unwrapped here, so a caller that sets the check
					// flag must also pass that view model.
					if (pushNotificationHistoryInfoViewModel!!.historyCount == 0) {
						// すべての履歴が削除されている場合は、表示されている通知をすべて削除する
						service.cancelAll()
					}
				}

				// Handles the case where the tutorial finished first. Example: pending is true,
				// two notifications are shown and historyCount is 3, so the bell plays now. With
				// historyCount 0, cancelAll has already run and nothing plays.
				if (pendingNotificationCheck && hasNotifications) {
					if (pushNotificationHistoryInfoViewModel!!.historyCount >= 1) {
						playAnimation()
					}
				}

				notificationChecked = true
			}

			// A custom action view takes the click itself, so the tap is forwarded by hand to
			// reach onOptionsItemSelected.
			setOnClickListener {
				onOptionsItemSelected(item)
			}
		}
	}
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentDashboardBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Releasing the binding drops references to the destroyed views. Any later use of binding
		// throws.
		_binding = null
	}
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when(item.itemId) {
			R.id.action_account -> {
				listener?.onAccountClick()
			}
			R.id.action_push_notification_history_list -> {
				listener?.onPushNotificationHistoryClick()
			}
		}
		// Returns true for every id, including unmatched ones, so no item falls through to the
		// default handling.
		return true
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		init()
	}

	/**
	 * ダッシュボードのチュートリアルが終了した場合に呼び出される
	 */
	fun onTutorialDismissed() {
		// Both balloon dismiss listeners call this. Dismissing the reservation balloon also opens
		// the link balloon, whose dismissal calls this again, so it can run twice in one tutorial.
		// When the push flag is false, notificationChecked stays false and each call only sets
		// pendingNotificationCheck.
		if (notificationChecked) {
			// onCreateOptionsMenuでのPush通知の確認(notificationChecked = true）が行われた場合のみ、ここで未読確認をする
			if (arguments?.getBoolean(ARG_SHOULD_CHECK_PUSH_NOTIFICATION_CONTROL) == true) {
				// Needs an attached fragment. With a null context, the non-null cast throws.
				val service = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

				val hasUnreadNotifications =
					!service.activeNotifications.isNullOrEmpty() && pushNotificationHistoryInfoViewModel!!.historyCount >= 1

				if (hasUnreadNotifications) {
					animationView?.playAnimation()
				}
			}
		} else {
			// onCreateOptionsMenuでの通知の確認が行われていない場合
			pendingNotificationCheck = true
		}
	}

	/**
	 * 広告バナーをバインドする
	 */
	fun bindAdBanners(adsInfo: Array<MelvalorAdInfo>) {
		// Array slots 0 to 2 feed banners 1 to 3. getOrNull turns a missing slot into null, which
		// hides that banner. Example: two entries hide banner 3, and entries past the third are
		// ignored. Each banner also needs its adViewModel display flag, and the method touches
		// binding, so the view must exist.
		updateRecommendBanner(binding.recommendBanner1, adsInfo.getOrNull(0), adViewModel != null && adViewModel!!.isRecommendDisplayed1)
		updateRecommendBanner(binding.recommendBanner2, adsInfo.getOrNull(1), adViewModel != null && adViewModel!!.isRecommendDisplayed2)
		updateRecommendBanner(binding.recommendBanner3, adsInfo.getOrNull(2), adViewModel != null && adViewModel!!.isRecommendDisplayed3)
	}

	/**
	 * With no ad view model, all three flags default to false: both link buttons are disabled and
	 * the portal row is hidden.
	 */
	private fun updateAdButtons() {
		val maasLinkDisplayed = adViewModel?.isMaasLinkDisplayed ?: false
		val portalLinkExists = adViewModel?.hasPortalLink ?: false
		val tripLinkDisplayed = adViewModel?.isTripLinkDisplayed ?: false

		binding.contentDashboardReservationAndLinks.maasLinkButton.run {
			// The when is an expression over LocalizeLanguage, so JAPANESE and ENGLISH are its
			// only cases. The image is picked by language and enabled state.
			isEnabled = maasLinkDisplayed
			setImageResource(
				when (LocalizeLanguageManager.getLocalizeLanguage()) {
					LocalizeLanguage.JAPANESE -> if (isEnabled) R.drawable.button_search_02_normal_jp else R.drawable.button_search_02_disabled_jp
					LocalizeLanguage.ENGLISH -> if (isEnabled) R.drawable.button_search_02_normal_en else R.drawable.button_search_02_disabled_en
				}
			)

			// Only an enabled button gets a click listener and raised elevation. A disabled one
			// lies flat at 0 elevation.
			if (isEnabled) {
				setOnClickListener {
					// The analytics item id depends on the credential. EXPRESS_RESERVE and J_WEST
					// use jp. SMART_EX uses orId when isForeignAndroid() is true, otherwise
					// smartEx. itemId is force-unwrapped, so these constants must define one.
					when (credentialType) {
						CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
							logEvent(
								SELECT_CONTENT,
								bundleOf(
									CONTENT_TYPE to AnalyticsConstants.TOUCH_DASHBOARD_MAAS_LINK.label,
									ITEM_ID to AnalyticsConstants.TOUCH_DASHBOARD_MAAS_LINK.itemId!!.jp
								))
						}
						CredentialType.SMART_EX -> {
							if (isForeignAndroid()) {
								logEvent(
									SELECT_CONTENT,
									bundleOf(
										CONTENT_TYPE to AnalyticsConstants.TOUCH_DASHBOARD_MAAS_LINK.label,
										ITEM_ID to AnalyticsConstants.TOUCH_DASHBOARD_MAAS_LINK.itemId!!.orId
									))
							} else {
								logEvent(
									SELECT_CONTENT,
									bundleOf(
										CONTENT_TYPE to AnalyticsConstants.TOUCH_DASHBOARD_MAAS_LINK.label,
										ITEM_ID to AnalyticsConstants.TOUCH_DASHBOARD_MAAS_LINK.itemId!!.smartEx
									))
							}
						}
					}
					listener?.onMaasLinkSelected()
				}
				elevation = resources.getDimensionPixelSize(R.dimen.elevation_2dp).toFloat()
			} else {
				elevation = 0f
			}
		}

		binding.contentDashboardReservationAndLinks.tripLinkButton.run {
			// Same rules as the MaaS button: the trip flag drives enabled state, image, listener
			// and elevation.
			isEnabled = tripLinkDisplayed
			setImageResource(
				when (LocalizeLanguageManager.getLocalizeLanguage()) {
					LocalizeLanguage.JAPANESE -> if (isEnabled) R.drawable.button_search_03_normal_jp else R.drawable.button_search_03_disabled_jp
					LocalizeLanguage.ENGLISH -> if (isEnabled) R.drawable.button_search_03_normal_en else R.drawable.button_search_03_disabled_en
				}
			)

			if (isEnabled) {
				setOnClickListener {
					when (credentialType) {
						CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
							logEvent(
								SELECT_CONTENT,
								bundleOf(
									CONTENT_TYPE to AnalyticsConstants.TOUCH_DASHBOARD_TRIP_LINK.label,
									ITEM_ID to AnalyticsConstants.TOUCH_DASHBOARD_TRIP_LINK.itemId!!.jp
								))
						}
						CredentialType.SMART_EX -> {
							if (isForeignAndroid()) {
								logEvent(
									SELECT_CONTENT,
									bundleOf(
										CONTENT_TYPE to AnalyticsConstants.TOUCH_DASHBOARD_TRIP_LINK.label,
										ITEM_ID to AnalyticsConstants.TOUCH_DASHBOARD_TRIP_LINK.itemId!!.orId
									))
							} else {
								logEvent(
									SELECT_CONTENT,
									bundleOf(
										CONTENT_TYPE to AnalyticsConstants.TOUCH_DASHBOARD_TRIP_LINK.label,
										ITEM_ID to AnalyticsConstants.TOUCH_DASHBOARD_TRIP_LINK.itemId!!.smartEx
									))
							}
						}
					}
					listener?.onTripLinkSelected()
				}
				elevation = resources.getDimensionPixelSize(R.dimen.elevation_2dp).toFloat()
			} else {
				elevation = 0f
			}
		}

		binding.contentDashboardPortalSiteLink.root.apply {
			// The click handler below is attached only when the row is made visible.
			visibility = if (portalLinkExists) View.VISIBLE else View.GONE
			if (visibility == View.VISIBLE) {
				setOnClickListener {
					when (credentialType) {
						CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
							logEvent(
								SELECT_CONTENT,
								bundleOf(
									CONTENT_TYPE to AnalyticsConstants.TOUCH_DASHBOARD_PORTAL_LINK.label,
									ITEM_ID to AnalyticsConstants.TOUCH_DASHBOARD_PORTAL_LINK.itemId!!.jp
								))
						}
						CredentialType.SMART_EX -> {
							if (isForeignAndroid()) {
								logEvent(
									SELECT_CONTENT,
									bundleOf(
										CONTENT_TYPE to AnalyticsConstants.TOUCH_DASHBOARD_PORTAL_LINK.label,
										ITEM_ID to AnalyticsConstants.TOUCH_DASHBOARD_PORTAL_LINK.itemId!!.orId
									))
							} else {
								logEvent(
									SELECT_CONTENT,
									bundleOf(
										CONTENT_TYPE to AnalyticsConstants.TOUCH_DASHBOARD_PORTAL_LINK.label,
										ITEM_ID to AnalyticsConstants.TOUCH_DASHBOARD_PORTAL_LINK.itemId!!.smartEx
									))
							}
						}
					}
					// The portal link click is only reachable when hasPortalLink was true, which
					// required a non-null ad view model.
					openUrl(adViewModel!!.portalLink)
				}
			}
		}
	}

	/**
	 * Runs once per view creation. isAlertVisible is computed before the saved-search block and
	 * the reserve button because both depend on it. Ad buttons and banners are bound last.
	 */
	private fun init() {
		binding.contentDashboardTopInformation.topInformationLayout.apply {
			val topInformation = menuViewModel.topInformation
			// Without top information the row is hidden and gets no click listener.
			if (topInformation != null) {
				binding.contentDashboardTopInformation.topInformationTitleText.text = topInformation.title
				setOnClickListener {
					listener?.onTopInformationSelected()
				}
			} else {
				visibility = View.GONE
			}
		}

		binding.contentDashboardInformation.informationRecyclerView.let { recyclerView ->
			val hasInformation = menuViewModel.informationList.isNotEmpty()
			if (hasInformation) {
				binding.contentDashboardInformation.informationLayout.visibility = View.VISIBLE
				recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
				// take(4) caps the list at four rows. Example: ten items show the first four, and
				// the more button leads to the rest. An empty list hides the whole section.
				InformationListAdapter(
					menuViewModel.informationList.take(4),
					R.layout.list_dashboard_information_item,
					true
				).also {
					it.setOnItemClickListener { _, information ->
						listener?.onInformationSelected(information)
					}
					recyclerView.adapter = it
				}
			} else {
				binding.contentDashboardInformation.informationLayout.visibility = View.GONE
			}
		}

		binding.contentDashboardInformation.informationTitleText.text = getString(StringUtil.getInformationTitleResId())

		binding.contentDashboardInformation.informationMoreButton.setOnClickListener {
			logEvent(
				SELECT_CONTENT,
				bundleOf(CONTENT_TYPE to AnalyticsConstants.TOUCH_INFORMATION_LIST.label)
			)
			listener?.onInformationListMoreClick()
		}

		binding.contentDashboardServiceStatus.trafficInfoButton.setOnClickListener {
			showTrafficInfoDialog()
		}

		// アラート用のバー
		val isAlertVisible = (
				(ExtraErrorType.CREDIT_CARD_EXPIRED == extraErrorType)
				|| (ExtraErrorType.RESERVATION_LIMIT == extraErrorType)
				)
		// Only CREDIT_CARD_EXPIRED and RESERVATION_LIMIT show the bar. For any other type the bar
		// is hidden and the message text is left as is.
		binding.dashbpardAlertLayout.visibility = if (isAlertVisible) View.VISIBLE else View.GONE
		// 適合するエラータイプによってテキストを変更する
		if(ExtraErrorType.CREDIT_CARD_EXPIRED == extraErrorType) {
			binding.dashboardAlertMessageText.text = getString(R.string.expired_message)
		}else if(ExtraErrorType.RESERVATION_LIMIT == extraErrorType) {
			binding.dashboardAlertMessageText.text = getString(R.string.limit_message)
		}

		// よく使う検索条件
		val searches = DatabaseManager.loadSearches()
		binding.contentDashboardSearchFromSavedCondition.apply {
			root.apply {
				// Saved searches are shown only without an alert, when isReserveDisplayed is true and at
				// least one search exists.
				visibility = if (!isAlertVisible && menuViewModel.isReserveDisplayed && !searches.isEmpty()) View.VISIBLE else View.GONE
				// Visibility here already requires a non-empty list, so inside this branch the
				// more button and the first row are always shown. The second row needs at least
				// two searches: with exactly one search, only the first row appears. Entries may
				// be null, which gives a null name and a null sortIndex.
				if (visibility == View.VISIBLE) {
					searchMoreButton.apply {
						visibility = if (!searches.isEmpty()) View.VISIBLE else View.GONE
						setOnClickListener {
							listener?.onSearchHeaderClick()
						}
					}

					firstSearchText.apply {
						if (!searches.isEmpty()) {
							val search = searches[0]
							text = search?.name
							setOnClickListener {
								// Passes the saved search's sortIndex so the host can open that
								// particular search.
								listener?.onClickReservation(search?.sortIndex)
							}
							visibility = View.VISIBLE
						} else {
							visibility = View.GONE
						}
					}

					// 2つ目のよく使う検索条件
					secondSearchText.apply {
						if (searches.size > 1) {
							val search = searches[1]
							text = search?.name
							setOnClickListener {
								listener?.onClickReservation(search?.sortIndex)
							}
							visibility = View.VISIBLE
						} else {
							visibility = View.GONE
						}
					}
				}
			}
		}

		// 予約検索ボタン
		binding.contentDashboardReservationAndLinks.reserveButton.run {
			// The reserve button follows the same rule as saved searches: isReserveDisplayed must be true
			// and no alert bar may be shown.
			isEnabled = menuViewModel.isReserveDisplayed && !isAlertVisible
			// Same language and enabled-state image choice as the link buttons, using the
			// search_01 drawables.
			setImageResource(
				when (LocalizeLanguageManager.getLocalizeLanguage()) {
					LocalizeLanguage.JAPANESE -> if (isEnabled) R.drawable.button_search_01_normal_jp else R.drawable.button_search_01_disabled_jp
					LocalizeLanguage.ENGLISH -> if (isEnabled) R.drawable.button_search_01_normal_en else R.drawable.button_search_01_disabled_en
				}
			)

			if (isEnabled) {
				setOnClickListener {
					when (credentialType) {
						CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
							logEvent(
								SELECT_CONTENT,
								bundleOf(
									CONTENT_TYPE to AnalyticsConstants.TOUCH_DASHBOARD_RESERVE.label,
									ITEM_ID to AnalyticsConstants.TOUCH_DASHBOARD_RESERVE.itemId!!.jp
								))
						}
						CredentialType.SMART_EX -> {
							if (isForeignAndroid()) {
								logEvent(
									SELECT_CONTENT,
									bundleOf(
										CONTENT_TYPE to AnalyticsConstants.TOUCH_DASHBOARD_RESERVE.label,
										ITEM_ID to AnalyticsConstants.TOUCH_DASHBOARD_RESERVE.itemId!!.orId
									))
							} else {
								logEvent(
									SELECT_CONTENT,
									bundleOf(
										CONTENT_TYPE to AnalyticsConstants.TOUCH_DASHBOARD_RESERVE.label,
										ITEM_ID to AnalyticsConstants.TOUCH_DASHBOARD_RESERVE.itemId!!.smartEx
									))
							}
						}
					}
					listener?.onClickReservation()
				}
				elevation = resources.getDimensionPixelSize(R.dimen.elevation_2dp).toFloat()
			} else {
				elevation = 0f
			}
		}

		binding.contentDashboardReservationList.reservationListLayout.apply {
			// The summary shows only when isShowNotice is true. The count text is the number of
			// tickets in reserveListViewModel.
			visibility = if (menuViewModel.isShowNotice) View.VISIBLE else View.GONE
			if (visibility == View.VISIBLE) {
				binding.contentDashboardReservationList.reservationCountText.text =
					reserveListViewModel.tickets.size.toString()
				setOnClickListener {
					logEvent(
						SELECT_CONTENT,
						bundleOf(CONTENT_TYPE to AnalyticsConstants.TOUCH_RESERVATION_LIST.label)
					)
					listener?.onReservationListSelected()
				}
				// Must come after setOnClickListener, because setting a listener makes the view
				// clickable. Setting this afterwards keeps the row unclickable when there are no
				// tickets.
				isClickable = reserveListViewModel.hasTickets
			}
		}

		// INVISIBLE rather than GONE, so the head button keeps its space in the layout when there
		// are no tickets.
		binding.contentDashboardReservationList.reservationListHeadButton.visibility = if (reserveListViewModel.hasTickets) View.VISIBLE else View.INVISIBLE
		binding.contentDashboardReservationList.reservationGroup.apply {
			val ticket = reserveListViewModel.reserveTicket
			if (ticket != null) {
				val setBgForRegular = {
					binding.contentDashboardReservationList.apply {
						headBackground.setBackgroundResource(R.drawable.bg_dotted_line)
						reservationListHeadIcon.visibility = View.GONE
					}
				}
				val setBgForSuspended = {
					binding.contentDashboardReservationList.apply {
						headBackground.setBackgroundResource(R.drawable.bg_dotted_line_suspended)
						reservationListHeadIcon.visibility = View.VISIBLE
					}
				}
				val setBgForDelayed = {
					binding.contentDashboardReservationList.apply {
						headBackground.setBackgroundResource(R.drawable.bg_dotted_line_delayed)
						reservationListHeadIcon.visibility = View.VISIBLE
					}
				}

				// The checks run in order and the first match wins. Example: a ticket whose
				// segments have all departed but which also has a stop state gets the regular
				// background, because the departed check comes first.
				if (ticket.ticketState == TicketState.USED || ticket.isDepartedAll()) {
					setBgForRegular()
				} else if (ticket.isSuspendedAll()) {
					setBgForSuspended()
				} else if (ticket.hasStopState()) {
					setBgForDelayed()
				} else {
					setBgForRegular()
				}

				// 日付
				binding.contentDashboardReservationList.reservationTimeText.text = if (ticket.hasNoLastDepartureTime()) {
					getString(R.string.non_reserved_seat)
				} else {
					"${DateUtil.formatWithWeek(getString(R.string.format_with_date_and_week), ticket.depDate)} " +
							"${ticket.lastDepartureTime?.formatHourMinute()} " +
							getString(R.string.reservation_list_head_postfix)
				}
				// 出発駅
				binding.contentDashboardReservationList.lastDepartureStationText.text = getString(ticket.lastDepartureStation.nameRes)
				binding.contentDashboardReservationList.departureStationText.text = getString(ticket.departureStation.nameRes)

				visibility = View.VISIBLE
			} else {
				visibility = View.GONE
				// None of the background lambdas run without a ticket, so the head icon is hidden
				// explicitly here.
				binding.contentDashboardReservationList.reservationListHeadIcon.visibility = View.GONE
			}
		}

		// ユーザー情報
		binding.contentDashboardUserInformation.userNameText.text = menuViewModel.userName.getDisplayName()

		binding.contentDashboardUserInformation.membershipStatusText.apply {
			val membershipStatus = menuViewModel.membershipStatus
			if (membershipStatus != null) {
				visibility = View.VISIBLE
				// This when is an expression over MembershipStatusType, so CANCELED, LEFT and
				// ACCEPTING_TO_LEAVE are its only values.
				text = when (membershipStatus) {
					MembershipStatusType.CANCELED -> context.getString(R.string.withdrawn)
					MembershipStatusType.LEFT -> context.getString(R.string.leave)
					MembershipStatusType.ACCEPTING_TO_LEAVE -> context.getString(R.string.accepting_leave)
				}
			} else {
				visibility = View.GONE
			}
		}

		// The last login date is formatted with Locale.ENGLISH whatever the app language. When the
		// LiveData holds no value, the elvis branch clears the text to an empty string.
		menuViewModel.lastLoginDate.value?.also {
			binding.contentDashboardUserInformation.lastLoginText.text = it.formatDate(
				getString(R.string.nav_header_last_login_format),
				Locale.ENGLISH
			)
		} ?: "".also {
			binding.contentDashboardUserInformation.lastLoginText.text = it
		}

		updateAdButtons()
		// 広告バナーの情報が渡されている場合のみバインドする
		(arguments?.getSerializable(ARG_ADS_INFO) as? Array<MelvalorAdInfo>)?.let {
			bindAdBanners(it)
		}
	}

	private fun showTrafficInfoDialog() {
		// 運行状況の選択肢
		val selectors = arrayOf(
			getString(R.string.service_status_jalrelin_and_jr_west),
			getString(R.string.service_status_jr_kyushu)
		)

		// The open event is logged before checking activity, so it is recorded even when no dialog
		// can be shown.
		logSelectContent(bundleOf(CONTENT_TYPE to AnalyticsConstants.TOUCH_TRAFFIC_INFO.label))

		// ダイアログで表示する運行状況を選択させる
		activity?.run {
			AlertDialog.Builder(this).apply {
				// Index 1 opens the Kyushu page and any other index opens the central and west
				// page. Each choice logs its own event, and both URLs are built for the device's
				// default locale.
				setItems(selectors) { _, i ->
					val url = if (i == 1) {
						logEvent(SELECT_CONTENT, bundleOf(CONTENT_TYPE to AnalyticsConstants.TOUCH_TRAFFIC_INFO_KYUSYU.label))
						ExternalLink.TrafficInfoKyushu.trafficInfoUrl(Locale.getDefault())
					} else {
						logEvent(SELECT_CONTENT, bundleOf(CONTENT_TYPE to AnalyticsConstants.TOUCH_TRAFFIC_INFO_CENTRAL_AND_WEST.label))
						ExternalLink.TrafficInfoCentralAndWest.trafficInfoUrl(Locale.getDefault())
					}
					openUrl(url)
				}
				// The empty handler means the cancel button only closes the dialog.
				setNegativeButton(R.string.cancel) { _, _ -> }
				show()
			}
		}
	}

	/**
	 * This when is an expression over CredentialType, so EXPRESS_RESERVE, J_WEST and SMART_EX are
	 * all its values. SMART_EX maps to the smartEx id here.
	 */
	private fun createAnalyticsBundle(analyticsConstants: AnalyticsConstants): Bundle {
		return when (credentialType) {
			CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> bundleOf(
				CONTENT_TYPE to analyticsConstants.label,
				ITEM_ID to analyticsConstants.itemId!!.jp
			)
			CredentialType.SMART_EX -> bundleOf(
				CONTENT_TYPE to analyticsConstants.label,
				ITEM_ID to analyticsConstants.itemId!!.smartEx
			)
		}
	}

	private fun logSelectContent(bundle: Bundle) {
		logEvent(SELECT_CONTENT, bundle)
	}

	/**
	 * Called from outside with a Context. If the reserve button is already attached, the tutorial
	 * starts at once; otherwise it waits for the attach callback. true starts with the reservation
	 * balloon, which then leads to the link balloon; false shows only the link balloon.
	 */
	fun checkReservationButtonViewAttached(context: Context, showReservation: Boolean) {
		if (binding.contentDashboardReservationAndLinks.reserveButton.isAttachedToWindow) {
			if (showReservation) {
				showReservationButtonTutorial(context)
			} else {
				showLinkButtonTutorial(context)
			}
		} else {
			// まだView上にAttachされていない場合はAttach完了時のリスナーを設置してリスナー内に実行処理を記述
			binding.contentDashboardReservationAndLinks.reserveButton.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
				override fun onViewAttachedToWindow(v: View) {
					if (showReservation) {
						showReservationButtonTutorial(context)
					} else {
						showLinkButtonTutorial(context)
					}
				}
				override fun onViewDetachedFromWindow(v: View) {}
			})
		}
	}

	private fun showReservationButtonTutorial(context: Context) {
		// Two-thirds of the screen width in density-independent units. Example: 1080 px at density
		// 3.0 gives 1080 / 3 = 360, then 360 / 3 × 2 = 240.
		val width = (Resources.getSystem().displayMetrics.widthPixels / Resources.getSystem().displayMetrics.density / 3) * 2

		// Posting waits until the container has been laid out, so its width is known for the x
		// offset of half that width below.
		binding.contentDashboardReservationAndLinks.reservationBtnContainer.post(
		) {
			val balloon = BalloonUtils.createBalloon(
				context,
				getString(R.string.r8_update_contents_reservation),
				object : OnBalloonDismissListener {
					override fun onBalloonDismiss() {
						// Dismissing this balloon chains to the link tutorial and also triggers
						// the deferred bell check.
						showLinkButtonTutorial(context)
						onTutorialDismissed()
					}
				}, this, ArrowOrientation.TOP, 0.25f, width.toInt()
			)
			balloon.showAlignBottom(binding.contentDashboardReservationAndLinks.reservationBtnContainer,
				binding.contentDashboardReservationAndLinks.reservationBtnContainer.width / 2, 0
			)
			// Runs right after the balloon is shown, not on dismissal, so the state is recorded
			// even if the user never dismisses it.
			UpdateManager.setDashBoardTutorialDisplayed(context, false)
		}
	}

	private fun showLinkButtonTutorial(context: Context) {
		val width = (Resources.getSystem().displayMetrics.widthPixels / Resources.getSystem().displayMetrics.density / 3) * 2

		binding.contentDashboardReservationAndLinks.linkContainer.post(
		) {
			val balloon = BalloonUtils.createBalloon(
				context,
				getString(R.string.r8_update_contents_travel),
				object : OnBalloonDismissListener {
					override fun onBalloonDismiss() {
						onTutorialDismissed()
					}
				}, this, ArrowOrientation.TOP, width = width.toInt()
			)
			balloon.showAlignBottom(binding.contentDashboardReservationAndLinks.linkContainer)
			// Recorded right after showing, matching the reservation balloon's timing.
			UpdateManager.setDashBoardTutorialTravelDisplayed(context, false)
		}
	}

	/**
	 * Shows a banner only when the condition holds, info is present and it has an image URL.
	 * Otherwise the banner is hidden. Skipping both Glide's disk and memory caches makes every
	 * bind load the image again.
	 */
	private fun updateRecommendBanner(imageView: ImageView, info: MelvalorAdInfo?, condition: Boolean) {
		if (condition && info != null && info.getImageUrl() != null) {
			Glide
				.with(this)
				.load(info.getImageUrl())
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.listener(object : RequestListener<Drawable> {
					override fun onLoadFailed(
						e: GlideException?,
						model: Any?,
						target: Target<Drawable?>,
						isFirstResource: Boolean
					): Boolean {
						// A failed load hides the banner. Returning false lets Glide go on with
						// its normal failure handling for the target.
						imageView.visibility = View.GONE
						return false
					}

					override fun onResourceReady(
						resource: Drawable,
						model: Any,
						target: Target<Drawable?>?,
						dataSource: DataSource,
						isFirstResource: Boolean
					): Boolean {
						imageView.visibility = View.VISIBLE
						// Any previous listener is cleared first, so a banner whose info has no
						// URL does not keep a stale click target.
						imageView.setOnClickListener(null)
						info.getUrl()?.also { url ->
							imageView.setOnClickListener {
								// One listener shape serves all three banners. The clicked view is
								// compared with the binding fields to pick the banner-specific
								// analytics event, then the URL opens.
								when (it) {
									binding.recommendBanner1 -> {logSelectContent(createAnalyticsBundle(AnalyticsConstants.TOUCH_DASHBOARD_IS_RECOMMEND_1))}
									binding.recommendBanner2 -> {logSelectContent(createAnalyticsBundle(AnalyticsConstants.TOUCH_DASHBOARD_IS_RECOMMEND_2))}
									binding.recommendBanner3 -> {logSelectContent(createAnalyticsBundle(AnalyticsConstants.TOUCH_DASHBOARD_IS_RECOMMEND_3))}
								}
								openUrl(url)
							}
						}
						// Returning false lets Glide put the drawable into imageView itself.
						return false
					}
				})
				.into(imageView)
		} else {
			imageView.visibility = View.GONE
		}
	}

	/**
	 * Argument keys are private, so newInstance is the only way shown to fill them. The last three
	 * constants are the event name and parameter keys passed to logEvent.
	 */
	companion object {
		private const val ARG_MENU_VIEW_MODEL = "ARG_MENU_VIEW_MODEL"
		private const val ARG_RESERVE_LIST_VIEW_MODEL = "ARG_RESERVE_LIST_VIEW_MODEL"
		private const val ARG_AD_CONTROL_VIEW_MODEL = "ARG_AD_CONTROL_VIEW_MODEL"
		private const val ARG_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL = "ARG_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL"
		private const val ARG_CREDENTIAL_TYPE = "ARG_CREDENTIAL_TYPE"
		private const val ARG_SHOULD_CHECK_PUSH_NOTIFICATION_CONTROL = "ARG_SHOULD_CHECK_PUSH_NOTIFICATION_CONTROL"
		private const val ARG_EXTRA_ERROR_TYPE = "ARG_EXTRA_ERROR_TYPE"
		// 広告バナーの情報
		private const val ARG_ADS_INFO = "ARG_ADS_INFO"

		private const val SELECT_CONTENT = "select_content"
		private const val CONTENT_TYPE = "content_type"
		private const val ITEM_ID = "item_id"

		fun newInstance(menuViewModel: MenuViewModel,
						reserveListViewModel: ReserveListViewModel,
						adControlViewModel: AdControlViewModel?,
						pushNotificationHistoryInfoViewModel: PushNotificationHistoryInfoViewModel?,
						credentialType: CredentialType,
						shouldCheckPushNotificationControl: Boolean?,
						errorType: ExtraErrorType,
						adsInfo: Array<MelvalorAdInfo>?): DashBoardFragment {
			// bundleOf stores the view models and enums as Serializable values and nullable
			// parameters as null. A type bundleOf cannot store makes it throw
			// IllegalArgumentException.
			return DashBoardFragment().apply {
				arguments = bundleOf(
					ARG_MENU_VIEW_MODEL to menuViewModel,
					ARG_RESERVE_LIST_VIEW_MODEL to reserveListViewModel,
					ARG_AD_CONTROL_VIEW_MODEL to adControlViewModel,
					ARG_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL to pushNotificationHistoryInfoViewModel,
					ARG_CREDENTIAL_TYPE to credentialType,
					ARG_SHOULD_CHECK_PUSH_NOTIFICATION_CONTROL to shouldCheckPushNotificationControl,
					ARG_EXTRA_ERROR_TYPE to errorType,
					ARG_ADS_INFO to adsInfo
					)
			}
		}
	}
}
