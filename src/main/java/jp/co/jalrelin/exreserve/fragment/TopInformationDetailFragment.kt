/*
 * Shows the detail of one information item, taken from a serialized TopInformationViewModel that
 * onCreate reads from the arguments. The title and message are filled in, and up to two link rows
 * are shown, each opening its URI with an ACTION_VIEW intent. Row 1 takes its label from startDate
 * and its URI from endDate. Row 2 uses category and url. Each row is hidden unless both of its
 * values are non-null. View references are copied from the binding in onViewCreated.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentTopInformationDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.viewmodel.information.TopInformationViewModel

class TopInformationDetailFragment : BaseFragment() {
    private lateinit var viewModel: TopInformationViewModel

    private var _binding: FragmentTopInformationDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * These are assigned only in onViewCreated and must not be read before it.
     */
    private lateinit var infoTitleText: TextView
    private lateinit var infoMessageText: TextView
    private lateinit var linkTitle1Text: TextView
    private lateinit var linkTitle2Text: TextView
    private lateinit var dividerView: View
    private lateinit var linkItem1Layout: View
    private lateinit var linkItem2Layout: View

    companion object {
        fun newInstance(viewModel: TopInformationViewModel) = TopInformationDetailFragment().apply {
            arguments = bundleOf("TopInformationViewModel" to viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null type, so a fragment created without newInstance throws here.
        viewModel = arguments?.getSerializable("TopInformationViewModel") as TopInformationViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTopInformationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        infoTitleText = binding.infoTitleText
        infoMessageText = binding.infoMessageText
        linkTitle1Text = binding.linkTitle1Text
        linkTitle2Text = binding.linkTitle2Text
        dividerView = binding.divider
        linkItem1Layout = binding.link1Item
        linkItem1Layout.setOnClickListener {
            onLink1Clicked(it)
        }
        linkItem2Layout = binding.link2Item
        linkItem2Layout.setOnClickListener {
            onLink2Clicked(it)
        }

        infoTitleText.text = viewModel.title
        infoMessageText.text = viewModel.message
        // Example: startDate "A" with a null endDate hides row 1, because its URI would be
        // missing.
        if (viewModel.startDate != null && viewModel.endDate != null) {
            linkTitle1Text.text = viewModel.startDate
        } else {
            linkItem1Layout.visibility = View.GONE
        }
        if (viewModel.category != null && viewModel.url != null) {
            linkTitle2Text.text = viewModel.category
        } else {
            linkItem2Layout.visibility = View.GONE
        }

        // The divider is hidden when no link has a title or no link has a target
        if ((viewModel.startDate == null && viewModel.category == null) ||
            (viewModel.endDate == null && viewModel.url == null)) {
            // Example: startDate set, endDate null, category null and url set makes both tests
            // false, so the divider stays.
            dividerView.visibility = View.GONE
        }

        // The title is set once the view exists, not again on resume.
        setActionBarTitle(getString(R.string.information_detail_title), true)
    }

    private fun onLink1Clicked(view: View) {
        openLink1()
    }

    private fun onLink2Clicked(view: View) {
        openLink2()
    }

    private fun openLink1() {
        // A click is only possible while row 1 is visible, which requires endDate to be non-null,
        // so uri is not null on that path.
        val uri = viewModel.endDate?.let {
            Uri.parse(viewModel.endDate)
        }
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun openLink2() {
        // As with row 1, the row is visible only when url is non-null.
        val uri = viewModel.url?.let {
            Uri.parse(viewModel.url)
        }
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
