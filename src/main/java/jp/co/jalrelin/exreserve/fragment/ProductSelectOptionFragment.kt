/*
 * Shows the seat options for one chosen product as a list and reports the user's choice to the
 * host activity. The view model comes from the fragment arguments and is rebuilt into a list
 * section, with one row per seat option and a footer, each time the view is created. Tapping a row
 * marks that option as selected in the view model and redraws the list. The continue button and
 * the footer's select button both read the selected option and pass it to the listener. When no
 * option is selected, neither button does anything.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.evernote.android.state.State
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import jp.co.jalrelin.exreserve.activity.ReserveActivity
import jp.co.jalrelin.exreserve.databinding.FragmentProductSelectOptionBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.view.item.seat.option.SeatOptionFooterItem
import jp.co.jalrelin.exreserve.view.item.seat.option.SeatOptionItem
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductSelectViewModel

/**
 * The host activity must be a ReserveActivity, because onResume casts to it, and it should
 * implement OnProductSelectOptionListener, or button taps reach no one.
 */
class ProductSelectOptionFragment : BaseFragment() {
    companion object {
        fun newInstance(viewModel: ProductSelectViewModel, selectedProductValue: String, isSmoking: Boolean): ProductSelectOptionFragment {
            return ProductSelectOptionFragment().apply {
                arguments = bundleOf(
                        "product_select_view_model" to viewModel,
                        "product_select_product_value" to selectedProductValue,
                        "product_select_is_smoking" to isSmoking
                )
            }
        }
    }

    /**
     * Both callbacks receive the product value from the arguments and the value of the selected
     * seat option; the second also receives the view model's equipment type.
     */
    interface OnProductSelectOptionListener : ToolbarSetItemListener {
        fun onClickSelectProductOptionButton(selectedProductValue: String, seatValue: String, isSmoking: Boolean = false)
        fun onSelectProductOptionWithEquipment(selectedProductValue: String, seatValue: String, isSmoking: Boolean, equipmentType: SelectEquipmentType)
    }

    @State
    lateinit var viewModel: ProductSelectViewModel

    private var listener: OnProductSelectOptionListener? = null

    private var binding: FragmentProductSelectOptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val productOptionBinding get() = binding!!

    private var continueButton: Button? = null
    private var subtitleView: SubTitleView? = null

    /**
     * Kept for the fragment's whole life rather than the view's, so it outlives a destroyed and
     * recreated view.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()

    private val selectedProductValue: String by lazy {
        // If the argument is missing, the cast fails on first access instead of returning null.
        arguments?.getString("product_select_product_value") as String
    }

    private val isSmoking: Boolean by lazy {
        // getBoolean already gives false for a missing key, so a missing value reads as
        // non-smoking.
        arguments?.getBoolean("product_select_is_smoking") ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a host that implements the interface is kept; otherwise listener stays null and
        // every listener call is skipped.
        if (context is OnProductSelectOptionListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = arguments?.getSerializable("product_select_view_model") as ProductSelectViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentProductSelectOptionBinding.inflate(inflater, container, false).let {
        binding = it
        productOptionBinding.root
    }!!

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        updateActionBar(
            ActionBarStyle.NORMAL,
            getString(R.string.product_select_option_title),
            false,
            (activity as ReserveActivity).dateAndPassengerText
        )
        listener?.onLeftItemSelected(viewModel.caption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productOptionBinding.seatOptionListRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ProductSelectOptionFragment.adapter
        }

        // The adapter survives view recreation, so without clearing it the section would be added
        // a second time.
        adapter.clear()
        adapter.add(viewModel.toOptionSection())

        adapter.setOnItemClickListener { item, _ ->
            if (item is SeatOptionItem) {
                // Tapping the row that is already selected changes nothing and skips the redraw.
                if (item.seatOption.isSelected) {
                    return@setOnItemClickListener
                }
                viewModel.seatOptions.select(item.seatOption)
                // Redraws every row so the old and new selections are both shown correctly.
                adapter.notifyDataSetChanged()
            }
        }

        continueButton = productOptionBinding.seatOptionContinueButton.apply {
            setOnClickListener { onContinueClicked() }
        }

        subtitleView = productOptionBinding.productOptionSubtitleView.apply {
            // The subtitle appears only on round trips and shows which leg, first or second, is
            // being chosen.
            visibility = if (viewModel.flowState.isRoundTrip()) View.VISIBLE else View.GONE

            if (viewModel.isChange) setChange(true)

            showInfo(
                    getString(if (viewModel.isRoundTripBackward) R.string.second_itinerary else R.string.first_itinerary)
            )
        }
    }

    /**
     * Rows follow the order of seatOptions.value.
     */
    private fun ProductSelectViewModel.toOptionSection() = Section().apply {
        seatOptions.value.forEach {
            add(SeatOptionItem(it))
        }
        // The footer receives two callbacks. The first opens equipment selection and the second
        // forwards the footer's value to setSeatSeparate on the view model.
        setFooter(SeatOptionFooterItem(hasSeatSelected, isSelectedSmokingClass, isSeatSeparate, {
            onSelectButtonClicked()
        }, {
            setSeatSeparate(it)
        }))
    }

    private fun onSelectButtonClicked() {
        // With nothing selected, this returns early, so neither the listener call nor the
        // analytics event happens.
        val seatValue = viewModel.seatOptions.findSelectedOption()?.value ?: return
        listener?.onSelectProductOptionWithEquipment(selectedProductValue, seatValue, viewModel.isSelectedSmokingClass, viewModel.equipmentType)

        logEvent("select_content", bundleOf("content_type" to AnalyticsConstants.TOUCH_SEAT_SELECT_BUTTON.label))
    }

    private fun onContinueClicked() {
        val seatValue = viewModel.seatOptions.findSelectedOption()?.value ?: return
        listener?.onClickSelectProductOptionButton(selectedProductValue, seatValue, viewModel.isSelectedSmokingClass)
    }

}
