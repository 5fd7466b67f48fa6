/*
 * Shows the user's registered IC cards read-only and lets the user ask to add a card while under a
 * card limit. onViewCreated reads the UserInfoViewModel from the arguments, refreshes its card
 * list, sets the limit from the view model, fills the RecyclerView and decides whether the add row
 * is shown. It then passes itself to the host through onEditListReady and sets the action bar
 * title. A click on the add row logs analytics and calls onAddCardRequested. The host gets these
 * calls only if it implements OnIcCardListListener, and the reference is cleared in onDetach.
 */
package jp.co.jalrelin.exreserve.fragment.ic_card_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.jalrelin.exreserve.databinding.FragmentExIcCardListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.view.adapter.IcCardListAdapter
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

class ExIcCardListFragment: BaseFragment() {
    interface OnIcCardListListener {
        fun onAddCardRequested()
        fun onEditListReady(fragment: Fragment)
    }

    private var listener: OnIcCardListListener? = null

    private lateinit var userInfoViewModel: UserInfoViewModel

    private var icCards: MutableList<IcCard> = mutableListOf()

    private var adapter: IcCardListAdapter? = null

    /**
     * Upper limit on cards below which the add row is offered; onViewCreated sets it to 2 or 1.
     */
    private var maxCardCount = 0

    private var _binding: FragmentExIcCardListBinding? = null
    private val binding: FragmentExIcCardListBinding
        get() = _binding!!

    companion object {
        fun newInstance(userInfoViewModel: UserInfoViewModel): ExIcCardListFragment =
            ExIcCardListFragment().apply {
                arguments = bundleOf(
                    UserInfoViewModel::class.java.simpleName to userInfoViewModel
                )
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnIcCardListListener) {
            listener = context
        }
    }

    // fragmentのView生成時の呼び出し
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExIcCardListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 登録Cardを取得
        userInfoViewModel = arguments?.getSerializable(UserInfoViewModel::class.java.simpleName) as UserInfoViewModel
        // ICカード一覧を取得
        icCards = userInfoViewModel.refreshIcCards(requireContext())

        maxCardCount = if (userInfoViewModel.icCardScreen) 2 else 1
        // RecyclerViewにAdapter適用
        binding.icCardList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            // also stores the same adapter in this fragment's field; a bare adapter here would
            // mean the RecyclerView property.
            adapter = IcCardListAdapter(icCards).also { this@ExIcCardListFragment.adapter = it }
        }

        // 追加ボタンを制御(登録されていて、カードが上限枚数未満の場合のみ表示)
        binding.addItemLayout.apply {
            // Example: when icCardScreen is true the limit is 2, so a registered user with 1 card
            // sees the row and one with 2 cards does not. When icCardScreen is false, 1 card
            // already hides it. An unregistered user never sees it.
            visibility = when (userInfoViewModel.registered && icCards.size < maxCardCount) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            // リスナーを登録
            setOnClickListener(::onAddCardButtonClick)
        }

        listener?.onEditListReady(this)
        // Set here rather than in onResume, so it is applied once each time the view is created.
        setActionBarTitle(
            getString(R.string.ic_card_information),
            true
        )
    }

    private fun onAddCardButtonClick(view: View) {
        // Analytics：ICカード追加ボタン押下
        logEvent(
            "select_content",
            bundleOf(
                "content_type" to AnalyticsConstants.TOUCH_RIDE_IC_ADD_CUSTOMER.label
            )
        )

        // カード追加リクエスト通知
        listener?.onAddCardRequested()
    }
}
