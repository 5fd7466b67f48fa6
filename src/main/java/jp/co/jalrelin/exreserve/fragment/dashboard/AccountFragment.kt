/*
 * Account page of the dashboard: it builds a menu screen from a MenuViewModel and a CredentialType
 * passed in its arguments, and hands every user action to a host that implements
 * OnAccountFragmentInteractionListener. Call newInstance to create it, since the arguments are
 * read lazily on first use. onAttach captures the host, onCreateView inflates the binding and
 * onViewCreated sets each row's visibility from the view model flags and wires click handlers.
 * Taps are logged to Firebase Analytics as SELECT_CONTENT events and then forwarded to the host.
 * The QR-cancel row instead opens a confirmation dialog whose result comes back through
 * onConfirmed.
 */
package jp.co.jalrelin.exreserve.fragment.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.databinding.FragmentAccountBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.fragment.dialog.ConfirmQrInvalidatingDialogFragment
import jp.co.jalrelin.exreserve.model.GreenProgram
import jp.co.jalrelin.exreserve.model.formatPoint
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel

class AccountFragment : BaseFragment(), ConfirmQrInvalidatingDialogFragment.ConfirmQrInvalidatingListener {
    interface OnAccountFragmentInteractionListener {
        fun onGreenProgramRequested()

        /**
         * QR表示の取り消しがダイアログで確認されたときに呼び出されます。
         */
        fun onQrInvalidatingConfirmed()

        /**
         * ログアウトボタンがタップされたときに呼び出されます。
         */
        fun onLogoutRequested()

        /**
         * アカウントページのメニュー項目がタップされたときに呼び出されます。
         */
        fun onMenuItemSelected(item: MenuItem)
    }

    // UI
    private var binding: FragmentAccountBinding? = null
    /**
     * Non-null accessor that is only valid between onCreateView and onDestroyView; using it
     * outside that window throws a NullPointerException.
     */
    private val getBinding: FragmentAccountBinding get() = binding!!

    private var userNameView: TextView? = null
    private var logoutButton: Button? = null

    private var listener: OnAccountFragmentInteractionListener? = null

    /**
     * Deserialized from the arguments on first access, so newInstance must have put a
     * MenuViewModel under ARG_VIEW_MODEL before onViewCreated runs.
     */
    private val viewModelLazy = lazy { arguments?.getSerializable(ARG_VIEW_MODEL) as MenuViewModel }
    private val viewModel: MenuViewModel by viewModelLazy

    /**
     * Read lazily like the view model. It picks the title text for the unsubscribe row.
     */
    private val credentialTypeLazy = lazy {
        arguments?.getSerializable(ARG_CREDENTIAL_TYPE) as CredentialType
    }
    private val credentialType by credentialTypeLazy

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is kept only if the context implements the interface; otherwise every callback
        // below is skipped through the safe call on listener.
        if (context is OnAccountFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, because the fragment instance can
        // outlive its view.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        val title = getString(R.string.user_info_title)
        // Runs on every resume, so the title is set again when the user comes back to this page.
        setActionBarTitle(title, true)
    }

    /**
     * Callback from ConfirmQrInvalidatingDialogFragment once the user confirms; it only forwards
     * the event to the host.
     */
    override fun onConfirmed() {
        listener?.onQrInvalidatingConfirmed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ユーザ名
        getBinding.navHeaderUserName.apply {
            text = viewModel.userName.getDisplayName()
            userNameView = this
        }

        // 会員ステータス（あれば）
        getBinding.membershipStatus.apply {
            val status = viewModel.membershipStatus
            if (status != null) {
                visibility = View.VISIBLE
                // Used as an expression, so the when must cover every MembershipStatusType
                // constant; adding a constant needs a branch here.
                val statusNameRes = when (status) {
                    MembershipStatusType.ACCEPTING_TO_LEAVE -> R.string.accepting_leave
                    MembershipStatusType.LEFT -> R.string.leave
                    MembershipStatusType.CANCELED -> R.string.withdrawn
                }
                text = context.getString(statusNameRes)
            } else {
                visibility = View.GONE
            }
        }

        // QR の表示を取り消すボタン（区切り線はボタンと同じ表示状態にする）
        getBinding.navTicketingQr.apply {
            visibility = if (viewModel.isShowNotice) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The separator copies the QR button's visibility, which was set from isShowNotice
            // just above.
            getBinding.horizontalSeparator2.root.apply {
                visibility = if (getBinding.navTicketingQr.visibility == View.VISIBLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // The click handler is attached only while the row is visible, so a hidden QR row
            // never opens the dialog.
            if (visibility == View.VISIBLE) {
                setOnClickListener {
                    logEvent(
                        FirebaseAnalytics.Event.SELECT_CONTENT,
                        bundleOf(
                            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_ACCOUNT_TICKETING_QR.label
                        )
                    )
                    showQrInvalidatingDialog()
                }

            }
        }

        getBinding.greenProgramLayout.visibility = if (!viewModel.isGreenDisplayed) View.GONE else View.VISIBLE
        if (getBinding.greenProgramLayout.visibility == View.VISIBLE) {

            getBinding.navHeaderUserPoint.apply {
                // Only the HasPoint state fills in the point text and makes greenProgramButton
                // clickable. Any other state leaves the layout visible with its default text and
                // no click handler.
                when (val programState = viewModel.greenProgram) {
                    is GreenProgram.HasPoint -> {
                        text = programState.point.formatPoint(requireContext())
                        getBinding.greenProgramButton.setOnClickListener { onGreenProgramClicked() }
                    }
                    else -> Unit // no-op
                }
            }
        }

        getBinding.navUnsubscribe.apply {
            visibility = if (viewModel.isCancelDisplayed) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (visibility == View.VISIBLE) {
                // For example, a SMART_EX credential shows the cancel-membership title, while
                // J_WEST and EXPRESS_RESERVE show the initialization title.
                val titleRes = when (credentialType) {
                    CredentialType.J_WEST,
                    CredentialType.EXPRESS_RESERVE -> R.string.initialization_title
                    CredentialType.SMART_EX -> R.string.cancel_membership_title
                }
                text = getString(titleRes)
            }

        }

        // visibility to GONE が有効になるようにする。
        getBinding.navHistoryList.visibility = if (viewModel.isReceiptDisplayed) View.VISIBLE else View.GONE
        getBinding.navCustomer.visibility = if (viewModel.isAddressDisplayed) View.VISIBLE else View.GONE
        // The IC card row shares the isShowNotice flag with the QR cancel row, so both appear or
        // hide together.
        getBinding.navRideIcCard.visibility = if (viewModel.isShowNotice) View.VISIBLE else View.GONE
        getBinding.navPasswrodChange.visibility = if (viewModel.isPasswordDisplayed) View.VISIBLE else View.GONE
        // This separator hides only when all four flags are false. For example, isCancelDisplayed
        // alone being true keeps it visible even though the other three rows are gone.
        getBinding.horizontalSeparator4.root.visibility =
            if (!viewModel.isAddressDisplayed && !viewModel.isShowNotice && !viewModel.isPasswordDisplayed && !viewModel.isCancelDisplayed) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // Every button here gets a listener, even one hidden above. naviSetting and navAboutApp
        // have no visibility rule in this method.
        for (button in listOf(
            getBinding.navHistoryList,
            getBinding.naviSetting,
            getBinding.navCustomer,
            getBinding.navRideIcCard,
            getBinding.navPasswrodChange,
            getBinding.navUnsubscribe,
            getBinding.navAboutApp
        )) {
            button.setOnClickListener {
                onMenuItemClicked(button)
            }
        }

        logoutButton = getBinding.navLogoutButton.apply {
            setOnClickListener { dispatchLogout() }
        }
    }

    private fun dispatchLogout() {
        listener?.onLogoutRequested()
    }

    private fun onMenuItemClicked(view: View) {
        // Maps the tapped view to a menu item and an optional analytics label. For example, a tap
        // on nav_customer yields CUSTOMER_INFO and logs its title, while nav_unsubscribe yields a
        // null label, so no event is sent. Any other id falls back to LOGOUT.
        val (item, analyticsLabel) = when (view.id) {
            R.id.nav_history_list -> MenuItem.HISTORY to MenuItem.HISTORY.title
            R.id.navi_setting -> MenuItem.SETTING to MenuItem.SETTING.title
            R.id.nav_customer -> MenuItem.CUSTOMER_INFO to MenuItem.CUSTOMER_INFO.title
            R.id.nav_ride_ic_card -> MenuItem.RIDE_IC_CARD to MenuItem.RIDE_IC_CARD.title
            R.id.nav_passwrod_change -> MenuItem.PASSWORD_CHANGE to MenuItem.PASSWORD_CHANGE.title
            R.id.nav_unsubscribe -> MenuItem.UNSUBSCRIBE to null
            R.id.nav_about_app -> MenuItem.APP_INFO to MenuItem.APP_INFO.title
            else -> MenuItem.LOGOUT to null
        }

        if (analyticsLabel != null) {
            sendContentSelection(
                bundleOf(
                    FirebaseAnalytics.Param.CONTENT_TYPE to analyticsLabel
                )
            )
        }

        // The host is told after the analytics event is logged.
        listener?.onMenuItemSelected(item)
    }

    private fun onGreenProgramClicked() {
        // Unlike menu items, the host is notified before the analytics event is sent.
        listener?.onGreenProgramRequested()
        sendContentSelection(bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to MenuItem.GREEN_PROGRAM.title))
    }

    private fun sendContentSelection(params: Bundle) {
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
    }

    private fun showQrInvalidatingDialog() {
        // fragmentManager is null while the fragment is not attached; the dialog is then silently
        // not shown.
        val manager = fragmentManager ?: return
        val dialog = ConfirmQrInvalidatingDialogFragment.newInstance().apply {
            // The target fragment lets the dialog reach this fragment, which implements
            // ConfirmQrInvalidatingListener. Request code 0 is not checked anywhere in this class.
            setTargetFragment(this@AccountFragment, 0)
        }
        dialog.show(manager)
    }

    /**
     * アカウントページのメニュー項目。
     */
    enum class MenuItem(val title: String) {
        /**
         * The titles double as the analytics CONTENT_TYPE values sent by onMenuItemClicked and
         * onGreenProgramClicked; the UNSUBSCRIBE and LOGOUT titles are never logged by this class.
         */
        GREEN_PROGRAM("グリーンプログラム"),

        HISTORY("購入履歴・領収書"),
        SETTING("設定"),

        CUSTOMER_INFO("お客様情報"),
        RIDE_IC_CARD("ICカードリスト"),
        PASSWORD_CHANGE("パスワード変更"),
        UNSUBSCRIBE("退会手続き"),
        APP_INFO("このアプリについて"),
        LOGOUT("ログアウト")
    }

    companion object {
        private const val ARG_VIEW_MODEL = "arg_view_model"
        private const val ARG_CREDENTIAL_TYPE = "arg_credential_type"

        /**
         * [viewModel]・[credentialType]のみを引数に持つインスタンスの生成
         */
        fun newInstance(viewModel: MenuViewModel, credentialType: CredentialType) = AccountFragment().apply {
            // Both values go into the arguments bundle as Serializable objects. They are restored
            // with the fragment after recreation and read back by the lazy properties above.
            arguments = bundleOf(
                ARG_VIEW_MODEL to viewModel,
                ARG_CREDENTIAL_TYPE to credentialType
            )
        }
    }
}
