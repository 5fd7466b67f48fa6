package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import javax.inject.Inject
import jp.co.jalrelin.exreserve.databinding.ActivityAboutBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.AboutAppFragment
import jp.co.jalrelin.exreserve.fragment.CopyrightFragment
import jp.co.jalrelin.exreserve.fragment.terms.TermsFragment
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.retrofit.code.MemberType

class AboutAppActivity : BaseActivity(), AboutAppFragment.OnSettingListener {

    companion object {
        private const val BUNDLE_MEMBER_TYPE = "BUNDLE_MEMBER_TYPE"

        /**
         * Callers must start the activity through this. Without the extra, the cast in
         * memberTypeLazy throws on null.
         */
        fun createIntent(context: Context, memberType: MemberType): Intent {
            val intent = Intent(context, AboutAppActivity::class.java)
            intent.putExtra(BUNDLE_MEMBER_TYPE, memberType)
            return intent
        }
    }

    private lateinit var binding: ActivityAboutBinding

    /**
     * The intent cannot be read at construction, so reading is deferred to first use and the
     * result is cached.
     */
    private val memberTypeLazy: Lazy<MemberType> = lazy {
        intent.getSerializableExtra(BUNDLE_MEMBER_TYPE) as MemberType
    }
    private val memberType: MemberType
        get() = memberTypeLazy.value
    @Inject
    lateinit var userAccountManager: UserAccountManager

    private fun replaceFragment(fragment: Fragment) =
        replaceFragmentWithBackStack(R.id.container, fragment, false)

    private fun showAboutFragment() {
        replaceFragment(R.id.container, AboutAppFragment.newInstance(memberType), false)
    }

    override fun onCopyrightRequested() {
        replaceFragment(CopyrightFragment.newInstance())
    }

    override fun onTermsRequested() {
        replaceFragment(TermsFragment.newInstance(false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any view or fragment work, so userAccountManager is set before the
        // fragments are created.
        appComponent.injectAboutApp(this)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showAboutFragment()
    }

    /**
     * The toolbar's home arrow goes through the back dispatcher, so it behaves exactly like the
     * system back action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        onBackPressedDispatcher.onBackPressed()
        true
    } else super.onOptionsItemSelected(item)
}
