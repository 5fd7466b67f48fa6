/*
 * Shows the green program screen for one GreenProgram.HasPoint passed in through the launching
 * Intent. onCreate puts GreenProgramFragment into the container as the root page. That fragment's
 * callbacks push GreenProgramDetailFragment pages onto the back stack, and the toolbar Up button
 * is sent to the back dispatcher, so Up pops those pages the same way system back does.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import jp.co.jalrelin.exreserve.databinding.ActivityGreenProgramBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.GreenProgramDetailFragment
import jp.co.jalrelin.exreserve.fragment.GreenProgramFragment
import jp.co.jalrelin.exreserve.model.GreenProgram

class GreenProgramActivity : BaseActivity(), GreenProgramFragment.OnGreenProgramListener {

    private lateinit var binding: ActivityGreenProgramBinding

    /**
     * Read once, on first access, from the extra that createIntent writes; the non-null cast means
     * the activity has to be started with that extra present.
     */
    private val greenProgram: GreenProgram.HasPoint by lazy {
        intent.getSerializableExtra(BUNDLE_GREEN_PROGRAM) as GreenProgram.HasPoint
    }

    /**
     * Replaces without a back stack entry, so this fragment stays the bottom page and backing out
     * of it leaves the activity.
     */
    private fun showGreenProgramFragment() {
        replaceFragment(R.id.container, GreenProgramFragment.newInstance(greenProgram), false)
    }

    /**
     * Both detail pages use one fragment class and differ only in the type passed to newInstance;
     * each is pushed with a back stack entry so back returns to the program fragment.
     */
    override fun onHowToUseClick() {
        replaceFragmentWithBackStack(R.id.container,
                GreenProgramDetailFragment.newInstance(GreenProgramDetailFragment.GreenProgramDetailType.HOW_TO_USE_BONUS),
                false)
    }

    override fun onDetailClick() {
        replaceFragmentWithBackStack(R.id.container, GreenProgramDetailFragment.newInstance(GreenProgramDetailFragment.GreenProgramDetailType.GUIDANCE),
                false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be set before setupToolbar reads binding.toolbar.
        binding = ActivityGreenProgramBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        showGreenProgramFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        private const val BUNDLE_GREEN_PROGRAM = "BUNDLE_GREEN_PROGRAM"

        fun createIntent(context: Context, greenProgram: GreenProgram.HasPoint): Intent {
            return Intent(context, GreenProgramActivity::class.java).apply {
                putExtra(BUNDLE_GREEN_PROGRAM, greenProgram)
            }
        }

    }

}
