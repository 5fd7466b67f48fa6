/*
 * Inflates a fixed layout that has no listeners or state of its own. Once the view exists, it sets
 * the action bar title to the notice string.
 */
package jp.co.jalrelin.exreserve.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle

class ICDetailFragment : BaseFragment() {

    companion object {
        /**
         * Takes no arguments, so there is nothing to save or restore.
         */
        fun newInstance(): ICDetailFragment {
            return ICDetailFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ic_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated and passes true as the second flag.
        setActionBarTitle(getString(R.string.notice), true)
    }
}
