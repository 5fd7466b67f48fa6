/*
 * Shows a notice screen that lists the validation errors found in the user-info input form.
 * newInstance puts a UserInfoInputErrorValidationViewModel into the arguments as a Serializable,
 * and onCreate reads it back under the same key. onViewCreated then asks the view model for each
 * field's message and sets that field's error text and area visibility. A non-empty message shows
 * its area, an empty one hides it, and a null message leaves both text and area as the layout
 * defines them. The action bar title is set in onResume, after the view exists.
 */
package jp.co.jalrelin.exreserve.fragment.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentUserInfoInputErrorBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoInputErrorValidationViewModel

class UserInfoInputErrorFragment : BaseFragment() {
    private var _binding: FragmentUserInfoInputErrorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that span throws.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: UserInfoInputErrorValidationViewModel

    companion object {
        /**
         * The view model is stored under its class's simple name, and onCreate looks it up with
         * that same key. bundleOf therefore needs a Serializable value here.
         */
        fun newInstance(viewModel: UserInfoInputErrorValidationViewModel): UserInfoInputErrorFragment {
            return UserInfoInputErrorFragment().apply {
                arguments = bundleOf(
                    UserInfoInputErrorValidationViewModel::class.java.simpleName to viewModel
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast is to a non-null type, so the fragment must be built through newInstance.
        // Missing arguments or a missing entry make this line throw.
        viewModel = arguments?.getSerializable(
            UserInfoInputErrorValidationViewModel::class.java.simpleName
        ) as UserInfoInputErrorValidationViewModel

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserInfoInputErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be released while the fragment stays
        // alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the notice title is put back each time this fragment returns to
        // the foreground.
        val title = getString(R.string.notice)
        setActionBarTitle(title, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, "" hides the name area and "required" shows it, while null skips the block
        // and the area keeps its layout visibility.
        viewModel.nameErrorMessage()?.let { error ->
            binding.nameError.text = error
            binding.userInfoInputErrorNameArea.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        viewModel.nameKanaErrorMessage()?.let { error ->
            binding.nameKanaError.text = error
            // The kana text is still set, but its area stays hidden whenever Binary.isForeign() is
            // true, even if there is a message.
            binding.userInfoInputErrorNameKanaArea.visibility =
                if (error.isNotEmpty() && !Binary.isForeign())
                    View.VISIBLE
                else
                    View.GONE
        }

        viewModel.dateOfBirthErrorMessage()?.let { error ->
            binding.dateOfBirthError.text = error
            binding.userInfoInputErrorDateOfBirthArea.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        viewModel.zipCodeErrorMessage()?.let { error ->
            binding.zipCodeError.text = error
            binding.userInfoInputErrorZipCodeArea.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        viewModel.cityErrorMessage()?.let { error ->
            binding.cityError.text = error
            binding.userInfoInputErrorCityArea.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        viewModel.addressErrorMessage()?.let { error ->
            binding.addressError.text = error
            binding.userInfoInputErrorAddressArea.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        viewModel.phoneNumberErrorMessage()?.let { error ->
            binding.phoneNumberError.text = error
            binding.userInfoInputErrorPhoneNumberArea.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        // Each of the three email addresses has its own message and area, so each can show or hide
        // on its own.
        viewModel.emailAddress1ErrorMessage()?.let { error ->
            binding.emailAddress1Error.text = error
            binding.userInfoInputErrorEmailAddress1Area.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        viewModel.emailAddress2ErrorMessage()?.let { error ->
            binding.emailAddress2Error.text = error
            binding.userInfoInputErrorEmailAddress2Area.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        viewModel.emailAddress3ErrorMessage()?.let { error ->
            binding.emailAddress3Error.text = error
            binding.userInfoInputErrorEmailAddress3Area.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        // The one-time password field follows the same rule: it shows only when its message is
        // non-empty.
        viewModel.oneTimePasswordErrorMessage()?.let { error ->
            binding.oneTimePasswordError.text = error
            binding.userInfoInputErrorOnetimePasswordArea.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        viewModel.loginPasswordErrorMessage()?.let { error ->
            binding.loginPasswordError.text = error
            binding.userInfoInputErrorLoginPasswordArea.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        // The password-confirmation message is separate from the login password message, so both
        // areas can be visible at once.
        viewModel.loginPasswordCheckErrorMessage()?.let { error ->
            binding.loginPasswordCheckError.text = error
            binding.userInfoInputErrorLoginPasswordCheckArea.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        // This is the last field; any area whose message was null keeps the visibility it had in
        // the layout.
        viewModel.icCardInformationErrorMessage()?.let { error ->
            binding.icCardInformationError.text = error
            binding.userInfoInputErrorIcCardInformationArea.visibility =
                if (error.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }
    }
}
