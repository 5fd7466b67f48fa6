/*
 * Shows a ticketing QR screen built from a serialized view model in the fragment arguments. The
 * code text, member id and formatted limit and issue dates are written into the bound views, and
 * the QR image is loaded from a URL with Glide. When that request ends, the progress indicator is
 * hidden and a failure text is shown or hidden. An info menu item is added only when the caption
 * is valid, and selecting it hands the caption to the host activity if it implements the listener.
 * The binding is usable only between onCreateView and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import jp.co.jalrelin.exreserve.databinding.FragmentTicketingQrInfoBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.formatDate
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.viewmodel.TicketingQrInfoViewModel

class TicketingQrInfoFragment : BaseFragment() {

    /**
     * Read on first access. The cast is to a non-null type, so the fragment must be created
     * through newInstance or that first access throws.
     */
    private val viewModel: TicketingQrInfoViewModel by lazy {
        arguments?.getSerializable("TicketingQrInfoViewModel") as TicketingQrInfoViewModel
    }

    private var _binding: FragmentTicketingQrInfoBinding? = null
    /**
     * Throws outside the view lifetime, because _binding is null before onCreateView and after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Stays null when the host activity does not implement the interface, and the info menu item
     * then does nothing.
     */
    private var listener: OnTicketingQrInfoListener? = null

    companion object {
        fun newInstance(viewModel: TicketingQrInfoViewModel) = TicketingQrInfoFragment().apply {
            // The key must match the one read in the lazy viewModel property.
            arguments = bundleOf(
                    "TicketingQrInfoViewModel" to viewModel
            )
        }
    }

    interface OnTicketingQrInfoListener {
        fun onInfoSelected(caption: Caption)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnTicketingQrInfoListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the info item can't appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (viewModel.caption.isValid) {
            inflater.inflate(R.menu.menu_info, menu)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTicketingQrInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The format resource is used as a plain prefix joined to the value, not passed to
        // String.format.
        binding.ticketingQrInfoCodeText.text = getString(R.string.ticketing_qr_info_code_format) + viewModel.code

        // newMemberId takes priority whenever it is non-null, so memberId is shown only as a
        // fallback.
        val memberId = viewModel.newMemberId ?: viewModel.memberId
        binding.ticketingQrInfoMemberIdText.text = getString(R.string.ticketing_qr_info_member_id_format) + memberId

        binding.ticketingQrInfoCodeLimit.text = viewModel.codeLimitDate.formatDate(getString(R.string.ticketing_qr_info_code_limit_format))

        binding.ticketingQrInfoCodeIssue.text = viewModel.codeIssueDate.formatDate(getString(R.string.ticketing_qr_info_code_issue_format))

        loadQrImage()
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.ticketing_qr_info_title), true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_info -> {
                listener?.onInfoSelected(viewModel.caption)
            }
        }
        // Returns true for every item, so no menu selection reaches other handlers.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun loadQrImage() {
        // Glide.with(this) ties the request to this fragment's lifecycle. Both callbacks return
        // false, so Glide still applies its own result handling to the image view.
        Glide.with(this)
                .load(viewModel.qrImageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                    ): Boolean {
                        binding.progress.visibility = View.GONE
                        binding.setFailedTextVisible(visible = true)
                        return false
                    }

                    override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {
                        binding.progress.visibility = View.GONE
                        binding.setFailedTextVisible(visible = false)
                        return false
                    }

                })
                .into(binding.ticketingQrImage)
    }

    /**
     * Extension on the binding, so the callbacks can toggle the failure text without going through
     * a separate view reference.
     */
    private fun FragmentTicketingQrInfoBinding.setFailedTextVisible(visible: Boolean) {
        failedLoadingQrText.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
