/*
 * Shows the details of one change-history entry, taken from a view model that is passed in as a
 * Serializable fragment argument and read lazily on first use. onViewCreated fills in the
 * reservation number, product, business number, train list, prices, total and card summary from
 * that view model. It hides the price breakdown or the card view when their data is absent. An
 * info menu item is added only when the view model's caption is valid, and selecting it hands that
 * caption to the host activity if the host implements OnChangeHistoryDetailListener. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentChangeHistoryDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoView
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoView
import jp.co.jalrelin.exreserve.viewmodel.history.ChangeHistoryDetailViewModel

class ChangeHistoryDetailFragment : BaseFragment() {

    /**
     * リスナ
     */
    private var listener: OnChangeHistoryDetailListener? = null

    /**
     * 連携している ViewModel
     */
    private val viewModel: ChangeHistoryDetailViewModel by lazy {
        // Both this read and newInstance use the key "history_view_model"; a missing argument
        // makes the cast to a non-null type throw on first access.
        arguments?.getSerializable("history_view_model")
                as ChangeHistoryDetailViewModel
    }

    /**
     * このフラグメントのインターフェースを使用するアクティビティのリスナ
     */
    interface OnChangeHistoryDetailListener {

        /**
         * INFO アイコンが選択された場合に実行されるリスナ
         */
        fun onInfoSelected(caption: Caption)
    }

    /**
     * フラグメントの生成を行う
     *
     * @return フラグメントを生成して返す
     */
    companion object {
        /**
         * The view model goes into the Bundle as a Serializable, so it is written out with the
         * fragment's saved state.
         */
        fun newInstance(viewModel: ChangeHistoryDetailViewModel): ChangeHistoryDetailFragment =
                ChangeHistoryDetailFragment().apply {
                    arguments = bundleOf(
                            "history_view_model" to viewModel
                    )
                }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; viewBinding throws IllegalStateException
     * when read outside that span.
     */
    private var binding: FragmentChangeHistoryDetailBinding? = null

    /**
     * データバインディングオブジェクト
     */
    private val viewBinding: FragmentChangeHistoryDetailBinding
        get() = checkNotNull(binding)


    /**
     * Assigned from the binding in onViewCreated; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subTitleView: SubTitleView
    private lateinit var productInfoView: ProductInfoView
    private lateinit var trainInfoListView: TrainInfoListView
    private lateinit var priceDetailGroup: Group
    private lateinit var purchaseTotalPriceTextView: TextView
    private lateinit var feeTotalPriceTextView: TextView
    private lateinit var priceLabelTextView: TextView
    private lateinit var totalPriceTextView: TextView
    private lateinit var creditCardInfoItemView: CreditCardInfoItemView

    /* ****************************************************************
         イベント
        **************************************************************** */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host activity that implements the interface becomes the listener; otherwise info
        // selections are dropped.
        if (context is OnChangeHistoryDetailListener) {
            listener = context
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The action_info item exists only when the caption is valid, so onOptionsItemSelected
        // sees it only in that case.
        if (viewModel.caption.isValid) {
            inflater.inflate(R.menu.menu_info, menu)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = FragmentChangeHistoryDetailBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_info -> listener?.onInfoSelected(viewModel.caption)
        }

        // Every item is reported as handled, including ids other than action_info.
        return true
    }

    override fun onResume() {
        super.onResume()
        val title = getString(R.string.history_detail_toolbar_title)
        // Set on each resume so the toolbar shows this screen's title again after returning from
        // another screen.
        setActionBarTitle(title, true)
    }

    /**
     * Viewに対する処理を開始する
     *
     * @param view フラグメント化されたビュー
     * @param savedInstanceState ステート情報
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 予約番号表示 ///////////////////////////////////////////////////////////////////////////
        subTitleView = viewBinding.reservedNumberSubtitleView
        subTitleView.showInfo(viewModel.reservedNumber)

        productInfoView = viewBinding.usageHistoryDetailProductInfo
        trainInfoListView = viewBinding.usageHistoryDetailTrainInfoList
        priceDetailGroup = viewBinding.priceDetailGroup
        purchaseTotalPriceTextView = viewBinding.purchaseTotalPriceText
        feeTotalPriceTextView = viewBinding.feeTotalPriceText
        priceLabelTextView = viewBinding.priceLabelText
        totalPriceTextView = viewBinding.totalPriceText
        creditCardInfoItemView = viewBinding.creditInfoView

        // 商品タイトル 旅行商品名を設定する
        productInfoView.setProductInfo(viewModel.productInfo)

        // The business number is taken from the same productInfo shown above.
        viewBinding.businessNumberInfoItemView.setBusinessNumber(viewModel.productInfo.businessNumber)

        trainInfoListView.setTrainInfoListUsedBy(viewModel.trainInfoList,
                TrainInfoView.UsedBy.CHANGE_HISTORY_DETAIL)

        // 各種金額
        viewModel.operationMessage?.let {
            // Only a non-null operation message replaces the label; otherwise the label keeps its
            // layout text.
            priceLabelTextView.text = it.getJoinedString()
        }

        // When there are no prices the whole breakdown group is hidden, but the total below is
        // still set.
        if (viewModel.hasPrices()) {
            priceDetailGroup.visibility = View.VISIBLE
            purchaseTotalPriceTextView.text = viewModel.price
            feeTotalPriceTextView.text = viewModel.discountedPrice
        } else {
            priceDetailGroup.visibility = View.GONE
        }

        // 合計金額の設定
        totalPriceTextView.text = viewModel.totalPrice

        // クレジットカード情報設定
        if (viewModel.hasCardInfo()) {
            // The card summary is fed the card company and card number; without both the whole
            // card view is hidden.
            creditCardInfoItemView.setCardSummary(viewModel.cardCompany,
                    viewModel.cardNumber)
        } else {
            creditCardInfoItemView.visibility = View.GONE
        }
    }
}
