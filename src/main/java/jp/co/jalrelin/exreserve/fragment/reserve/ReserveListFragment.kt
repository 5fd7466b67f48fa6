/*
 * Shows a list of reservation tickets from a serialized view model passed in the fragment
 * arguments, and shows an empty view with an animation when there are none. When the screen is
 * opened from a push notification, only tickets whose user ID resolves to a saved account through
 * the host activity are listed, and the action bar has no drawer. The host is stored as the
 * listener in onAttach and cleared in onDetach. onViewCreated fills the header and picks the list
 * or the empty view, and onResume sets the action bar and starts the empty-view animation.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.databinding.FragmentReservationListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.SaveAccount
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.reservationlist.ReserveTicket
import jp.co.jalrelin.exreserve.view.adapter.ReserveListAdapter
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel

/**
 * 予約一覧情報を表示するFragment
 */
class ReserveListFragment : BaseFragment() {
    companion object {
        // ViewModelのキー
        private const val ARG_VIEW_MODEL = "arg_reservation_list_view_model"

        // プッシュ通知経由で予約一覧画面に遷移した場合のフラグ
        private const val ARG_TRANSITIONS_VIA_PUSH_NOTIFICATION = "arg_transitions_via_push_notification"

        /**
         * Puts only the view model into the arguments, so the push flag is absent and reads as
         * false.
         */
        fun newInstance(viewModel: ReserveListViewModel): ReserveListFragment {
            return ReserveListFragment().apply {
                arguments = bundleOf(ARG_VIEW_MODEL to viewModel)
            }
        }

        /**
         * プッシュ通知経由で遷移した場合
         */
        fun newInstanceWithPushNotification(viewModel: ReserveListViewModel): ReserveListFragment {
            // Sets the push flag to true, which switches both the list filtering and the action
            // bar style.
            return ReserveListFragment().apply {
                arguments = bundleOf(
                    ARG_VIEW_MODEL to viewModel,
                    ARG_TRANSITIONS_VIA_PUSH_NOTIFICATION to true
                )
            }
        }
    }

    /**
     * Activityとのやりとりを行うリスナー
     */
    private var listener: OnReserveListListener? = null

    /**
     * 予約一覧のViewModel
     */
    private val viewModel: ReserveListViewModel by lazy {
        // Read lazily on first use; the non-null cast throws if the arguments or this entry are
        // missing, so the fragment has to be built through a companion factory.
        arguments?.getSerializable(ARG_VIEW_MODEL) as ReserveListViewModel
    }

    /**
     * プッシュ通知経由で予約一覧画面に遷移するかのフラグ
     */
    private val transitionsViaPushNotification: Boolean by lazy {
        // getBoolean returns false for an absent key, so a fragment from newInstance is never in
        // the push mode.
        arguments?.getBoolean(ARG_TRANSITIONS_VIA_PUSH_NOTIFICATION) ?: false
    }

    /**
     * データバインディング
     */
    private var _binding: FragmentReservationListBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so it may only be touched while
     * the view exists.
     */
    private val binding: FragmentReservationListBinding
        get() = _binding!!

    /**
     * 予約一覧リスト
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * チケットがゼロ件の時に表示するView
     */
    private lateinit var listEmptyView: View

    /**
     * RecyclerViewの設定
     */
    private fun showTicketList() {
        // In the push case this runs the reservableTickets getter, which writes saveAccount into
        // the view model's tickets on every call.
        val shownTickets = if (transitionsViaPushNotification) reservableTickets else viewModel.tickets
        recyclerView.isVisible = shownTickets.isNotEmpty()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The adapter is built only when tickets is non-empty; in the push case the filtered
        // list may still be empty, so the empty view is shown then.
        recyclerView.adapter = ReserveListAdapter(
            objects = shownTickets,
            listener = listener
        )
        listEmptyView.isVisible = shownTickets.isEmpty()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // アクティビティとのやりとり用
        if (context is OnReserveListListener) {
            // If the host does not implement the interface, the listener stays null and every call
            // through it is skipped by the safe calls.
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReservationListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the drawer style follows the push flag each time the screen
        // comes back.
        updateActionBar(
            style = if (transitionsViaPushNotification) ActionBarStyle.NO_DRAWER else ActionBarStyle.NORMAL,
            title = getString(R.string.reservation_list_title),
            isOneLine = false
        )
        // 空表示のアニメーション再生
        binding.viewReservationListEmpty.animationView.playAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 運行情報
        binding.reservationListHeader!!.apply {
            // Shows the header only when the view model has tickets, and the labelled return skips
            // the text setup otherwise.
            isVisible = viewModel.hasTickets
            if (!isVisible) return@apply

            // An empty reservationId shows the "not reflected" text; a non-empty one must parse,
            // because the result of Time.parseHHmm is forced non-null.
            binding.reservationListHeaderTextView.text = if (viewModel.reservationId.isNotEmpty()) {
                getString(
                    R.string.operation_information_time,
                    Time.parseHHmm(viewModel.reservationId)!!.formatHourMinute()
                )
            } else {
                getString(R.string.operation_information_not_reflected)
            }
        }

        // Both views must be assigned before showTicketList runs, because it reads these lateinit
        // fields.
        recyclerView = binding.reservationListRecyclerView
        listEmptyView = binding.viewReservationListEmpty.reservationListListEmptyView

        // 空判定
        if (viewModel.tickets.isNotEmpty()) {
            // 空でない場合の処理。
            showTicketList()
        } else {
            // This branch sets the train animation file that onResume later plays.
            recyclerView.isVisible = false
            listEmptyView.isVisible = true
            // 鉄道アニメーションに変える
            binding.viewReservationListEmpty.animationView.setAnimation("ani_train_01.json")
        }
    }

    /**
     * 保存アカウントが見つかった予約だけに絞り込んで返します(プッシュ通知経由の場合)
     */
    private val reservableTickets: List<ReserveTicket>
        get() {
            // Tickets with no match keep any saveAccount they already had, because nothing here
            // clears it; for example, tickets with user IDs "a", null and "b", where only "a" is
            // found, yield "a" plus any ticket that already held an account.
            viewModel.tickets.forEach { ticket ->
                if ((!ticket.userId.isNullOrEmpty())) {
                    // リスナー経由で呼び出す
                    listener?.findAccountByUserId(ticket.userId!!)?.let { account ->
                        ticket.saveAccount = account
                    }
                }
            }

            return viewModel.tickets.filter { it.saveAccount != null }
        }

    /**
     * The default methods let a host override only what it needs; with the default
     * findAccountByUserId the push list can hold only tickets that already carry an account.
     */
    interface OnReserveListListener {
        /**
         * ユーザーIDに対応する保存アカウント情報を返します
         * @param userId ユーザーID
         * @return ユーザーIDに対応した保存アカウント情報。見つからない場合はnull
         */
        fun findAccountByUserId(userId: String): SaveAccount? {
            return null
        }

        /**
         * 予約のアカウント情報が変更された際に呼び出します
         * @param position 予約情報リストの位置
         * @param account 変更後のアカウント情報
         */
        fun onTicketAccountChanged(
            position: Int,
            account: SaveAccount
        ) {
        }

        /**
         * 予約情報が削除された際に呼び出します
         * @param position 予約情報リストの位置
         */
        fun onTicketRemoved(position: Int) {
        }
    }
}
