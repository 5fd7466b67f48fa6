/*
 * Shows a waiting screen built from a BusyCounterViewModel carried in the arguments: an animation,
 * a description, a formatted count, and a next button shown only when the model is busy. While the
 * fragment is resumed, a one-shot 60-second timer runs, and if it fires the host hears onTimeout
 * through BusyCounterListener. The timer starts in onResume and stops in onPause and on either
 * button tap. The host can call restartTimer to start the countdown again, or setViewModel to swap
 * the model and refresh the texts. The listener is set only when the host context implements the
 * interface.
 */
package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.co.jalrelin.exreserve.databinding.FragmentBusyCounterBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.viewmodel.busycounter.BusyCounterViewModel

class BusyCounterFragment : BaseFragment() {

    interface BusyCounterListener {
        fun onTimeout()
        fun onNext()
        fun onCancel2()
    }

    private lateinit var viewModel: BusyCounterViewModel
    private var binding: FragmentBusyCounterBinding? = null
    private var listener: BusyCounterListener? = null
    private lateinit var animationView: LottieAnimationView
    private lateinit var descriptionTextView: TextView
    private lateinit var countTextView: TextView
    private lateinit var nextButton: Button
    private var timerDisposable: Disposable? = null

    private val getBinding: FragmentBusyCounterBinding
        get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BusyCounterListener) {
            listener = context
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // The saved state is not passed on; the view model is always read from the arguments.
        super.onCreate(null)
        // Requires the arguments to hold a BusyCounterViewModel under the class's simple name, as
        // newInstance stores it.
        viewModel = arguments?.getSerializable(BusyCounterViewModel::class.java.simpleName) as BusyCounterViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBusyCounterBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        startTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationView = getBinding.busyCounterAnimationView
        // The busy flag picks one of two bundled animation assets.
        animationView.setAnimation(if (viewModel.busy) "ani_bow_male.json" else "ani_bow_female.json")
        descriptionTextView = getBinding.busyCounterDescription
        countTextView = getBinding.busyCounterCountText
        nextButton = getBinding.busyCounterNextButton

        updateViews()

        getBinding.busyCounterNextButton.setOnClickListener { onNextClick() }
        getBinding.busyCounterBackButton.setOnClickListener { onCancelClick() }

        updateActionBar(ActionBarStyle.NO_DRAWER, getString(R.string.notice))
    }

    private fun updateViews() {
        nextButton.visibility = if (viewModel.busy) View.VISIBLE else View.GONE
        val descriptionText = if (viewModel.busy) {
            // When busy, each date is formatted with format_of_waiting_screen, and the results are
            // joined one per line into the append format. For example, two dates give two lines.
            // An empty list falls back to the not-available text instead.
            viewModel.dates.takeIf { !it.isEmpty() }
                ?.map { DateUtil.formatDate(getString(R.string.format_of_waiting_screen), it) }
                ?.let { getString(R.string.busy_counter_main_description_append_format, it.joinToString("\n")) }
                ?: getString(R.string.busy_counter_main_description_empty_not_available_date)
        } else {
            getString(R.string.busy_counter_main_description_text)
        }
        descriptionTextView.text = descriptionText
        // Locale.ENGLISH formats the count with Western digits whatever the device locale.
        countTextView.text = String.format(Locale.ENGLISH, getString(R.string.busy_counter_count_time_format), viewModel.count)
    }

    private fun onCancelClick() {
        // Disposing after notifying means onTimeout cannot fire later for a screen the user has
        // already left by tapping.
        listener?.onCancel2()
        stopTimer()
    }

    private fun onNextClick() {
        listener?.onNext()
        stopTimer()
    }

    private fun startTimer() {
        // Emits once after 60 seconds and delivers on the main thread. The previous disposable is
        // overwritten without being disposed, so callers other than onResume stop it first, as
        // restartTimer does.
        timerDisposable = Observable.just(this)
                                .delay(60, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer { listener?.onTimeout() })
    }

    private fun stopTimer() {
        // Does nothing when no timer was started or it was already disposed.
        timerDisposable
            ?.takeIf { !it.isDisposed }
            ?.dispose()
    }

    fun restartTimer() {
        stopTimer()
        startTimer()
    }

    /**
     * Calls updateViews, which uses the view fields, so call it only after onViewCreated. The new
     * model is not written to the arguments, so a recreated fragment goes back to the model given
     * to newInstance.
     */
    fun setViewModel(viewModel: BusyCounterViewModel) {
        this.viewModel = viewModel
        updateViews()
    }

    companion object {
        fun newInstance(viewModel: BusyCounterViewModel) = BusyCounterFragment().apply {
            arguments = bundleOf(BusyCounterViewModel::class.java.simpleName to viewModel)
        }
    }
}
