/*
 * Shows one boarding QR ticket, using a RideQrInfoViewModel passed in the arguments and a QR image
 * that Glide fetches from the view model's URL. onViewCreated fills the text fields, hides the
 * time row unless both times are valid, and starts the image load. A successful load sets the
 * window to full brightness and records that in qrImageLoaded, so onResume can raise brightness
 * again after a pause; onPause always hands brightness back to the system. The menu items and the
 * print button send the caption or QR text to the host, but only if the host implements
 * OnRideQrInfoListener.
 */
package jp.co.jalrelin.exreserve.fragment.ride_qr

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import jp.co.jalrelin.exreserve.databinding.FragmentRideQrInfoBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.viewmodel.ride_qr.RideQrInfoViewModel

class RideQrInfoFragment : BaseFragment() {

    /**
     * Read on first access from the arguments bundle. The cast throws if the argument is missing
     * or of another type, so the fragment must be created through newInstance.
     */
    val viewModel: RideQrInfoViewModel by lazy {
        arguments?.getSerializable(ARG_RIDE_QR_INFO_VIEW_MODEL) as RideQrInfoViewModel
    }

    private var listener: OnRideQrInfoListener? = null

    /**
     * Written only by updateQrImageLoaded from the Glide callbacks; onResume reads it to decide
     * whether to brighten the screen again.
     */
    private var qrImageLoaded = false

    /**
     * Fills the resource format with the first two and the last two characters when the string has
     * exactly four, for example "0930" becomes "09" and "30". Any other length gives an empty
     * string, which onViewCreated treats as no time.
     */
    private fun formatTime(time: String): String {
        return if (time.length == 4) {
            val format = requireContext().getString(R.string.boarding_qr_time_format)
            format.format(time.slice(0..1), time.slice(2..3))
        } else {
            ""
        }
    }

    private var _binding: FragmentRideQrInfoBinding? = null
    private val binding get() = _binding!!

    companion object {
        private const val ARG_RIDE_QR_INFO_VIEW_MODEL = "arg_ride_qr_info_view_model"

        fun newInstance(viewModel: RideQrInfoViewModel) = RideQrInfoFragment().apply {
            arguments = bundleOf(ARG_RIDE_QR_INFO_VIEW_MODEL to viewModel)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnRideQrInfoListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the info and share actions do not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRideQrInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_ride_qr_info, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Returns true for every item, including ids not matched here, so any selection counts as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_info -> listener?.onCaptionRequested(viewModel.caption())
            R.id.action_share -> listener?.onShareRequested(viewModel.qrText())
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.boarding_qr_seat_title), true)
        // Brightness is raised again only after a successful load; a failed load or one still
        // running leaves the system brightness in place.
        if (qrImageLoaded) maximizeBrightness()
    }

    override fun onPause() {
        super.onPause()
        // Runs each time the fragment leaves the foreground, so the brightness override does not
        // carry over to other screens.
        restoreBrightness()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subtitleView.showInfo(viewModel.subtitle())

        binding.rideQrInfoId.text = viewModel.rideQrId()
        binding.rideQrInfoSignature.text = viewModel.signature()

        // The !! throws if the view model has no date.
        binding.rideQrInfoDate.text = DateUtil.format(
            requireContext().getString(R.string.format_with_date_and_week),
            viewModel.date()!!
        )

        val depTimeText = formatTime(viewModel.departureTime())
        val arrTimeText = formatTime(viewModel.arrivalTime())

        // The arrow and both time views are shown or hidden together. If either time is not four
        // characters, all three are hidden; for example, departure "0930" with an empty arrival
        // hides everything.
        val hasTime = depTimeText.isNotEmpty() && arrTimeText.isNotEmpty()
        binding.icDateTimeArrow.visibility = if (hasTime) View.VISIBLE else View.GONE

        binding.rideQrInfoDepTime.visibility = if (hasTime) View.VISIBLE else View.GONE
        binding.rideQrInfoDepTime.text = depTimeText

        binding.rideQrInfoArrTime.visibility = if (hasTime) View.VISIBLE else View.GONE
        binding.rideQrInfoArrTime.text = arrTimeText

        val trainName = viewModel.trainName(binding.rideQrInfoTrainName.context)
        binding.rideQrInfoTrainName.visibility =
            if (trainName.isNotEmpty()) View.VISIBLE else View.GONE
        binding.rideQrInfoTrainName.text = trainName

        binding.rideQrInfoDepStation.text = viewModel.departureStation(requireContext())
        binding.rideQrInfoArrStation.text = viewModel.arrivalStation(requireContext())

        binding.rideQrInfoChild.visibility =
            if (viewModel.childInfo().hasChild()) View.VISIBLE else View.GONE

        binding.rideQrInfoSeatCodeText.text = viewModel.seatCode(requireContext())

        binding.rideQrPrintButton.setOnClickListener { notifyQrRequested(viewModel.qrText()) }

        loadQrImage()
    }

    fun updateQrImageLoaded(loaded: Boolean) {
        qrImageLoaded = loaded
    }

    /**
     * Both callbacks hide the progress indicator and return false, so Glide still updates
     * rideQrImage itself. A success maximises brightness at once instead of waiting for the next
     * onResume.
     */
    private fun loadQrImage() {
        Glide.with(this)
            .load(viewModel.qrImageUrl())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.progress.visibility = View.GONE

                    setLoadErrorVisible(visible = true)
                    updateQrImageLoaded(false)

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

                    setLoadErrorVisible(visible = false)
                    maximizeBrightness()
                    updateQrImageLoaded(true)

                    return false
                }
            })
            .into(binding.rideQrImage)
    }

    private fun notifyQrRequested(qrText: String) {
        listener?.onQrRequested(qrText)
    }

    private fun setLoadErrorVisible(visible: Boolean) {
        binding.failedLoadingQrText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun maximizeBrightness() {
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
    }

    private fun restoreBrightness() {
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
    }

    /**
     * Reads the window's current layout params, changes only screenBrightness and assigns them
     * back, and the assignment is what makes the window apply the change. BRIGHTNESS_OVERRIDE_FULL
     * forces full brightness and BRIGHTNESS_OVERRIDE_NONE returns to the user's setting. Nothing
     * happens when there is no activity or window.
     */
    private fun setScreenBrightness(screenBrightness: Float) {
        val attributes = activity?.window?.attributes

        if (attributes != null) {
            attributes.screenBrightness = screenBrightness
            activity?.window?.attributes = attributes
        }
    }

    /**
     * Implemented by the host activity to handle print, caption and share requests. If the host
     * does not implement it, listener stays null and all three requests are ignored.
     */
    interface OnRideQrInfoListener {
        fun onQrRequested(qrText: String)
        fun onCaptionRequested(caption: Caption)
        fun onShareRequested(qrText: String)
    }
}
