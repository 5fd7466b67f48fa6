package jp.co.jalrelin.exreserve.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.jalrelin.exreserve.activity.DetailActivity
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.DetailScreenType
import jp.co.jalrelin.exreserve.model.Information

/**
 * Convert a [Information] to an [Intent], which can be used to
 * navigate to your destination immediately
 *
 * @param context the [Context] which is used to instantiate the destination
 * @return an [Intent] to navigate to the target destination
 *
 * @see [Information]
 */
fun Information.toIntent(context: Context): Intent {
    // Internal items open the native detail screen, Outside URLs load in an in-app WebView, and
    // Questionnaire URLs go to an external app via ACTION_VIEW.
    return when (this) {
        is Information.Internal ->
            DetailActivity.createInformationIntent(context, this)

        is Information.Outside -> {
            val title = context.getString(R.string.information_detail_title)
            DetailActivity.createIntent(
                context,
                DetailScreenType.WebView(title, this.url)
            )
        }

        is Information.Questionnaire ->
            Intent(Intent.ACTION_VIEW, Uri.parse(this.url))
    }
}
