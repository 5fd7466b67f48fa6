/*
 * Builds the view state for a user registration and profile form from a sign-up API response, and
 * creates the Actions that send sign-up requests. The init block reads the response once. It
 * either turns the server's validation messages into localized error strings or copies the
 * customer's stored values into form fields, and it builds the terms link list in both cases. The
 * nested Parser produces an instance from a parsed page. The companion functions never read
 * instance state; each returns an Action wrapping a SignUpApiRequest with a fixed pair of codes,
 * and the registration and update builders also fill its fields from caller-supplied form values.
 */
package jp.co.jalrelin.exreserve.screen.registration

import java.util.Locale
import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.maskCardNumber
import jp.co.jalrelin.exreserve.model.TermsInfo
import jp.co.jalrelin.exreserve.model.TermsLinkList
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.GenderType
import jp.co.jalrelin.exreserve.model.enums.SecureStatus
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.mail.MailType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType
import jp.co.jalrelin.exreserve.model.retrofit.code.MailTypeCode
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.confirmNumberNoticeList
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.defaultSelectConfirmNumberNotice
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * Every public var has a private setter and is assigned only inside init, so the screen's state is
 * fixed once construction finishes.
 */
class RegisterUserInformationScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    class Parser : ScreenParser() {

        /**
         * Any exception thrown by init, such as a response of the wrong type or a missing
         * customer, reaches the caller from this call.
         */
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {

            return RegisterUserInformationScreen(page, localizeMessageRepository)
        }
    }

    /**
     * These initial values are what callers see when the response carries validation info, because
     * that branch of init assigns none of the form fields.
     */
    var userInfoFormDisplayed: Boolean = true
        private set
    var selectedGender: GenderType = GenderType.UNSELECTED
        private set
    var genderList: List<GenderType> = emptyList()
        private set
    var nearestShinkansenDisplayed: Boolean = true
        private set
    var nearestStation: StationCode = StationCode.UNKNOWN
        private set
    var nearestStationList: List<StationCode> = emptyList()
        private set
    var recommendChecked: Boolean = true
        private set
    var minDelayTimes: List<String> = emptyList()
        private set
    var noticeTimings: List<String> = emptyList()
        private set
    var confirmNumberNotice: ConfirmNumberNoticeType = ConfirmNumberNoticeType.NOT_SELECTED
        private set
    var confirmNumberNoticeList: List<ConfirmNumberNoticeType> = emptyList()
        private set
    var userNameKana: String? = null
        private set
    private var userNameKanji: String? = null
    var modelName: String? = null
        private set
    var brandName: String? = null
        private set
    /**
     * Only ever assigned from the result of maskCardNumber, so the unmasked value from the
     * response is not kept here.
     */
    var creditCardNumber: String? = null
        private set
    var expirationDate: String? = null
        private set
    /**
     * Read only through isSecureAuthenticated; stays null when the response carries validation
     * info.
     */
    private var secureStatus: SecureStatus? = null
    var creditCompany: String? = null
        private set
    var birthYear: String? = null
        private set
    var birthMonth: String? = null
        private set
    var birthDay: String? = null
        private set
    // Position just before the station entry whose code is "000"
    var nearestStationDefaultIndex: Int = 0
        private set
    var recommendDisplayed: Boolean = false
        private set
    var pushReceiveChecked: Boolean = false
        private set
    var smsReceiveChecked: Boolean = false
        private set
    /**
     * Falls back to a constant when no delay entry is flagged as selected, so the value need not
     * appear in minDelayTimes.
     */
    var selectedMinDelayTime: String? = null
        private set
    var selectedNoticeTiming: String? = null
        private set
    private var icCardDisplayed: Boolean = false
    /**
     * Stored with all spaces removed, and only when the IC card display flag is nonzero.
     */
    private var icCardDisp: String? = null
    private var suicaCardDisplayed: Boolean = false
    private var suicaCardDisp: String? = null
    private var icCardPattern: String? = null
    var icCardNumber: String? = null
        private set
    private var noAcknowledgementMailDisplayed: Boolean = false
    /**
     * Stays 0 when the response field is an empty string; otherwise holds the parsed integer.
     */
    var informationMailDisplayFlg: Int = 0
        private set
    private var informationMailFlgDisplayed: Boolean = false
    private var informationMailTokaiDisplayed: Boolean = false
    private var informationMailSanyoDisplayed: Boolean = false
    private var informationMailKyushuDisplayed: Boolean = false
    var informationMailKyushuFlgDisp: String? = null
        private set
    private var comTelNo1: String? = null
    private var comMail1: String? = null
    private var comMail2: String? = null
    private var comMail3: String? = null
    private var comMailType1: MailTypeCode? = null
    private var comMailType2: MailTypeCode? = null
    private var comMailType3: MailTypeCode? = null
    /**
     * Built on both branches of init, so it is always available regardless of validation errors.
     */
    val termsLinkList: TermsLinkList
    /**
     * Each error string is non-null only when the response carries validation info. Kotlin
     * requires every val to be assigned on both branches of init, which is why the else branch
     * sets all of them to null.
     */
    val nameKanaError: String?
    val nameKanjiError: String?
    val birthdayError: String?
    val telNumError: String?
    val postCodeError: String?
    val addressCityError: String?
    val addressLineError: String?
    val comMail1Error: String?
    val comMail2Error: String?
    val comMail3Error: String?
    val passwordError: String?
    val confPasswordError: String?
    val ninshoMethodError: String?
    val defaultIcSelectedError: String?

    init {
        // Throws ClassCastException if the page holds any other response type.
        val response = page.response as SignUpApiResponse
        // A customer is required even on the validation branch, which never reads it.
        val customer = response.customer ?: throw IllegalArgumentException("customer is null")
        val agreementInfo = response.agreementInfo
        val userInfoInputValidationInfo = response.userInfoInputValidationInfo

        // Validation info decides the mode: error messages only, or prefilled customer data with
        // no errors.
        if (userInfoInputValidationInfo != null) {
            // All fourteen error fields follow this pattern: build a localized message, then join
            // it to one string. Adding an error field means adding a val, a call here and a null
            // assignment in the else branch.
            nameKanaError = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.nameKanaErrorMsg
            ).getJoinedString()

            nameKanjiError = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.nameKanjiErrorMsg
            ).getJoinedString()

            birthdayError = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.birthdayErrorMsg
            ).getJoinedString()

            telNumError = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.telNumErrorMsg
            ).getJoinedString()

            postCodeError = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.postCodeErrorMsg
            ).getJoinedString()

            addressCityError = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.addressCityErrorMsg
            ).getJoinedString()

            addressLineError = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.addressLineErrorMsg
            ).getJoinedString()

            comMail1Error = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.comMail1ErrorMsg
            ).getJoinedString()

            comMail2Error = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.comMail2ErrorMsg
            ).getJoinedString()

            comMail3Error = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.comMail3ErrorMsg
            ).getJoinedString()

            passwordError = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.passwordErrorMsg
            ).getJoinedString()

            confPasswordError = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.confPasswordErrorMsg
            ).getJoinedString()

            ninshoMethodError = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.ninshoMethodErrorMsg
            ).getJoinedString()

            defaultIcSelectedError = localizeMessageRepository.buildLocalizeMessage(
                userInfoInputValidationInfo.defaultIcSelectedErrorMsg
            ).getJoinedString()
        } else {
            userNameKana = customer.userNameKana
            userNameKanji = customer.userNameKanji
            modelName = customer.modelName
            brandName = customer.brandName
            creditCardNumber = customer.creditCardNumber.maskCardNumber()
            expirationDate = customer.expirationDate
            // The raw 3-D Secure code from the customer is mapped once here; isSecureAuthenticated
            // compares against the mapped value.
            secureStatus = SecureStatus.fromCode(customer._3dsecure)
            creditCompany = customer.comCreditCompany
            val customerBirthDay = customer.birthDay
            // Expects at least eight characters in year-month-day order. For example, "19850312"
            // gives "1985", "03" and "12". A non-empty string shorter than eight characters makes
            // substring throw StringIndexOutOfBoundsException.
            if (!customerBirthDay.isNullOrEmpty()) {
                birthYear = customerBirthDay.substring(0, 4)
                birthMonth = customerBirthDay.substring(4, 6)
                birthDay = customerBirthDay.substring(6, 8)
            } else {
                // A null or empty birthday leaves all three parts as empty strings rather than
                // null.
                birthYear = ""
                birthMonth = ""
                birthDay = ""
            }
            userInfoFormDisplayed = customer.userInfoFormDispFlg.isNonZero()
            // The list keeps every gender entry in order. The selection is the first entry whose
            // selected flag is nonzero, and fromCode receives null when none is flagged.
            genderList = customer.genderList.map { GenderType.fromCode(it.gender) }
            selectedGender = GenderType.fromCode(
                customer.genderList.firstOrNull { it.genderSelected.isNonZero() }?.gender
            )
            nearestShinkansenDisplayed = customer.nearestShinkansenDispFlg.isNonZero()
            // Uses the first entry flagged as selected and falls back to TOKYO when none is. If
            // the selected entry maps to UNKNOWN, nearestStation becomes UNKNOWN even though the
            // list below leaves UNKNOWN out.
            nearestStation = customer.nearestShinkansenList.firstOrNull {
                it.nearestStSelected.isNonZero()
            }?.let { StationCode.fromCode(it.nearestStCoodList) } ?: StationCode.TOKYO
            // Entries mapping to UNKNOWN are dropped, so positions in this list shift relative to
            // the raw response list.
            nearestStationList = customer.nearestShinkansenList.map {
                StationCode.fromCode(it.nearestStCoodList)
            }.filter {
                it != StationCode.UNKNOWN
            }
            // The position is searched in the unfiltered response list. For example, a match at
            // position 3 gives 2. With no match, indexOfFirst returns -1 and the value becomes -2.
            nearestStationDefaultIndex = customer.nearestShinkansenList.indexOfFirst {
                it.nearestStCoodList == "000"
            } - 1
            recommendDisplayed = customer.recommendDispCheck.isNonZero()
            recommendChecked = customer.recommendCheckFlg.isNonZero()
            pushReceiveChecked = customer.pushReceiveCheck.isNonZero()
            smsReceiveChecked = customer.smsReceiveCheck.isNonZero()
            minDelayTimes = customer.minDelayList.map { it.minDelayTime }
            // Same first-flagged rule as the station; with no flagged entry the constant "0010" is
            // used.
            selectedMinDelayTime = customer.minDelayList.firstOrNull {
                it.minDelaySelected.isNonZero()
            }?.minDelayTime ?: "0010"
            noticeTimings = customer.noticeTimingList.map { it.noticeTiming }
            // With no flagged timing entry the constant "0100" is used.
            selectedNoticeTiming = customer.noticeTimingList.firstOrNull {
                it.noticeTimingSelected.isNonZero()
            }?.noticeTiming ?: "0100"
            // Both values come from the imported defaultSelectConfirmNumberNotice and
            // confirmNumberNoticeList extensions rather than being worked out here.
            confirmNumberNotice = customer.defaultSelectConfirmNumberNotice
            confirmNumberNoticeList = customer.confirmNumberNoticeList
            icCardDisplayed = customer.icCardDispFlg.isNonZero()
            // The !! requires the display text to be present whenever the display flag is nonzero.
            // Spaces are stripped, so "1234 5678" becomes "12345678".
            if (icCardDisplayed) {
                icCardDisp = customer.icCardDisp
                icCardDisp = icCardDisp!!.replace(" ", "")
            }
            suicaCardDisplayed = customer.suicaCardDispFlg.isNonZero()
            if (suicaCardDisplayed) {
                suicaCardDisp = customer.suicaCardDisp
                suicaCardDisp = suicaCardDisp!!.replace(" ", "")
            }
            // The pattern and the space-stripped number are set only when the pattern is
            // non-empty; otherwise icCardNumber stays null.
            if (customer.icCardPattern.isNotEmpty()) {
                icCardPattern = customer.icCardPattern
                icCardNumber = customer.icCardNumber
                icCardNumber = icCardNumber!!.replace(" ", "")
            }
            // Only the exact string "1" yields true; an empty value keeps the false default and
            // any other value also gives false.
            if (customer.noAcknowledgementMailDisp.isNotEmpty()) {
                noAcknowledgementMailDisplayed = customer.noAcknowledgementMailDisp == "1"
            }
            if (customer.informationMailDisplayFlg.isNotEmpty()) {
                // toInt throws NumberFormatException if the non-empty flag is not a decimal
                // integer.
                informationMailDisplayFlg = customer.informationMailDisplayFlg.toInt()
            }
            if (!customer.informationMailFlgDisp.isNullOrEmpty()) {
                informationMailFlgDisplayed = customer.informationMailFlgDisp == "1"
            }
            if (customer.informationMailTokaiFlgDisp.isNotEmpty()) {
                informationMailTokaiDisplayed = customer.informationMailTokaiFlgDisp == "1"
            }
            if (!customer.informationMailSanyoFlgDisp.isNullOrEmpty()) {
                informationMailSanyoDisplayed = customer.informationMailSanyoFlgDisp == "1"
            }
            if (!customer.informationMailKyushuFlgDisp.isNullOrEmpty()) {
                informationMailKyushuDisplayed = customer.informationMailKyushuFlgDisp == "1"
            }
            // Copied as it stands, including null or empty, unlike the Boolean flags derived
            // above.
            informationMailKyushuFlgDisp = customer.informationMailKyushuFlgDisp
            val comCustomerMail = response.comCustomerMail
            // When the response has no customer mail block, the phone, mail and mail-type fields
            // all stay null.
            if (comCustomerMail != null) {
                comTelNo1 = comCustomerMail.comTelNo1
                comMail1 = comCustomerMail.comMail1
                comMail2 = comCustomerMail.comMail2
                comMail3 = comCustomerMail.comMail3
                // Each type code is parsed to Int and then mapped. An empty code leaves the field
                // null, and non-numeric text throws NumberFormatException.
                if (comCustomerMail.comMailType1.isNotEmpty()) {
                    comMailType1 = MailTypeCode.fromCode(comCustomerMail.comMailType1.toInt())
                }
                if (comCustomerMail.comMailType2.isNotEmpty()) {
                    comMailType2 = MailTypeCode.fromCode(comCustomerMail.comMailType2.toInt())
                }
                if (comCustomerMail.comMailType3.isNotEmpty()) {
                    comMailType3 = MailTypeCode.fromCode(comCustomerMail.comMailType3.toInt())
                }
            }

            nameKanaError = null
            nameKanjiError = null
            birthdayError = null
            telNumError = null
            postCodeError = null
            addressCityError = null
            addressLineError = null
            comMail1Error = null
            comMail2Error = null
            comMail3Error = null
            passwordError = null
            confPasswordError = null
            ninshoMethodError = null
            defaultIcSelectedError = null
        }

        // A missing agreementInfo gives an empty link list, and the guide message is then built
        // from null.
        termsLinkList = TermsLinkList(
            termsLinkList = agreementInfo?.agreementLinkList?.map {
                TermsInfo(it.agreementLinkName, it.agreementLink)
            } ?: emptyList(),
            termsGuideMessage = localizeMessageRepository.buildLocalizeMessage(
                agreementInfo?.agreementGuideMessage
            )
        )
    }

    /**
     * False whenever secureStatus is null, which is always the case on the validation branch.
     */
    val isSecureAuthenticated: Boolean
        get() = (secureStatus == SecureStatus.AUTHENTICATED)

    companion object {

        // Compared against the build's current binary; used by createRegistrationAction to choose
        // its second code and blank or fix several fields.
        private fun isForeignAndroid(): Boolean {
            return Binary.currentBinary() == Binary.FOREIGN_ANDROID
        }

        // This and the other parameterless builders below set no request fields; they differ only
        // in their code pairs.
        fun createIdentityCheckAction(): Action {
            return Action(
                request = SignUpApiRequest(
                    "RSWP110A211",
                    "RSWP110AIDA248"
                )
            )
        }

        fun createIdentityConfirmAction(): Action {
            return Action(
                request = SignUpApiRequest(
                    "RSWP110A212",
                    "RSWP110AIDA249"
                )
            )
        }

        // The when is an expression over the enum, so adding a CredentialType constant stops
        // compilation here until it is handled. J_WEST and EXPRESS_RESERVE share one request.
        fun createCredentialAction(credentialType: CredentialType): Action {
            return when (credentialType) {
                CredentialType.SMART_EX -> Action(
                    request = SignUpApiRequest(
                        "RSWP110A825",
                        "RSWP110AIDA247"
                    )
                )

                CredentialType.J_WEST,
                CredentialType.EXPRESS_RESERVE -> Action(
                    request = SignUpApiRequest(
                        "RSWP110A825",
                        "RSWP100AIDA801"
                    )
                )
            }
        }

        // The card number is uppercased with the device's default locale. An empty input sends ""
        // for N210 and "1" for N230; any non-empty input sends "0".
        fun createIcCardAction(icNumber: String): Action {
            val request = SignUpApiRequest(
                "RSWP110A212",
                "RSWP110AIDA213"
            ).apply {
                val upperIcNumber = icNumber.uppercase(Locale.getDefault())
                setN210(upperIcNumber)
                setN230(if (icNumber.isEmpty()) "1" else "0")
            }
            return Action(
                request = request
            )
        }

        // Both branches send the confirmation number in N212 and differ only in the second code;
        // the exhaustive when has the same compile-time rule as createCredentialAction.
        fun createConfirmNumberAction(credentialType: CredentialType, confirmNumber: String): Action {
            return when (credentialType) {
                CredentialType.SMART_EX -> {
                    val request = SignUpApiRequest(
                        "RSWP110A825",
                        "RSWP100AIDA616"
                    ).apply {
                        setN212(confirmNumber)
                    }
                    Action(
                        request = request
                    )
                }

                CredentialType.EXPRESS_RESERVE,
                CredentialType.J_WEST -> {
                    val request = SignUpApiRequest(
                        "RSWP110A825",
                        "RSWP100AIDA626"
                    ).apply {
                        setN212(confirmNumber)
                    }
                    Action(
                        request = request
                    )
                }
            }
        }

        fun createConfirmNumberResendAction(): Action {
            return Action(
                request = SignUpApiRequest(
                    "RSWP110A825",
                    "RSWP100AIDA612"
                )
            )
        }

        // Fills every request field from the form values. Several fields are blanked or fixed
        // depending on whether the binary is foreign and on japanFlg. Mail addresses are placed
        // into three fixed slots by addressId.
        fun createRegistrationAction(
            list: List<MailAddressInfo>,
            phoneNumber: String,
            japanFlg: Boolean,
            userNameKana: String,
            userNameKanji: String,
            gender: GenderType,
            postCode: String,
            addressState: String,
            addressCity: String,
            addressLine: String,
            nearestStationSelected: Boolean,
            nearestStation: StationCode,
            birthYear: String,
            birthMonth: String,
            birthDay: String,
            password: String,
            passwordConfirm: String,
            informationMailReceive: Boolean,
            pushReceiveCheck: Boolean,
            smsReceiveCheck: Boolean,
            recommendCheck: Boolean,
            pushSmsCheckDisp: Boolean,
            recommendCheckDisp: Boolean,
            confirmNumberNoticeType: ConfirmNumberNoticeType,
            nobleqCheckDisp: Boolean,
            extDispFlgCheckDisp: Boolean,
            trainDelayMinTime: String,
            trainDelayNoticeTiming: String,
            nobleqCheck: Boolean,
            nobleqCheckFlg: Boolean
        ): Action {
            // Entries with a null or empty address, or with no mail type, are dropped before slot
            // assignment.
            val info = list.filter {
                !it.address.isNullOrEmpty() && it.mailType != null
            }
            // Read once and reused for the second code and every foreign-dependent field below.
            val isForeign = isForeignAndroid()
            val request = SignUpApiRequest(
                "RSWP110A210",
                if (isForeign) "RSWP110AIDA214" else "RSWP110AIDA218"
            ).apply {
                // N201 is set only on a non-foreign binary and is not set at all otherwise.
                if (!isForeign) {
                    setN201("0")
                }
                // Each slot starts as an empty address with flag "0", so unmatched slots are still
                // sent. For example, a single SIMPLE entry with addressId 2 yields N217 "", N218
                // "0", its address in N219, N220 "1", N221 "" and N222 "0".
                setN217("")
                setN218("0")
                setN219("")
                setN220("0")
                setN221("")
                setN222("0")
                // addressId values other than 1, 2 or 3 are ignored. If two entries share an id,
                // the later one overwrites the earlier.
                info.forEach {
                    when (it.addressId) {
                        1 -> {
                            setN217(it.address)
                            setN218(if (it.mailType == MailType.SIMPLE) "1" else "0")
                        }
                        2 -> {
                            setN219(it.address)
                            setN220(if (it.mailType == MailType.SIMPLE) "1" else "0")
                        }
                        3 -> {
                            setN221(it.address)
                            setN222(if (it.mailType == MailType.SIMPLE) "1" else "0")
                        }
                    }
                }
                // The phone number is blanked on a foreign binary.
                setN226(if (isForeign) "" else phoneNumber)
                setN206(birthYear)
                setN207(birthMonth)
                setN208(birthDay)
                // Name fields are sent on a foreign binary or when japanFlg is set. They are blank
                // only for a non-foreign binary without japanFlg.
                setN215(if (isForeign || japanFlg) userNameKanji else "")
                setN214(if (isForeign || japanFlg) userNameKana else "")
                // Gender is sent only for a non-foreign binary with japanFlg set, as the integer
                // code turned into text.
                setN237(if (!isForeign && japanFlg) gender.code.toString() else "")
                // Postal code and address fields are sent only for a non-foreign binary with
                // japanFlg set. N252 expresses the same rule in nested form.
                setN240(if (isForeign || !japanFlg) "" else postCode)
                setN250(if (isForeign || !japanFlg) "" else addressState)
                setN251(if (isForeign || !japanFlg) "" else addressCity)
                setN252(if (isForeign) "" else if (japanFlg) addressLine else "")
                // The station code is sent only when a station is marked selected; otherwise it is
                // blank.
                setN238(if (nearestStationSelected) nearestStation.code else "")
                setN223(if (informationMailReceive) "1" else "0")
                // A foreign binary always sends "0" for these three fields, whatever the checkbox
                // values are.
                if (isForeign) {
                    setN213("0")
                    setN209("0")
                    setN233("0")
                } else {
                    // たのめる便利メールのプッシュ受信/SNSDM受信表示の場合は空白とする
                    if (pushSmsCheckDisp) {
                        setN213("")
                        setN209("")
                    } else {
                        setN213(if (pushReceiveCheck) "1" else "0")
                        setN209(if (smsReceiveCheck) "1" else "0")
                    }
                    // Three states: blank when the checkbox is not shown, otherwise "1" or "0"
                    // from its value.
                    setN233(if (recommendCheckDisp) (if (recommendCheck) "1" else "0") else "")
                }
                // N234 is blank on a foreign binary; otherwise it carries the notice type's code.
                setN234(if (isForeign) "" else confirmNumberNoticeType.code)
                setN228(password)
                setN229(passwordConfirm)
                // Unlike its neighbours, N242 takes an Int rather than a String.
                setN242(if (nobleqCheckDisp) 1 else 0)
                // 海外端末時未選択とする
                setN243(if (Binary.isForeign()) "" else if (extDispFlgCheckDisp) "1" else "0")
                setN244(trainDelayMinTime)
                setN245(trainDelayNoticeTiming)
                // Three states like N233: with nobleqCheckFlg false the field is blank; with it
                // true, nobleqCheck gives "1" or "0".
                setN239(if (nobleqCheckFlg) (if (nobleqCheck) "1" else "0") else "")
            }
            return Action(
                request = request
            )
        }

        // Builds the profile update request. It has no foreign-binary branching, so only japanFlg
        // and the display flags blank fields.
        fun createUpdateAction(
            list: List<MailAddressInfo>,
            phoneNumber: String,
            japanFlg: Boolean,
            nameKanji: String,
            gender: GenderType,
            postCode: String,
            addressState: String,
            addressCity: String,
            addressLine: String,
            nearestStationSelected: Boolean,
            nearestStation: StationCode,
            password: String,
            passwordConfirm: String,
            informationMailReceive: Boolean,
            recommendDepartReleaseCheck: Boolean,
            pushReceiveCheck: Boolean,
            smsReceiveCheck: Boolean,
            recommendCheck: Boolean,
            pushSmsCheckDisp: Boolean,
            recommendCheckDisp: Boolean,
            confirmNumberNoticeType: ConfirmNumberNoticeType,
            nobleqCheckDisp: Boolean,
            extDispFlgCheckDisp: Boolean,
            trainDelayMinTime: String,
            trainDelayNoticeTiming: String,
            nobleqCheck: Boolean,
            nobleqCheckFlg: Boolean
        ): Action {
            // Only empty addresses are dropped here. An entry with a null mail type is kept, and
            // because null never equals SIMPLE its flag is sent as "0".
            val info = list.filter {
                !it.address.isNullOrEmpty()
            }
            val request = SignUpApiRequest(
                "RSWP110A207",
                "RSWP110AIDA208"
            ).apply {
                setN217("")
                setN218("0")
                setN219("")
                setN220("0")
                setN221("")
                setN222("0")
                // Slot rules match createRegistrationAction: ids outside 1 to 3 are ignored, and a
                // later duplicate wins.
                info.forEach {
                    when (it.addressId) {
                        1 -> {
                            setN217(it.address)
                            setN218(if (it.mailType == MailType.SIMPLE) "1" else "0")
                        }
                        2 -> {
                            setN219(it.address)
                            setN220(if (it.mailType == MailType.SIMPLE) "1" else "0")
                        }
                        3 -> {
                            setN221(it.address)
                            setN222(if (it.mailType == MailType.SIMPLE) "1" else "0")
                        }
                    }
                }
                // The phone number is always sent here, unlike registration.
                setN226(phoneNumber)
                // All name, gender and address fields are blank unless japanFlg is set.
                setN215(if (japanFlg) nameKanji else "")
                setN237(if (japanFlg) gender.code.toString() else "")
                setN240(if (japanFlg) postCode else "")
                setN250(if (japanFlg) addressState else "")
                setN251(if (japanFlg) addressCity else "")
                setN252(if (japanFlg) addressLine else "")
                setN238(if (nearestStationSelected) nearestStation.code else "")
                setN223(if (informationMailReceive) "1" else "0")
                // N253 takes the opposite side from N213 and N209: it carries a value only when
                // pushSmsCheckDisp is set, and those two are then blank.
                if (pushSmsCheckDisp) {
                    setN253(if (recommendDepartReleaseCheck) "1" else "0")
                    setN213("")
                    setN209("")
                } else {
                    setN213(if (pushReceiveCheck) "1" else "0")
                    setN209(if (smsReceiveCheck) "1" else "0")
                    setN253("")
                }
                setN233(if (recommendCheckDisp) (if (recommendCheck) "1" else "0") else "")
                setN234(confirmNumberNoticeType.code)
                setN228(password)
                setN229(passwordConfirm)
                setN242(if (nobleqCheckDisp) 1 else 0)
                // Sent as "1" or "0" from the display flag alone, with no foreign check.
                setN243(if (extDispFlgCheckDisp) "1" else "0")
                setN244(trainDelayMinTime)
                setN245(trainDelayNoticeTiming)
                // Same three-state rule as in registration.
                setN239(if (nobleqCheckFlg) (if (nobleqCheck) "1" else "0") else "")
            }
            return Action(
                request = request
            )
        }

        // This and the next two builders share their first code and differ only in the second.
        fun createMailConfirmAction(): Action {
            return Action(
                request = SignUpApiRequest(
                    "RSWP110A210",
                    "RSWP110AIDA242"
                )
            )
        }

        fun createMailCheckAction(): Action {
            return Action(
                request = SignUpApiRequest(
                    "RSWP110A210",
                    "RSWP110AIDA252"
                )
            )
        }

        fun createMailResendAction(): Action {
            return Action(
                request = SignUpApiRequest(
                    "RSWP110A210",
                    "RSWP110AIDA251"
                )
            )
        }
    }
}
