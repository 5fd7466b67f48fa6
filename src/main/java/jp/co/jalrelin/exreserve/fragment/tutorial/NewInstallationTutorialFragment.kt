/*
 * Shows a three-page walkthrough in a ViewPager, with a page indicator and next and skip buttons
 * whose behaviour depends on the current page. A page-change listener rebinds both buttons each
 * time a page is selected. Tapping skip on the first two pages, or start on the last page, logs a
 * "select_content" analytics event and then notifies the host through
 * NewInstallationTutorialListener. The host listener is captured in onAttach and cleared in
 * onDetach, and the view binding exists only between onCreateView and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import jp.co.jalrelin.exreserve.databinding.FragmentNewInstallationTutorialBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideActionBarUp
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants

class NewInstallationTutorialFragment : BaseFragment() {

    private var binding: FragmentNewInstallationTutorialBinding? = null
    /**
     * Throws if read while binding is null, that is before onCreateView or after onDestroyView, so
     * only view-lifecycle code may use it.
     */
    private val mBinding get() = binding!!

    // region Listener
    private var listener: NewInstallationTutorialListener? = null

    // endregion

    interface NewInstallationTutorialListener {
        fun onTutorialAction()
    }

    companion object {
        fun newInstance(): NewInstallationTutorialFragment {
            return NewInstallationTutorialFragment()
        }
    }

    /**
     * Positions 0 and 1 come from skip taps and position 2 from the start tap; any other position
     * logs nothing but still notifies the listener.
     */
    private fun logAndNotifyPageAction(position: Int) {
        when (position) {
            0 -> {
                val bundle = bundleOf(
                    "content_type" to AnalyticsConstants.TOUCH_SKIP_WALK_THROUGH1.label
                )
                this.logEvent("select_content", bundle)
            }
            1 -> {
                val bundle = bundleOf(
                    "content_type" to AnalyticsConstants.TOUCH_SKIP_WALK_THROUGH2.label
                )
                this.logEvent("select_content", bundle)
            }
            2 -> {
                val bundle = bundleOf(
                    "content_type" to AnalyticsConstants.TOUCH_START_WALK_THROUGH3.label
                )
                this.logEvent("select_content", bundle)
            }
        }

        // Runs after the event is logged, whichever branch matched; if the host does not implement
        // the interface, nothing is notified.
        listener?.onTutorialAction()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // add listener
        if (context is NewInstallationTutorialListener) {
            listener = context
        }

        hideActionBarUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewInstallationTutorialBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; any later use of mBinding throws.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the fragment from calling into a host it is no longer attached to.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager = mBinding.walkThroughViewPager
        val indicator = mBinding.walkThroughIndicator
        val nextButton = mBinding.walkThroughNextButton
        val skipButton = mBinding.walkThroughSkipButton

        // view pager
        val viewPagerListener: ViewPager.SimpleOnPageChangeListener =
            object : ViewPager.SimpleOnPageChangeListener() {
                // Click listeners are replaced on every selection so they capture the current
                // position. For example, on page 1 next moves to page 2 and skip logs
                // TOUCH_SKIP_WALK_THROUGH2.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0, 1 -> {
                            nextButton.text = getString(R.string.next)
                            nextButton.setOnClickListener {
                                viewPager.currentItem = position + 1
                            }
                            skipButton.visibility = View.VISIBLE
                            skipButton.setOnClickListener {
                                logAndNotifyPageAction(position)
                            }
                        }
                        2 -> {
                            nextButton.text = getString(R.string.start_button)
                            nextButton.setOnClickListener {
                                logAndNotifyPageAction(position)
                            }
                            // INVISIBLE rather than GONE keeps the skip button's layout space, so
                            // the rest of the layout does not shift on the last page.
                            skipButton.visibility = View.INVISIBLE
                        }
                    }
                }
            }


        // view pager adapter
        val viewPagerItemAdapter = ViewPagerItemAdapter(requireContext())
        // With three pages and a limit of 2, no page is ever more than two away from the current
        // one, so all pages stay created.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = viewPagerItemAdapter
        viewPager.addOnPageChangeListener(viewPagerListener)
        // ViewPager does not report the first page as selected when the listener is added, so it
        // is called directly to set up the buttons for page 0.
        viewPagerListener.onPageSelected(0)
        // Done after the adapter is set, so the indicator can read the page count.
        indicator.setupWithViewPager(viewPager)
    }
}
