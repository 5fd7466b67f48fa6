/*
 * Shows a notice screen whose message comes from a format string with the app name filled in, and
 * hands the single button tap to the hosting activity. The host receives that tap only if it
 * implements UnRegisterPhoneListener, because onAttach is the only place the listener is set.
 */
package jp.co.jalrelin.exreserve.fragment.mail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.jalrelin.exreserve.databinding.FragmentUnregisterPhoneBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import java.util.Locale

class UnRegisterPhoneFragment : BaseFragment() {
    interface UnRegisterPhoneListener {
        fun onUnregister()
    }

    private var _binding: FragmentUnregisterPhoneBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var listener: UnRegisterPhoneListener? = null

    private lateinit var messageView: TextView

    companion object {
        fun newInstance(): UnRegisterPhoneFragment {
            return UnRegisterPhoneFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the interface leaves listener null, so the button tap is
        // silently ignored.
        if (context is UnRegisterPhoneListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUnregisterPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        messageView = binding.unregisterPhoneMessage

        // The format resource receives the app name as its only argument, and the default locale
        // governs any locale-sensitive formatting.
        val message = String.format(
            Locale.getDefault(),
            getString(R.string.unregister_phone_message_format),
            getString(R.string.app_name)
        )
        messageView.text = message


        binding.button.setOnClickListener {
            onUnregisterClicked()
        }

        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.notice))
    }

    private fun onUnregisterClicked() {
        listener?.onUnregister()
    }
}
