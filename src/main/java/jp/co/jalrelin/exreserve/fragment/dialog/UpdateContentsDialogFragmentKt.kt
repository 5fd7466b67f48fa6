/*
 * Gives UpdateContentsDialogFragment a firebaseAnalytics property that fetches the
 * FirebaseAnalytics instance for the fragment's context on every access.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import com.google.firebase.analytics.FirebaseAnalytics

internal val UpdateContentsDialogFragment.firebaseAnalytics: FirebaseAnalytics get() = getAnalyticsInstance(this)

private fun getAnalyticsInstance(fragment: UpdateContentsDialogFragment): FirebaseAnalytics =
    FirebaseAnalytics.getInstance(fragment.requireContext())
