/*
 * Shows a product's detail text. newInstance stores a serializable ProductDetailViewModel in the
 * arguments under its class's simple name, onCreate reads it back into viewModel, and
 * onViewCreated writes its productDetail into the detail text view. Because onCreate runs before
 * onViewCreated, viewModel is already set when it is read. The binding is valid only between
 * onCreateView and onDestroyView, and onResume sets the product detail title each time the screen
 * resumes.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentProductDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductDetailViewModel

/**
 * 商品の詳細説明を表示するFragment
 */
class ProductDetailFragment : BaseFragment() {

    /**
     * バインディング
     */
    private var binding: FragmentProductDetailBinding? = null

    /**
     * バインディングの取得
     */
    private val getBinding: FragmentProductDetailBinding
        get() {
            return binding!!
        }

    /**
     * ViewModel
     */
    private lateinit var viewModel: ProductDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one used in newInstance. The cast throws if the arguments or the
        // entry are missing, so the fragment has to be built through newInstance.
        viewModel = arguments?.getSerializable(
            ProductDetailViewModel::class.java.simpleName
        ) as ProductDetailViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProductDetailBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.product_detail_title), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 表示するメッセージ
        getBinding.contentFixDetail.detailTextView.text = viewModel.productDetail
    }

    companion object {

        /**
         * Fragment を生成する
         */
        fun newInstance(viewModel: ProductDetailViewModel) =
            ProductDetailFragment().apply {
                arguments = bundleOf(
                    ProductDetailViewModel::class.java.simpleName to viewModel
                )
            }
    }
}
