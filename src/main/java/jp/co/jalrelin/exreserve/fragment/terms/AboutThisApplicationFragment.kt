/*
 * Shows the about-this-app screen and passes its sign-up and login taps to the host activity
 * through AboutThisApplicationListener. onAttach picks up the host as the listener only if it
 * implements the interface, and onDetach drops it. With no listener a tap can still log analytics
 * but nothing else happens. The view binding exists only from onCreateView to onDestroyView, and
 * the click handlers read it. In foreign builds each tap logs a SELECT_CONTENT event before the
 * listener is called.
 */
package jp.co.jalrelin.exreserve.fragment.terms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.databinding.FragmentFirstAboutApplicationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.extension.showActionBarUp
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants

class AboutThisApplicationFragment : BaseFragment() {

    /**
     * Host activity that receives the taps; it is set in onAttach and cleared in onDetach.
     */
    private var listener: AboutThisApplicationListener? = null

    private var _binding: FragmentFirstAboutApplicationBinding? = null

    /**
     * Non-null access to _binding; it throws NullPointerException if used before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    private fun onLoginClicked() {
        // Only logged when Binary.isForeign() is true; the listener call below runs either way.
        if (Binary.isForeign())
            logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_ABOUT_THIS_APP_LOGIN.label)
            )
        listener?.onLoginRequested()
    }

    private fun onSignUpClicked() {
        if (Binary.isForeign())
            // The sign-up event also carries ITEM_ID, taken from itemId.orId; the !! throws if
            // that itemId is null.
            logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                bundleOf(
                    FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_ABOUT_THIS_APP_SIGN_UP.label,
                    FirebaseAnalytics.Param.ITEM_ID to AnalyticsConstants.TOUCH_ABOUT_THIS_APP_SIGN_UP.itemId!!.orId
                )
            )
        // The text in the debugApiNumber field is read at tap time and passed as the debug
        // argument.
        listener?.onSignUpRequested(binding.debugApiNumber.text.toString())
    }

    interface AboutThisApplicationListener {
        fun onSignUpRequested(debug: String)

        fun onLoginRequested()
    }

    companion object {
        fun newInstance(): AboutThisApplicationFragment =
            AboutThisApplicationFragment()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host does not implement the interface, listener stays null and taps only log
        // analytics.
        if (context is AboutThisApplicationListener) {
            listener = context
        }
        showActionBarUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFirstAboutApplicationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment holds no references to them after its view is
        // destroyed.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume rather than once when the view is created.
        setActionBarTitle(getString(R.string.about_this_application_title), false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both handlers ignore the clicked View and just forward to the private tap methods.
        binding.aboutAppSignUpButton.setOnClickListener { handleSignUpClick(it) }
        binding.aboutAppLogin.setOnClickListener { handleLoginClick(it) }
    }

    private fun handleSignUpClick(view: View) {
        onSignUpClicked()
    }

    private fun handleLoginClick(view: View) {
        onLoginClicked()
    }
}
