/*
 * Shows a notice screen with one button that triggers the activity's back navigation, the same as
 * the system back key. There is no listener interface. The fragment only holds a view binding
 * between onCreateView and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.idreminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.jalrelin.exreserve.databinding.FragmentIdreminderJwestBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment

class IDReminderJWestFragment : BaseFragment() {

    private var _binding: FragmentIdreminderJwestBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentIdreminderJwestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not kept alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.notice), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener {
            // Goes through OnBackPressedDispatcher, so registered back callbacks run before the
            // default handling. If the fragment has no activity, nothing happens.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    companion object {
        fun newInstance() = IDReminderJWestFragment()
    }
}
