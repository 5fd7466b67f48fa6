package jp.co.jalrelin.exreserve.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentAboutAppBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.model.ExternalLink
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.retrofit.code.MemberType

class AboutAppFragment : BaseFragment() {
    private lateinit var termsItemTextView: AppCompatTextView
    private lateinit var privacyItemLayout: LinearLayout
    private lateinit var membershipItemLayout: LinearLayout
    private lateinit var faqItemLayout: LinearLayout
    private lateinit var howToItemLayout: LinearLayout
    private lateinit var contactItemLayout: LinearLayout
    private lateinit var copyrightItem: TextView
    private var settingListener: OnSettingListener? = null
    private var binding: FragmentAboutAppBinding? = null

    /**
     * Throws if read while binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val getBinding: FragmentAboutAppBinding
        get() = binding!!

    /**
     * Lazy, so it is first read on a tap of a member-type-dependent item. It requires the
     * arguments to hold a MemberType, as newInstance stores it.
     */
    private val memberType: MemberType by lazy { arguments?.getSerializable(ARG_MEMBER_TYPE) as MemberType }

    /**
     * Resolved once, when the fragment is constructed. A foreign build gets
     * about_app_how_to_url_or, and any other build gets about_app_how_to_url.
     */
    private val howToUrlRes = if (Binary.isForeign()) {
        R.string.about_app_how_to_url_or
    } else {
        R.string.about_app_how_to_url
    }

    private val howToUrlSmartExRes = R.string.about_app_how_to_url_smartex
    private val informationUrlRes = R.string.about_app_information_url
    private val informationUrlSmartExRes = R.string.about_app_information_url_smartex
    private val faqUrlRes = R.string.about_app_faq_url
    private val rulesUrlRes = R.string.about_app_rules_url
    private val rulesSmartExUrlRes = R.string.about_app_rules_smartex_url

    interface OnSettingListener {
        fun onCopyrightRequested()
        fun onTermsRequested()
    }

    private fun openPrivacyPage() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ExternalLink.privacyPolicyUrl())))
    }

    private fun openRulesPage() {

        // Foreign builds open the privacy policy URL whatever the member type. Otherwise EXPRESS
        // members get rulesUrlRes and every other member type gets rulesSmartExUrlRes.
        val intent =
            if (Binary.isForeign()) {
                Intent(Intent.ACTION_VIEW, Uri.parse(ExternalLink.privacyPolicyUrl()))
            } else if (memberType == MemberType.EXPRESS) {
                Intent(Intent.ACTION_VIEW, Uri.parse(getString(rulesUrlRes)))
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(getString(rulesSmartExUrlRes)))
            }
        startActivity(intent)
    }

    private fun openFaqPage() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(faqUrlRes))))
    }

    private fun openHowToPage() {
        // The foreign check overrides member type here, so only a domestic non-EXPRESS member
        // reaches howToUrlSmartExRes.
        val intent = if (memberType == MemberType.EXPRESS || Binary.isForeign()) {
            Intent(Intent.ACTION_VIEW, Uri.parse(getString(howToUrlRes)))
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(getString(howToUrlSmartExRes)))
        }

        startActivity(intent)
    }

    private fun openInformationPage() {
        // There is no foreign check here. Foreign builds hide the contact item in onViewCreated,
        // so this is only reached from domestic builds.
        val intent = if (memberType == MemberType.EXPRESS) {
            Intent(Intent.ACTION_VIEW, Uri.parse(getString(informationUrlRes)))
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(getString(informationUrlSmartExRes)))
        }
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSettingListener) {
            settingListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutAppBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy through it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        termsItemTextView = getBinding.aboutAppTermsItem
        privacyItemLayout = getBinding.aboutAppPrivacyItem
        membershipItemLayout = getBinding.aboutAppMembershipItem
        faqItemLayout = getBinding.aboutAppFaqItemLayout
        howToItemLayout = getBinding.aboutAppHowToItem
        contactItemLayout = getBinding.aboutAppContactItemLayout
        copyrightItem = getBinding.aboutAppCopyrightItem

        getBinding.versionTextView.text = "Ver.8.1.16"

        // Foreign builds hide terms and contact, and the next statement shows FAQ only for foreign
        // builds. So FAQ and contact are never visible together.
        if (Binary.isForeign()) {
            termsItemTextView.visibility = View.GONE
            contactItemLayout.visibility = View.GONE
        }
        faqItemLayout.visibility = if (Binary.isForeign()) View.VISIBLE else View.GONE

        termsItemTextView.setOnClickListener { onTermsClick() }
        privacyItemLayout.setOnClickListener { onPrivacyClick() }
        membershipItemLayout.setOnClickListener { onMembershipClick() }
        faqItemLayout.setOnClickListener { onFaqClick() }
        howToItemLayout.setOnClickListener { onHowToClick() }
        contactItemLayout.setOnClickListener { onContactClick() }
        copyrightItem.setOnClickListener { onCopyrightClick() }
    }

    override fun onResume() {
        super.onResume()
        // Setting the title here restores it each time the fragment resumes, for example after
        // returning from a browser page opened by a tap.
        setActionBarTitle(getString(R.string.about_app_title), true)
    }

    private fun onTermsClick() {
        settingListener?.onTermsRequested()
    }

    private fun onPrivacyClick() {
        openPrivacyPage()
    }

    private fun onMembershipClick() {
        openRulesPage()
    }

    private fun onFaqClick() {
        openFaqPage()

    }

    private fun onHowToClick() {
        openHowToPage()
    }

    private fun onContactClick() {
        openInformationPage()
    }

    private fun onCopyrightClick() {
        settingListener?.onCopyrightRequested()
    }

    companion object {
        private const val ARG_MEMBER_TYPE = "ARG_MEMBER_TYPE"

        /**
         * The only path that stores ARG_MEMBER_TYPE, which memberType needs.
         */
        fun newInstance(type: MemberType): AboutAppFragment = AboutAppFragment().apply {
            arguments = bundleOf(ARG_MEMBER_TYPE to type)
        }
    }
}
