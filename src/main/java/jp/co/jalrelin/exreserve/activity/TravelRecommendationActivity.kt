/*
 * Shows TravelRecommendationFragment for a view model passed in the intent. When the user answers
 * the recommendation, the choice and the nearest station are sent to NavigatorClient. The reply
 * goes through createHomeViewModel before routeToScreen moves on with ExtraErrorType.NONE. The
 * progress dialog is shown throughout, and failures are handed to errorHandler. Back presses are
 * swallowed by an empty callback.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import jp.co.jalrelin.exreserve.exride.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.jalrelin.exreserve.databinding.ActivityTravelRecommendationBinding
import jp.co.jalrelin.exreserve.fragment.TravelRecommendationFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.viewmodel.travelrecommend.TravelRecommendationViewModel

class TravelRecommendationActivity : BaseRegisterActivity(),
    ActionBarEditable,
    TravelRecommendationFragment.OnTravelRecommendationListener {

    @Inject
    override lateinit var actionBarManager: ActionBarManager

    private lateinit var binding: ActivityTravelRecommendationBinding

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Consumes every back press without acting, so the back key does not leave this screen.
        override fun handleOnBackPressed() {}
    }

    private val viewModel by lazy {
        // The class's simple name is the extra key both here and in createIntent, so both places
        // must keep using the same expression or the cast will not find the model.
        intent.getSerializableExtra(TravelRecommendationViewModel::class.java.simpleName) as TravelRecommendationViewModel
    }

    companion object {
        fun createIntent(
            context: Context,
            viewModel: TravelRecommendationViewModel
        ): Intent {

            return Intent(context, TravelRecommendationActivity::class.java).apply {
                putExtra(TravelRecommendationViewModel::class.java.simpleName, viewModel)
            }
        }
    }

    /**
     * The reply is flat-mapped into createHomeViewModel, so routing waits for that result;
     * routeToScreen and the dialog dismissal then run on the main thread for each emission.
     */
    override fun onRecommendationSelected(selected: Boolean, nearestStation: StationCode) {
        showProgressDialog()
        navigatorClient.forwardToTravelRecommendation(selected, nearestStation)
            .flatMap { createHomeViewModel(it) }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { routeToScreen(ExtraErrorType.NONE) }
            .subscribe({
                dismissProgressDialog()
            }, errorHandler)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before the binding is inflated and before userAccountManager is read
        // below.
        appComponent.injectTravelRecommendation(this)

        binding = ActivityTravelRecommendationBinding.inflate(layoutInflater).apply {
            setContentView(root)
            setupToolbar(toolbar)
            onBackPressedDispatcher.addCallback(this@TravelRecommendationActivity, onBackPressedCallback)
        }

        // credentialType is filled from the last login before the fragment is shown.
        credentialType = userAccountManager.getLastLoginCredentialType()
        showRecommendationFragment()
    }

    private fun showRecommendationFragment() {
        // Not added to the back stack, since this fragment is the only content the activity places
        // in the container.
        replaceFragment(
            R.id.container,
            TravelRecommendationFragment.newInstance(viewModel),
            false
        )
    }
}
