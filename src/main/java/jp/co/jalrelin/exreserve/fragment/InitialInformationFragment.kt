/*
 * Shows a notice screen whose button leaves it by sending a back press through the activity's back
 * dispatcher, so any registered back callbacks run as if the user had pressed back.
 */
package jp.co.jalrelin.exreserve.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.jalrelin.exreserve.databinding.FragmentInitialInformationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle

class InitialInformationFragment : BaseFragment() {

    private var _binding: FragmentInitialInformationBinding? = null
    /**
     * Valid only from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInitialInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        setActionBarTitle(getString(R.string.notice),false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener {
            goBack(it)
        }
    }

    private fun goBack(view: View) {
        // Does nothing once the fragment is detached, because activity is then null.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    companion object {
        fun newInstance() = InitialInformationFragment()
    }
}
