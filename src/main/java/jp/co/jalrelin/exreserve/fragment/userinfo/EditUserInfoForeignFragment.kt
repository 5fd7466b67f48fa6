/*
 * A variant of the Smart EX edit screen: it shows the family-name, first-name and static-message
 * views and hides the point, address-selection and birth-year views. It keeps the parent's input
 * collection, then also fills the name fields.
 */
package jp.co.jalrelin.exreserve.fragment.userinfo

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * 会員情報編集(海外向け) フラグメント
 */
class EditUserInfoForeignFragment : EditUserInfoSmartEXFragment() {

    ///////////////////////////////////////////////////////////////////////////
    // Private Field
    ///////////////////////////////////////////////////////////////////////////

    private var smartExListener: EditUserInfoSmartEXListener? = null

    ///////////////////////////////////////////////////////////////////////////
    // Override Function
    ///////////////////////////////////////////////////////////////////////////

    override fun onAttach(context: Context) {
        // The parent's onAttach still runs here, so the base listener is wired as well.
        super.onAttach(context)
        if (context is EditUserInfoSmartEXListener) {
            smartExListener = context
        }
    }

    override fun updateFieldVisibility() {

        // The parent's visibility settings run first, so the lines below override them for this
        // screen.
        super.updateFieldVisibility()

        binding.pointCorporationLayout.visibility = View.GONE
        binding.enterOrAddressItemLayout.root.visibility = View.GONE
        binding.familyNameItemInputLayout.visibility = View.VISIBLE
        binding.firstNameItemInputLayout.root.visibility = View.VISIBLE
        binding.smartExStaticMessageView.visibility = View.VISIBLE
        binding.addressSelectionItemLayout.visibility = View.GONE
        binding.yearBirthDateItemInputLayout.visibility = View.GONE
    }

    override fun collectInputIntoViewModel() {
        // Base fields are collected first, then the name fields are added.
        super.collectInputIntoViewModel()
        viewModel.apply {
            givenName = binding.nameEditText.text.toString()
            familyName = binding.nameEditText.text.toString()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Companion Object
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        /**
         * Argument keys match the base class's lazy viewModel and membershipStatusType lookups, so
         * they resolve after the fragment is recreated.
         */
        fun newInstance(
            viewModel: UserInfoViewModel,
            membershipStatusType: MembershipStatusType?
        ): EditUserInfoForeignFragment {
            return EditUserInfoForeignFragment().apply {
                arguments = bundleOf(
                    UserInfoViewModel::class.java.simpleName to viewModel,
                    ARG_MEMBERSHIP_STATUS_TYPE to membershipStatusType
                )
            }
        }
    }
}
