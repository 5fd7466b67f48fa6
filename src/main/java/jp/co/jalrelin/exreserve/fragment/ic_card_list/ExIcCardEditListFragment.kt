/*
 * Shows the user's registered IC cards in an editable list and tells the host activity when the
 * list is ready and when the user finishes. The UserInfoViewModel travels in the arguments as a
 * Serializable and is read back in onViewCreated. It supplies the card list that the adapter
 * displays. Touching an item sets the view model's loading flag, and the complete button logs an
 * analytics event before calling onCompleteClicked. The listener is held only between onAttach and
 * onDetach, and only when the host implements OnIcCardEditListener.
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
import jp.co.jalrelin.exreserve.databinding.FragmentExIcCardEditListBinding
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.view.adapter.ExIcCardEditListAdapter
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

class ExIcCardEditListFragment : BaseFragment() {
    interface OnIcCardEditListener {
        fun onEditListReady(fragment: Fragment)
        fun onCompleteClicked()
    }

    private var listener: OnIcCardEditListener? = null

    private lateinit var userInfoViewModel: UserInfoViewModel

    /**
     * Replaced in onViewCreated by the list obtained from the view model, which is then handed to
     * the adapter.
     */
    private var icCards: MutableList<IcCard> = mutableListOf()

    private var adapter: jp.co.jalrelin.exreserve.view.adapter.ExIcCardEditListAdapter? = null

    private var _binding: FragmentExIcCardEditListBinding? = null
    private val binding: FragmentExIcCardEditListBinding
        get() = _binding!!

    companion object {
        fun newInstance(userInfoViewModel: UserInfoViewModel): ExIcCardEditListFragment =
            ExIcCardEditListFragment().apply {
                arguments = bundleOf(
                    UserInfoViewModel::class.java.simpleName to userInfoViewModel
                )
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnIcCardEditListener) {
            listener = context
        }
    }

    // fragmentのView生成時の呼び出し
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentExIcCardEditListBinding.inflate(inflater, container, false)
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
        userInfoViewModel = arguments?.getSerializable(
            UserInfoViewModel::class.java.simpleName
        ) as UserInfoViewModel

        // ICカード一覧を取得
        icCards = userInfoViewModel.getIcCards(requireContext())

        // RecyclerViewにAdapter適用
        with(binding.icCardList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            // Inside with(binding.icCardList), a bare adapter means the RecyclerView property. The
            // labelled this@ExIcCardEditListFragment is needed to also keep the adapter in this
            // fragment's own field.
            adapter = ExIcCardEditListAdapter(icCards).apply {
                this@ExIcCardEditListFragment.adapter = this
                // アイテム操作時にViewModelへ通知
                setOnItemClickListener {
                    userInfoViewModel.loading = true
                }
            }
        }
        // ☆カードの入力用ボタン押下時
        binding.icCardInputButton.setOnClickListener(::onCompleteButtonClick)
        // Called last, after the list and button are wired, so the host receives a fully set-up
        // fragment.
        listener?.onEditListReady(this)
    }

    private fun onCompleteButtonClick(view: View) {
        // Analytics：ICカード編集完了ボタン押下
        logEvent(
            "select_content",
            bundleOf(
                "content_type" to AnalyticsConstants.TOUCH_IC_CARD_COMPLETE.label
            )
        )
        // Analytics is logged before the callback, so with no listener attached only the event is
        // recorded.
        listener?.onCompleteClicked()
    }
}
