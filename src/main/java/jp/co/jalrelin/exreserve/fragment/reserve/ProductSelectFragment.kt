/*
 * Shows the product list for one leg of a reservation search and lets the user check one ticket
 * before continuing. The fragment reads a serialized ProductSelectViewModel, a GreenProgram and a
 * CredentialType from its arguments, which newInstance writes. It builds a ListView with one
 * header (train info, smoking filter, notices, points) and one footer, and fills it through
 * ProductListAdapter from viewModel.filterProducts. The ListView's checked position holds the
 * selection, and it is copied into selectedPosition (kept across recreation by the state saver)
 * and into the adapter. The continue button passes the checked TicketItem, the view model and the
 * smoking flag to the host through OnProductSelectListener.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.evernote.android.state.State

import jp.co.jalrelin.exreserve.activity.ReserveActivity
import jp.co.jalrelin.exreserve.databinding.FragmentProductSelectBinding
import jp.co.jalrelin.exreserve.databinding.ViewProductListFooterBinding
import jp.co.jalrelin.exreserve.databinding.ViewProductListHeaderBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.fragment.dialog.DelayPopupDialogFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.GreenProgram
import jp.co.jalrelin.exreserve.model.SearchParams
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.form.TicketItem
import jp.co.jalrelin.exreserve.model.formatPoint
import jp.co.jalrelin.exreserve.model.reservation.ReserveReturnBeforeScreen
import jp.co.jalrelin.exreserve.view.adapter.ProductListAdapter
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductSelectViewModel

/**
 * 商品選択画面フラグメント
 */
class ProductSelectFragment : BaseFragment() {

    /**
     * The host gets these callbacks only if its context implements this interface, because
     * onAttach stores the listener just in that case; otherwise every call through the nullable
     * listener is skipped.
     */
    interface OnProductSelectListener : ToolbarSetItemListener {

        /**
         * Receives a Caption built from viewModel.message when the help button of either header
         * notice view is tapped.
         */
        fun showCaption(caption: Caption)

        /**
         * The text can be a single message or two messages joined by a newline, as assembled in
         * bindNoticeViews.
         */
        fun showHelpText(text: String?)

        /**
         * Called only from notifyTicketSelected, once the checked row resolves to a TicketItem;
         * smokingSelected is the filter in force when the button was tapped.
         */
        fun onTicketSelected(
            viewModel: ProductSelectViewModel,
            ticketItem: TicketItem,
            smokingSelected: Boolean
        )
    }

    /**
     * Keeps the footer's description view so updateHeaderAndFooter can show or hide it again after
     * the smoking filter changes.
     */
    inner class FooterViewHolder(viewProductListFooterBinding: ViewProductListFooterBinding) {

        val descriptionText = viewProductListFooterBinding.productSelectDescription
    }

    /**
     * Created once in onViewCreated and reused by updateHeaderAndFooter and the spinner listener,
     * so it must exist before either of them runs; being inner, it can reach the fragment's
     * context and credentialType.
     */
    inner class HeaderViewHolder(viewProductListHeaderBinding: ViewProductListHeaderBinding) {

        val trainInfoListView = viewProductListHeaderBinding.productListTrainInfoList

        val titleLayout = viewProductListHeaderBinding.productListTitleLayout

        val smokingSpinnerLayout = viewProductListHeaderBinding.smokingSpinnerLayout

        val smokingSpinner = viewProductListHeaderBinding.productListSmokingSpinner

        val helpImage = viewProductListHeaderBinding.productListHelpImage

        val greenpointText = viewProductListHeaderBinding.productSelectGreenpointText

        val operationMessageText = viewProductListHeaderBinding.buttonOperationMessage

        val equipmentNoticeView = viewProductListHeaderBinding.equipmentNoticeView

        val unreservedSeatNoticeView = viewProductListHeaderBinding.unreservedSeatNoticeView

        val equipmentNoticeGroup = viewProductListHeaderBinding.equipmentNoticeViewGroup

        val noProductsGroup = viewProductListHeaderBinding.noProductsAvailableGroup

        val noticeLayout = viewProductListHeaderBinding.noticeLayout

        val noticeText = viewProductListHeaderBinding.noticeText

        /**
         * Uses the fragment's context and returns without setting an adapter when the fragment is
         * detached; the spinner shows the given names and, when time is non-null, an availability
         * time.
         */
        fun bindSmokingAdapter(time: Time?, smoking: List<String>) {
            val context = context ?: return
            smokingSpinner.setAdapter(SmokingAdapter(context, smoking, time, credentialType))
        }
    }

    /**
     * The ListView position of the checked row, header included, or -1 for none. The state saver
     * keeps it, and onViewCreated reads it to restore the check. updateSelectionState overwrites
     * it with the ListView's checked position.
     */
    @State
    var selectedPosition = -1

    /**
     * The lazy delegate reads the argument on first use, which can already happen in onCreate
     * through showDelayPopup; the cast to a non-null type throws if the argument is missing.
     */
    private val viewModelLazy: Lazy<ProductSelectViewModel> = lazy {
        arguments?.getSerializable("product_select_view_model") as ProductSelectViewModel
    }

    /**
     * Follows the same pattern as the view model, and its key must match the one written in
     * newInstance.
     */
    private val greenProgramLazy = lazy { arguments?.getSerializable("ARG_GREEN_PROGRAM") as GreenProgram }

    private val credentialTypeLazy = lazy { arguments?.getSerializable("arg_credential_type") as CredentialType }

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws
     * IllegalStateException outside that span.
     */
    private var _binding: FragmentProductSelectBinding? = null

    private val binding: FragmentProductSelectBinding
        get() = checkNotNull(_binding)

    /**
     * These lateinit views are assigned in onViewCreated, and reading any of them earlier throws.
     */
    private lateinit var listView: ListView

    private lateinit var subTitleView: SubTitleView

    private lateinit var continueButton: Button

    private lateinit var doSelectProductText: TextView

    private lateinit var headerViewHolder: HeaderViewHolder

    private lateinit var footerViewHolder: FooterViewHolder

    /**
     * Created in onViewCreated only when a context is available, so every use of it is null-safe.
     */
    private var productListAdapter: ProductListAdapter? = null

    private var listener: OnProductSelectListener? = null

    /**
     * The filter passed to filterProducts; onViewCreated seeds it from the view model, and the
     * spinner updates it.
     */
    private var smokingSelected = false

    private val viewModel: ProductSelectViewModel by viewModelLazy

    private val greenProgram: GreenProgram by greenProgramLazy

    private val credentialType: CredentialType by credentialTypeLazy

    /**
     * Reading viewModel resolves the lazy argument, so this needs the arguments to be set.
     */
    fun getReturnScreen(): ReserveReturnBeforeScreen = viewModel.returnBeforeScreen

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnProductSelectListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any view exists; showDelayPopup needs only the view model and
        // childFragmentManager.
        showDelayPopup()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentProductSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding releases the view hierarchy once the fragment's view is gone.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onResume() {
        super.onResume()

        // A change of an existing booking and a new booking use different title strings.
        val titleRes = if (viewModel.isChange) {
            R.string.change_product_select_title
        } else {
            R.string.product_select_title
        }
        // The cast requires the host to be a ReserveActivity and throws otherwise.
        updateActionBar(ActionBarStyle.NORMAL, getString(titleRes), false, (activity as ReserveActivity).dateAndPassengerText)

        // Passes the view model's caption to the host's toolbar listener each time the screen
        // resumes.
        listener?.onLeftItemSelected(viewModel.caption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated follows a fixed order: view fields, notices, the smoking flag, header and
        // footer, and then the adapter, because each step uses state from the ones before it.
        listView = binding.productListView
        subTitleView = binding.productListSubtitleView

        binding.productSelectContinueReservationButton.setOnClickListener {
            notifyTicketSelected()
        }
        continueButton = binding.productSelectContinueReservationButton
        doSelectProductText = binding.productSelectDoSelectProductText

        // Guide banners sit in the fragment layout, not in the list header, so they only need
        // binding.
        bindNoticeViews()

        // This must be set before any filterProducts call below, so the first list already uses
        // the saved filter.
        smokingSelected = viewModel.isSelectedSmokingClass
        // The subtitle shows only for round trips and labels the leg as the first or second
        // itinerary.
        subTitleView.visibility = if (viewModel.flowState.isRoundTrip()) View.VISIBLE else View.GONE

        if (viewModel.isChange) {
            subTitleView.setChange(true)
        }

        subTitleView.showInfo(
            getString(
                if (viewModel.isRoundTripBackward) {
                    R.string.second_itinerary
                } else {
                    R.string.first_itinerary
                }
            )
        )

        val inflater = LayoutInflater.from(context)
        val headerView = ViewProductListHeaderBinding.inflate(inflater, listView, false)
        val footerView = ViewProductListFooterBinding.inflate(inflater, listView, false)
        // Header and footer are added before the adapter is set further down, with isSelectable
        // false. After this, headerViewsCount is 1, and every list-to-adapter position conversion
        // relies on that.
        listView.addHeaderView(headerView.root, null, false)
        listView.addFooterView(footerView.root, null, false)
        // position counts the header, so the adapter index is position - headerViewsCount; tapping
        // the third product gives position 3 and adapter index 2.
        listView.setOnItemClickListener { _, view, position, _ ->
            if (selectedPosition == -1 || selectedPosition != position) {
                listView.run {
                    for (i in 0 until childCount) {
                        getChildAt(i).findViewById<LinearLayout>(R.id.product_detail)?.removeAllViews()
                    }
                }
            }
            // Fills the tapped row's own detail container with the details for that adapter index.
            view.findViewById<LinearLayout>(R.id.product_detail)?.let { layout ->
                productListAdapter?.updateDetailView(layout, position - listView.headerViewsCount, true)
            }
            productListAdapter?.setSelectedPosition(position - listView.headerViewsCount)
            selectedPosition = position
            updateSelectionState()
            // Posting defers the scroll until this click has been handled, so it scrolls to the
            // position just stored.
            Handler(Looper.getMainLooper()).post {
                listView.smoothScrollToPosition(selectedPosition)
            }
        }

        footerViewHolder = FooterViewHolder(footerView)
        headerViewHolder = HeaderViewHolder(headerView)
        headerViewHolder.apply {
            // Train info rows use the white-background delay style for this screen.
            trainInfoListView.setTrainInfoByDelayBackgroundWhiteForProductSelect(viewModel.trainInfos)

            // Called inside apply only after both holders exist, because updateHeaderAndFooter
            // reads both.
            updateHeaderAndFooter()

            // When the smoking room is discontinued, the spinner is hidden and the title's help
            // image opens a product page instead. The page depends first on Binary.isForeign() and
            // then on the credential type.
            if (viewModel.isSmokeRoomDiscontinue) {
                titleLayout.visibility = View.VISIBLE
                smokingSpinnerLayout.visibility = View.GONE
                val url = if (Binary.isForeign()) {
                    "https://seatbooking.example/en/product/"
                } else {
                    // As an expression, this when must cover every CredentialType; adding an enum
                    // value stops compilation here and in SmokingAdapter until it is handled.
                    when (credentialType) {
                        CredentialType.EXPRESS_RESERVE,
                        CredentialType.J_WEST -> "https://trainreserve.example/product/"
                        CredentialType.SMART_EX -> "https://seatbooking.example/product/"
                    }
                }
                helpImage.setOnClickListener {
                    context?.run {
                        ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
                    }
                }
            } else {
                titleLayout.visibility = View.GONE
                smokingSpinnerLayout.visibility = View.VISIBLE

                // The spinner's entries come from viewModel.ticketNames, and inquireTime supplies
                // the availability line.
                bindSmokingAdapter(viewModel.inquireTime, viewModel.ticketNames)
                // Spinner index 1 sets smokingSelected to true and any other index sets it to
                // false. The flag is written back to viewModel.isSelectedSmokingClass so it stays
                // with the view model.
                smokingSpinner.selectedPosition = if (smokingSelected) 1 else 0
                // Choosing a spinner entry reloads the list in place, stores the flag in the view
                // model and logs an analytics event.
                smokingSpinner.setOnSpinnerItemClickListener { _, position ->
                    smokingSelected = (position != 0)
                    viewModel.setSelectedSmokingClass(smokingSelected)

                    // タグ
                    logEvent("select_content",
                        bundleOf(
                            "content_type" to "\u7981\u7159\u306e\u5546\u54c1\u4e00\u89a7"))
                    // リロード
                    productListAdapter?.run {
                        // This runs before the adapter is refilled, but it already shows the new
                        // filter, because it calls filterProducts itself.
                        updateHeaderAndFooter()
                        // Checking position -1 makes checkedItemPosition read -1, so the old row
                        // number does not carry over to the new list unless autoSelectSingleTicket
                        // checks a row.
                        listView.setItemChecked(-1, true)
                        clear()
                        addAll(viewModel.filterProducts(smokingSelected))
                        // Runs after the refill so that a single available ticket in the new list
                        // is checked at once.
                        autoSelectSingleTicket(viewModel.filterProducts(smokingSelected))
                        notifyDataSetChanged()
                    }
                    // Recomputes the button state from whatever is checked after the reload.
                    updateSelectionState()
                }
            }

            // The help buttons on both notice views show only when the view model has a message,
            // and both open the same Caption.
            unreservedSeatNoticeView.helpImageButton.visibility = if (viewModel.hasMessage) {
                View.VISIBLE
            } else {
                View.GONE
            }
            unreservedSeatNoticeView.setOnClickHelpListener {
                listener?.showCaption(Caption(viewModel.message))
            }
            equipmentNoticeView.helpImageButton.visibility = if (viewModel.hasMessage) {
                View.VISIBLE
            } else {
                View.GONE
            }
            equipmentNoticeView.setOnClickHelpListener {
                listener?.showCaption(Caption(viewModel.message))
            }
            // A luggage-only booking shows the unreserved-seat notice. Otherwise the equipment
            // notice shows only when getEquipmentIcons returns a pair, whose first is an image
            // resource and second a string resource; with null, both notices are hidden.
            if(viewModel.isLuggageOnly){
                unreservedSeatNoticeView.visibility = View.VISIBLE
                equipmentNoticeGroup.visibility = View.GONE
            }else{
                viewModel.getEquipmentIcons()?.let{ equipmentIcons ->
                    unreservedSeatNoticeView.visibility = View.GONE
                    equipmentNoticeGroup.visibility = View.VISIBLE
                    equipmentNoticeView.noticeImageView.setImageResource(equipmentIcons.first)
                    equipmentNoticeView.noticeMessageTextView.text = getString(equipmentIcons.second)
                } ?: run {
                    unreservedSeatNoticeView.visibility = View.GONE
                    equipmentNoticeGroup.visibility = View.GONE
                }
            }
            // HasPoint shows the formatted point count through the format string, and every other
            // GreenProgram hides the text.
            when (val program = greenProgram) {
                is GreenProgram.HasPoint -> {
                    val greenpointFormat = getString(R.string.product_select_greenpoint_format)
                    val gp = program.point.formatPoint(requireContext())
                    greenpointText.text = String.format(greenpointFormat, gp)
                }
                else -> {
                    greenpointText.visibility = View.GONE
                }
            }
            // An empty buttonOperationMessage leaves the message view as the layout defines it.
            if (viewModel.buttonOperationMessage.isNotEmpty()) {
                operationMessageText.visibility = View.VISIBLE
                operationMessageText.text = viewModel.buttonOperationMessage
            }
        }
        context?.run {
            // The adapter starts from the filtered products and the restored selectedPosition.
            productListAdapter = ProductListAdapter(
                context = this,
                objects = viewModel.filterProducts(smokingSelected),
                showAvailability = viewModel.isNonReservedOnly,
                selectedPosition = selectedPosition
            )
            listView.adapter = productListAdapter
        }
        // A restored selectedPosition is already a list position and is checked directly.
        // Otherwise list position 1 is checked, which is the first product row under the single
        // header.
        if (selectedPosition != -1) {
            listView.setItemChecked(selectedPosition, true)
            productListAdapter?.notifyDataSetChanged()
            updateSelectionState()
        } else {
            listView.setItemChecked(1, true)
        }
        // Runs last, so a single available ticket overrides the check made just above.
        autoSelectSingleTicket(viewModel.filterProducts(smokingSelected))
    }

    private fun notifyTicketSelected() {
        // Converts the checked list position to an adapter index; a checked position of 3 reads
        // getItem(2).
        val pos = listView.checkedItemPosition - listView.headerViewsCount
        val item = productListAdapter?.getItem(pos)
        // A checked row that is not a TicketItem ends the method without notifying the listener.
        val ticketItem = item as? TicketItem ?: run {
            return
        }
        listener?.onTicketSelected(viewModel, ticketItem, smokingSelected)
    }

    /**
     * The ListView check is the source: selectedPosition copies it. The continue button shows only
     * while a row is checked, and the prompt text shows otherwise. The adapter gets the checked
     * row's adapter index.
     */
    private fun updateSelectionState() {

        selectedPosition = listView.checkedItemPosition
        if (listView.checkedItemPosition == -1) {
            continueButton.visibility = View.GONE
            doSelectProductText.visibility = View.VISIBLE
        } else {
            continueButton.visibility = View.VISIBLE
            doSelectProductText.visibility = View.GONE
            productListAdapter?.setSelectedPosition(listView.checkedItemPosition - listView.headerViewsCount)
        }
    }

    /**
     * Recomputes the header notices and the footer from the view model and the current smoking
     * filter.
     */
    private fun updateHeaderAndFooter() {
        val filterProducts = viewModel.filterProducts(smokingSelected)
        headerViewHolder.apply {
            noProductsGroup.visibility = if (viewModel.hasUnspecifiedSeat()) View.VISIBLE else View.GONE
            // The notice shows when a product matches or a seat was chosen. For the text, a chosen
            // seat gives the seat annotation, no match gives an empty string, and otherwise it is
            // the grade-down warning. For example, a seat chosen with no match shows the seat
            // annotation.
            noticeLayout.visibility = if (viewModel.hasMatchingProduct() || viewModel.hasSeatSelected) View.VISIBLE else View.GONE
            noticeText.text = when {
                viewModel.hasSeatSelected -> {
                    getString(R.string.exist_framed_train_section_annotation)
                }
                !viewModel.hasMatchingProduct() -> {
                    ""
                }
                else -> {
                    getString(R.string.grade_down_warning)
                }
            }
        }

        footerViewHolder.apply {
            // The footer description shows only for a single fare with a non-empty filtered list.
            descriptionText.visibility = if (!viewModel.isMultiFare && !filterProducts.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun bindNoticeViews() {
        // The first-train annotation shows for every search type, because it comes before the
        // search-type check.
        if (viewModel.hasFirstTrain()) {
            binding.headerAnnotationDescription.run {
                root.visibility = View.VISIBLE
                noticeMessage.text = getString(R.string.annotation_description)
            }
        }

        // 列車番号検索以外の場合は以降を表示しない
        val searchParams = viewModel.searchParams
        // A null searchParams does not return here, so the guides below are also shown when there
        // are no search params.
        if (searchParams != null && searchParams.type != SearchParams.SearchType.TRAIN_NUMBER) {
            return
        }

        if (viewModel.hasScheduledMessage) {
            binding.headerScheduledTimeGuide.run {
                root.visibility = View.VISIBLE
                titleText.text = viewModel.scheduledMessage
                if (viewModel.hasScheduledMessageQ) {
                    helpIcon.visibility = View.VISIBLE
                    helpIcon.setOnClickListener {
                        listener?.showHelpText(viewModel.scheduledMessageQ)
                    }
                }
            }
        }

        // At most one of the departed, delay and second delay banners is shown, in that order of
        // precedence. The second delay message uses the normal guide layout.
        if (viewModel.hasDepartedMessage) {
            binding.headerDelayGuide.run {
                root.visibility = View.VISIBLE
                titleText.text = viewModel.departedMessage
                if (viewModel.hasDepartedMessageQ) {
                    helpIcon.visibility = View.VISIBLE
                    helpIcon.setOnClickListener {
                        val message = viewModel.run {
                            when {
                                // delayGuideMessage2Q takes precedence over delayGuideMessageQ
                                // when both exist. Either one is appended on its own line.
                                hasDelayGuideMessage2Q -> departedMessageQ + "\n" + delayGuideMessage2Q
                                hasDelayGuideMessageQ -> departedMessageQ + "\n" + delayGuideMessageQ
                                else -> departedMessageQ
                            }
                        }
                        listener?.showHelpText(message)
                    }
                }
            }
        } else if (viewModel.hasDelayGuideMessage) {
            binding.headerDelayGuide.run {
                root.visibility = View.VISIBLE
                titleText.text = viewModel.delayGuideMessage
                if (viewModel.hasDelayGuideMessageQ) {
                    helpIcon.visibility = View.VISIBLE
                    helpIcon.setOnClickListener {
                        listener?.showHelpText(viewModel.delayGuideMessageQ)
                    }
                }
            }
        } else if (viewModel.hasDelayGuideMessage2) {
            binding.headerNormalGuide.run {
                root.visibility = View.VISIBLE
                titleText.text = viewModel.delayGuideMessage2
                if (viewModel.hasDelayGuideMessage2Q) {
                    helpIcon.visibility = View.VISIBLE
                    helpIcon.setOnClickListener {
                        listener?.showHelpText(viewModel.delayGuideMessage2Q)
                    }
                }
            }
        }

        // The transfer guide does not depend on the banner chain above.
        if (viewModel.hasTransferGuideMessage) {
            binding.headerTransferGuide.run {
                root.visibility = View.VISIBLE
                titleText.text = viewModel.transferGuideMessage
            }
        }
    }

    /**
     * Counts the TicketItems that are available, and acts only when exactly one exists.
     */
    private fun autoSelectSingleTicket(products: List<Any?>) {
        val count = products.count { (it as? TicketItem)?.isAvailable == true }
        if (count == 1) {
            val productPosition = products.indexOfFirst {
                (it as? TicketItem)?.isAvailable == true
            }
            // For example, for [unavailable, available] productPosition is 1, so list position 2
            // (one header) is checked. A lone available ticket at index 0 is not checked here.
            if (productPosition > 0) {
                selectedPosition = productPosition
                val listPosition = productPosition + listView.headerViewsCount
                productListAdapter?.setSelectedPosition(listPosition)
                listView.setItemChecked(listPosition, true)
                // This overwrites selectedPosition with the ListView's checked position.
                updateSelectionState()
            }
        }
    }

    /**
     * Called from onCreate, so it depends only on the view model from the arguments, not on the
     * view. Message precedence is departedMessageP (joined with delayGuideMessage2P or
     * delayGuideMessageP), then delayGuideMessage2P, delayGuideMessageP, scheduledMessageP. With
     * none of these, no dialog opens.
     */
    private fun showDelayPopup() {
        // 列車番号検索以外の場合は表示しない
        val searchParams = viewModel.searchParams
        // Uses the same search-type rule as bindNoticeViews: only a train-number search or null
        // params go on.
        if (searchParams != null && searchParams.type != SearchParams.SearchType.TRAIN_NUMBER) {
            return
        }
        val message = viewModel.run {
            when {
                // hasAnyExtra() gates every popup message; when it is false, no dialog opens.
                hasAnyExtra() -> {
                    when {
                        hasDepartedMessageP -> {
                            when {
                                hasDelayGuideMessage2P -> departedMessageP + "\n" + delayGuideMessage2P
                                // With a departed message, hasEquipment selects delayGuideMessageP
                                // as the second line.
                                hasEquipment -> departedMessageP + "\n" + delayGuideMessageP
                                else -> departedMessageP
                            }
                        }
                        hasDelayGuideMessage2P -> {
                            delayGuideMessage2P
                        }
                        hasEquipment -> {
                            delayGuideMessageP
                        }
                        hasScheduledMessageP -> {
                            scheduledMessageP
                        }
                        else -> return
                    }
                }
                else -> return
            }
        }
        // The dialog goes to the child fragment manager, tagged with the dialog class's simple
        // name.
        val dialog = DelayPopupDialogFragment.newInstance(message)
        dialog.show(childFragmentManager, DelayPopupDialogFragment::class.java.simpleName)
    }

    /**
     * An ArrayAdapter over the spinner names with custom rows. A dropdown row shows only the name.
     * The selected view shows the name, an optional availability time and a help image that opens
     * a product page.
     */
    private class SmokingAdapter(
        context: Context,
        private val items: List<String>,
        private val time: Time?,
        private val credentialType: CredentialType) : ArrayAdapter<Any>(context, android.R.layout.simple_list_item_1, items) {

        /**
         * Uses the same page choice as the help image in onViewCreated, computed once for each
         * adapter.
         */
        private val productUrl = if (Binary.isForeign()) {
            "https://seatbooking.example/en/product/"
        } else {
            when (credentialType) {
                CredentialType.EXPRESS_RESERVE,
                CredentialType.J_WEST -> "https://trainreserve.example/product/"
                CredentialType.SMART_EX -> "https://seatbooking.example/product/"
            }
        }

        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // The dropdown layout is inflated only when there is no recycled view to reuse.
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.spinner_product_smoking_dropdown,
                parent, false)
            // Text is set only when the row view is an AppCompatTextView; any other view is
            // returned unchanged.
            if (view is AppCompatTextView) {
                view.text = items[position]
            }
            return view
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.spinner_porduct_smoking_item,
                parent, false)
            view.findViewById<TextView>(R.id.spinner_smoking_title)?.let {
                it.text = items[position]
            }
            view.findViewById<TextView>(R.id.spinner_smoking_date)?.let {
                if (time == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    // The hour and minute go into the time format, and that result goes into the
                    // availability format.
                    it.text = String.format(it.context.getString(R.string.product_select_seat_availability_format),
                        String.format(it.context.getString(R.string.product_select_seat_availability_time_format),
                            time.hour,
                            time.minute))
                }
            }

            // The !! requires the item layout to contain help_image and space, and a missing one
            // throws NullPointerException.
            view.findViewById<ImageView>(R.id.help_image)!!.setOnClickListener {
                ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(productUrl)), null)
            }
            // Giving the space view a click listener makes it clickable, so taps on it are
            // consumed there.
            view.findViewById<View>(R.id.space)!!.setOnClickListener {
                // 何もしない
            }
            return view
        }
    }

    companion object {

        /**
         * The keys must match the lazy readers above. Each value is read back with
         * getSerializable, so each must be stored as Serializable.
         */
        fun newInstance(
            viewModel: ProductSelectViewModel,
            greenProgram: GreenProgram,
            credentialType: CredentialType
        ): ProductSelectFragment {
            return ProductSelectFragment().apply {
                arguments = bundleOf("product_select_view_model" to viewModel,
                    "ARG_GREEN_PROGRAM" to greenProgram,
                    "arg_credential_type" to credentialType)
            }
        }
    }
}
