/*
 * Collects a company name and a person's name for one receipt and passes both, with the receipt
 * index it was created with, to the host activity. newInstance stores the index in the arguments,
 * onAttach keeps the host as listener when it implements OnReceiptNameInputListener, and
 * onViewCreated wires the preview button. Tapping that button logs an analytics event, reads both
 * fields and calls onReceiptNameInput. With no listener, the input goes nowhere.
 */
package jp.co.jalrelin.exreserve.fragment.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputEditText
import jp.co.jalrelin.exreserve.databinding.FragmentReceiptInputBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.view.IconButton

class ReceiptInputNameFragment : BaseFragment() {
    /**
     * Implemented by the host activity. index is the value given to newInstance, and either string
     * is empty when its field was left blank.
     */
    interface OnReceiptNameInputListener {
        fun onReceiptNameInput(index: Int, companyName: String, name: String)
    }

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if it is used outside that window.
     */
    private var _binding: FragmentReceiptInputBinding? = null
    private val binding: FragmentReceiptInputBinding
        get() = _binding!!

    /**
     * Read once on first use. It falls back to 0 when there are no arguments or the key is absent,
     * so a fragment not built through newInstance reports index 0.
     */
    private val receiptIndexNumber by lazy {
        arguments?.getInt(ARG_RECEIPT_INDEX_NUMBER) ?: 0
    }

    private var listener: OnReceiptNameInputListener? = null
    /**
     * Assigned in onViewCreated; notifyReceiptNameInput must not run before that, or the lateinit
     * access throws.
     */
    private lateinit var companyNameEditText: TextInputEditText
    private lateinit var nameEditText: TextInputEditText
    private var receiptPreviewButton: IconButton? = null

    companion object {
        private const val ARG_RECEIPT_INDEX_NUMBER = "ARG_RECEIPT_INDEX_NUMBER"

        fun newInstance(receiptIndex: Int): ReceiptInputNameFragment {
            return ReceiptInputNameFragment().apply {
                arguments = bundleOf(
                    ARG_RECEIPT_INDEX_NUMBER to receiptIndex
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        // 親のアクティビティーがリスナであれば保持
        super.onAttach(context)
        if (context is OnReceiptNameInputListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // OptionsMenuクリック有効
        setHasOptionsMenu(true)
    }

    // Viewを作成
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentReceiptInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the title is restored when this fragment becomes visible
        // again after another screen.
        setActionBarTitle(
            getString(R.string.receipt_input_toolbar_title),
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 参照を保持
        companyNameEditText = binding.companyNameEditText
        nameEditText = binding.nameInputEditText
        receiptPreviewButton = binding.receiptPreviewButton
        receiptPreviewButton?.setOnClickListener(::onPreviewButtonClick)
    }

    private fun onPreviewButtonClick(view: View) {
        notifyReceiptNameInput()
    }

    private fun notifyReceiptNameInput() {
        // Analytics：レシート、プレビューボタンタッチ
        logEvent(
            "select_content",
            bundleOf(
                "content_type" to AnalyticsConstants.TOUCH_RECEIPT_PREVIEW.label
            )
        )

        // The fields are read at click time, so the listener gets exactly the text present when
        // the button was pressed.
        val companyName = companyNameEditText.text.toString()
        val name = nameEditText.text.toString()
        // リスナに通知
        listener?.onReceiptNameInput(receiptIndexNumber, companyName, name)
    }
}
