/*
 * Shows a list of information items passed in by the launching intent. The list fragment reports a
 * selection back through OnInformationListener, and each selected item is turned into its own
 * intent and started.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import jp.co.jalrelin.exreserve.databinding.ActivityDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.toIntent
import jp.co.jalrelin.exreserve.fragment.InformationListFragment
import jp.co.jalrelin.exreserve.model.Information
import jp.co.jalrelin.exreserve.model.InformationList

class InformationListActivity : BaseActivity(), InformationListFragment.OnInformationListener {
    private lateinit var binding: ActivityDetailBinding

    /**
     * The cast throws if the activity was started without the extra that createIntent sets.
     */
    private val informationList: InformationList by lazy {
        intent.getSerializableExtra("BUNDLE_INFORMATION_LIST") as InformationList
    }

    private fun showInformationList() {
        val fragment = InformationListFragment.newInstance(informationList)
        replaceFragment(R.id.container, fragment, false)
    }

    /**
     * Each item decides its own destination via toIntent.
     */
    override fun onInformationSelected(information: Information) {
        val intent = information.toIntent(this)
        startActivity(intent)
    }

    /**
     * The list fragment replaces the container on every creation, including recreation with saved
     * state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        showInformationList()
    }

    /**
     * The up button behaves exactly like the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(
            context: Context,
            viewModel: InformationList,
        ): Intent {
            val intent = Intent(context, InformationListActivity::class.java)
            // The extra key must match the one read by informationList.
            intent.putExtra("BUNDLE_INFORMATION_LIST", viewModel)
            return intent
        }
    }
}
