/*
 * Shows a confirmation notice for non-reserved seats and reports the user's choice to the host.
 * The view model is read lazily from the arguments, and its joined confirmMessage becomes the
 * link-bearing detail text under a fixed header. The continue button forwards to the host's
 * onConfirm. The host is picked up in onAttach only when the context implements
 * OnNonReservedSeatConfirmationListener, and it is released in onDetach; otherwise every callback
 * does nothing. onResume updates the action bar and calls onHomeSelected on the listener each time
 * the screen resumes.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentNonReservedSeatConfirmationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.viewmodel.reserve.NonReservedSeatConfirmViewModel

/**
 * 自由席メッセージ確認フラグメント
 */
class NonReservedSeatConfirmFragment : BaseFragment() {

    /**
     * バインディング
     */
    private var binding: FragmentNonReservedSeatConfirmationBinding? = null

    /**
     * バインディングの取得
     */
    private val getBinding: FragmentNonReservedSeatConfirmationBinding
        get() {
            return binding!!
        }

    /**
     * ViewModel
     */
    private val viewModel by lazy {
        // Resolved on first access in onViewCreated, after the arguments are set; the cast throws
        // if the arguments or the entry are missing.
        arguments?.getSerializable(ARG_VIEW_MODEL) as NonReservedSeatConfirmViewModel
    }

    /**
     * [OnNonReservedSeatConfirmationListener]
     */
    private var listener : OnNonReservedSeatConfirmationListener? = null

    /**
     * 続けるボタンタップ
     */
    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null instead of causing a
        // failure.
        if (context is OnNonReservedSeatConfirmationListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNonReservedSeatConfirmationBinding.inflate(inflater, container, false)
        return getBinding.root
    }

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
        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.notice), false)
        listener?.onHomeSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.continueReservationButton.setOnClickListener { onConfirmClick(it) }
        // When confirmMessage is null, no detail text is set and only the header is shown.
        val confirmMessage = viewModel.confirmMessage?.getJoinedString()

        // メッセージ文言表示
        getBinding.messageView.apply {
            // ヘッダ文言
            setText(getString(R.string.non_reserved_seat_confirmation_header))

            // リンクあり文言
            confirmMessage?.let { detailText ->
                setDetailTextWithLink(detailText)
            }
        }
    }

    /**
     * onHomeSelected is inherited from ToolbarSetItemListener and is called from onResume.
     */
    interface OnNonReservedSeatConfirmationListener : ToolbarSetItemListener {

        fun onConfirm()
    }

    companion object {
        private const val ARG_VIEW_MODEL = "arg_view_model"

        /**
         * Fragment を生成する
         */
        fun newInstance(viewModel: NonReservedSeatConfirmViewModel) =
            NonReservedSeatConfirmFragment().apply {
                arguments = bundleOf(ARG_VIEW_MODEL to viewModel)
            }
    }
}
