/*
 * Turns a parsed server page into the model for the screen where a registered user edits their
 * customer information, and builds the customer-modification requests that screen sends. The init
 * block accepts only three response types. It takes the customer record, optional mail data and
 * optional change-control info from the response, then normalizes them into properties that
 * callers can read but not set. The companion functions each wrap a ModifyCustomerApiRequest in an
 * Action, and they differ in their code strings and in which fields they copy, encode as "1"/"0"
 * or blank to "". The leave and cancel builders blank personal and notification fields based on
 * MembershipStatusType, the active state and the foreign binary. Parser connects the class to
 * ScreenParser, and localize adds one model-name conversion on top of the base localization.
 */
package jp.co.jalrelin.exreserve.screen.userinfo

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.isNullOrZero
import jp.co.jalrelin.exreserve.extension.maskCardNumber
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.GenderType
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.enums.SecureStatus
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.mail.MailType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType
import jp.co.jalrelin.exreserve.model.retrofit.code.DefaultIcSelectedType
import jp.co.jalrelin.exreserve.model.retrofit.code.MailTypeCode
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyCustomerApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ComCustomerMail
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.Customer
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.CustomerInfoChangeControlInfo
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.confirmNumberNoticeList
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.defaultSelectConfirmNumberNotice
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.isHideDefaltConfirmNumberNotice
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

/**
 * Every property is derived once in init from page.response and has a private setter, so after
 * construction the screen holds a fixed snapshot of that response.
 */
class EditUserInformationScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository,
) : NormalScreen(page, localizeMessageRepository) {
    /**
     * parse only forwards its arguments to the constructor, so a page with an unsupported response
     * or a null customer fails here with the IllegalArgumentException thrown from init.
     */
    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository,
        ): EditUserInformationScreen {
            return EditUserInformationScreen(page, localizeMessageRepository)
        }
    }

    companion object {
        /**
         * The choice between the two requests depends on isChanged alone: true picks the third
         * code ending in 014, false the one ending in 009, and the first two strings are the same
         * in both. recordsHistory goes unchanged into the Action's third argument, and the second
         * argument is always false.
         */
        fun createCustomerChangeAction(
            isChanged: Boolean,
            recordsHistory: Boolean,
        ): Action {
            return if (isChanged) {
                Action(
                    ModifyCustomerApiRequest(
                        "RSWP120Control",
                        "RSWP120A101",
                        "RSWP120AIDA014",
                    ),
                    false,
                    recordsHistory,
                )
            } else {
                Action(
                    ModifyCustomerApiRequest(
                        "RSWP120Control",
                        "RSWP120A101",
                        "RSWP120AIDA009",
                    ),
                    false,
                    recordsHistory,
                )
            }
        }

        /**
         * Uses the same RSWP350A105 first code as createIdiNumberAction but sets no request
         * fields, so the Action carries only the two codes.
         */
        fun createIdentityVerifyAction() = Action(
            ModifyCustomerApiRequest(
                "RSWP350A105",
                "RSWP350AIDA014",
            )
        )

        /**
         * This when is an exhaustive expression with no else, so a new CredentialType constant
         * stops this from compiling until it is mapped. EXPRESS_RESERVE and J_WEST share one code,
         * and SMART_EX has its own.
         */
        fun createCredentialAction(credentialType: CredentialType) = when (credentialType) {
            CredentialType.EXPRESS_RESERVE,
            CredentialType.J_WEST,
            -> Action(
                ModifyCustomerApiRequest(
                    "RSWP350A101",
                    "RSWP350AIDA201",
                )
            )
            CredentialType.SMART_EX -> Action(
                ModifyCustomerApiRequest(
                    "RSWP350A101",
                    "RSWP350AIDA221",
                )
            )
        }

        /**
         * Sends only the two codes, with no customer fields. It differs from createCancelAction
         * only in the second code string.
         */
        fun createNotifyAction() = Action(
            ModifyCustomerApiRequest(
                "RSWP350A101",
                "RSWP350AIDA212",
            )
        )

        fun createCancelAction() = Action(
            ModifyCustomerApiRequest(
                "RSWP350A101",
                "RSWP350AIDA012",
            )
        )

        /**
         * Builds the request with the ...AIDA001 code from the caller's current form values. When
         * type is LEFT, most personal, station and notification fields become "" instead of being
         * copied. Boolean inputs are sent as "1"/"0", and a nullable Boolean that is null leaves
         * its request field unassigned by this method.
         */
        fun createLeaveMembershipAction(
            list: List<MailAddressInfo>,
            phoneNumber: String,
            isActive: Boolean,
            userNameKanji: String?,
            nearestIndex: Int?,
            nearestStationCode: String?,
            nearestStationName: String?,
            nearestStationLine: String?,
            nearestStationPref: String?,
            hasStationNote: Boolean,
            nearestStationNote: String?,
            recommendChecked: Boolean,
            pushReceiveFlag: Boolean?,
            smsReceiveFlag: Boolean?,
            recommendDispFlag: Boolean?,
            informationFlag: Boolean?,
            minDelayIndex: Int?,
            confirmNumberNoticeType: String,
            isClearMode: Boolean,
            hasInformationFlag: Boolean,
            isNoticeEnabled: Boolean,
            isForeignFlagOn: Boolean,
            trainDelayMinTime: String,
            trainDelayNoticeTiming: String,
            isTrainDelayOn: Boolean,
            hasTrainDelay: Boolean,
            type: MembershipStatusType?,
        ): Action {
            // A null type counts as not left, so all fields are copied normally.
            val isLeft = type == MembershipStatusType.LEFT
            val request = ModifyCustomerApiRequest(
                "RSWP350A101",
                "RSWP350AIDA001",
            )
            // Each mail slot starts as an empty address with simple flag "0", so any slot that
            // list does not supply is still sent cleared.
            request.comMail1 = ""
            request.comMail1Simple = "0"
            request.comMail2 = ""
            request.comMail2Simple = "0"
            request.comMail3 = ""
            request.comMail3Simple = "0"
            list.forEach {
                // Entries with a null or empty address, or a null mailType, are skipped. An
                // addressId outside 1 to 3 matches no branch. If two valid entries share an id,
                // the later one in list overwrites the earlier.
                if (!it.address.isNullOrEmpty() && it.mailType != null) {
                    when (it.addressId) {
                        1 -> {
                            request.comMail1 = it.address
                            // Only MailType.SIMPLE gives "1"; every other mail type gives "0".
                            request.comMail1Simple = if (it.mailType == MailType.SIMPLE) "1" else "0"
                        }
                        2 -> {
                            request.comMail2 = it.address
                            request.comMail2Simple = if (it.mailType == MailType.SIMPLE) "1" else "0"
                        }
                        3 -> {
                            request.comMail3 = it.address
                            request.comMail3Simple = if (it.mailType == MailType.SIMPLE) "1" else "0"
                        }
                    }
                }
            }
            // The phone number is copied as given, even when type is LEFT.
            request.comTelNo = phoneNumber
            // All five station fields follow one rule: "" when the user is inactive or left,
            // otherwise the argument, which may still be null. For example, isActive=true with
            // type=LEFT gives "", while isActive=true, type=null and nearestIndex=3 gives "3".
            request.nearestShinkansenIndex = when {
                !isActive || isLeft -> ""
                else -> nearestIndex?.toString()
            }
            request.nearestStationCode = when {
                !isActive || isLeft -> ""
                else -> nearestStationCode
            }
            request.nearestStationName = when {
                !isActive || isLeft -> ""
                else -> nearestStationName
            }
            request.nearestStationLine = when {
                !isActive || isLeft -> ""
                else -> nearestStationLine
            }
            request.nearestStationPref = when {
                !isActive || isLeft -> ""
                else -> nearestStationPref
            }
            // The note is gated by hasStationNote rather than isActive, so an inactive user with a
            // note still sends nearestStationNote unless they have left.
            request.nearestStationNote = when {
                !hasStationNote || isLeft -> ""
                else -> nearestStationNote
            }
            // This builder always sends the birth date parts and the kana name as "". Only the
            // kanji name is kept, and only when the user is active and not left.
            request.birthYear = ""
            request.birthMonth = ""
            request.birthDay = ""
            request.userNameKanji = when {
                !isActive || isLeft -> ""
                else -> userNameKanji
            }
            request.userNameKana = ""
            // The three-way encoding used by most flags below is "" when left, otherwise "1" or
            // "0" from the Boolean.
            request.recommendChecked = when {
                isLeft -> ""
                recommendChecked -> "1"
                else -> "0"
            }
            when {
                // isClearMode decides which flag group is encoded. In clear mode only
                // pushReceiveFlag is encoded and the SMS, recommend and information flags are
                // forced to "". Otherwise pushReceiveFlag is forced to "" and the other three are
                // encoded.
                isClearMode -> {
                    request.smsReceiveFlag = ""
                    request.recommendDispFlag = ""
                    request.informationFlag = ""
                    if (pushReceiveFlag != null) {
                        request.pushReceiveFlag = when {
                            isLeft -> ""
                            pushReceiveFlag -> "1"
                            else -> "0"
                        }
                    }
                }
                else -> {
                    request.pushReceiveFlag = ""
                    if (smsReceiveFlag != null) {
                        request.smsReceiveFlag = when {
                            isLeft -> ""
                            smsReceiveFlag -> "1"
                            else -> "0"
                        }
                    }
                    if (recommendDispFlag != null) {
                        request.recommendDispFlag = when {
                            isLeft -> ""
                            recommendDispFlag -> "1"
                            else -> "0"
                        }
                    }
                    // informationFlag is encoded only when it is non-null, hasInformationFlag is
                    // true and the user has not left. In every other case it is "", so
                    // informationFlag=true with hasInformationFlag=false sends "".
                    if (informationFlag != null && hasInformationFlag && !isLeft) {
                        request.informationFlag = when {
                            informationFlag -> "1"
                            else -> "0"
                        }
                    } else {
                        request.informationFlag = ""
                    }
                }
            }
            // A null minDelayIndex produces null through the safe call, not "". Only LEFT forces
            // "".
            request.minDelayIndex = when {
                isLeft -> ""
                else -> minDelayIndex?.toString()
            }
            // confirmNumberNotice and noticeEnabled ignore isLeft and are sent from the arguments
            // even when leaving.
            request.confirmNumberNotice = confirmNumberNoticeType
            request.noticeEnabled = when {
                isNoticeEnabled -> "1"
                else -> "0"
            }
            // On the foreign binary foreignFlag is always "", whatever isForeignFlagOn says. On
            // other binaries it is "1" or "0".
            request.foreignFlag = when {
                Binary.isForeign() -> ""
                else -> when {
                    isForeignFlagOn -> "1"
                    else -> "0"
                }
            }
            // The two train-delay strings are copied without conditions. Only trainDelayFlag is
            // gated by hasTrainDelay and isLeft.
            request.trainDelayMinTime = trainDelayMinTime
            request.trainDelayNoticeTiming = trainDelayNoticeTiming
            request.trainDelayFlag = when {
                !hasTrainDelay || isLeft -> ""
                else -> when {
                    isTrainDelayOn -> "1"
                    else -> "0"
                }
            }
            // Both trailing Action arguments are false here, unlike createCustomerChangeAction,
            // which passes recordsHistory through.
            return Action(
                request,
                false,
                false,
            )
        }

        /**
         * The counterpart of the leave builder, keyed on MembershipStatusType.CANCELED and the
         * ...AIDA002 code. It also carries the kana name and birth date, adds the foreign binary
         * to the station gate, and has no clear-mode or minDelayIndex handling.
         */
        fun createCancelMembershipAction(
            list: List<MailAddressInfo>,
            phoneNumber: String,
            isActive: Boolean,
            userNameKana: String,
            userNameKanji: String,
            nearestIndex: Int?,
            nearestStationCode: String?,
            nearestStationName: String?,
            nearestStationLine: String?,
            nearestStationPref: String?,
            hasStationNote: Boolean,
            nearestStationNote: String?,
            birthYear: String,
            birthMonth: String,
            birthDay: String,
            recommendChecked: Boolean,
            pushReceiveFlag: Boolean?,
            smsReceiveFlag: Boolean?,
            recommendDispFlag: Boolean?,
            informationFlag: Boolean?,
            confirmNumberNoticeType: String,
            isNoticeEnabled: Boolean,
            isForeignFlagOn: Boolean,
            trainDelayMinTime: String,
            trainDelayNoticeTiming: String,
            isTrainDelayOn: Boolean,
            hasTrainDelay: Boolean,
            type: MembershipStatusType?,
        ): Action {
            // A null type counts as not canceled.
            val isCanceled = type == MembershipStatusType.CANCELED
            val request = ModifyCustomerApiRequest(
                "RSWP350A101",
                "RSWP350AIDA002",
            )
            // The mail slots are filled exactly as in createLeaveMembershipAction: cleared
            // defaults first, then valid entries with addressId 1 to 3 overwrite them.
            request.comMail1 = ""
            request.comMail1Simple = "0"
            request.comMail2 = ""
            request.comMail2Simple = "0"
            request.comMail3 = ""
            request.comMail3Simple = "0"
            list.forEach {
                if (!it.address.isNullOrEmpty() && it.mailType != null) {
                    when (it.addressId) {
                        1 -> {
                            request.comMail1 = it.address
                            request.comMail1Simple = if (it.mailType == MailType.SIMPLE) "1" else "0"
                        }
                        2 -> {
                            request.comMail2 = it.address
                            request.comMail2Simple = if (it.mailType == MailType.SIMPLE) "1" else "0"
                        }
                        3 -> {
                            request.comMail3 = it.address
                            request.comMail3Simple = if (it.mailType == MailType.SIMPLE) "1" else "0"
                        }
                    }
                }
            }
            request.comTelNo = phoneNumber
            // Station fields are sent only when the binary is not foreign, the user is active and
            // the membership is not canceled. A foreign build therefore sends "" even for an
            // active member.
            request.nearestShinkansenIndex = when {
                !Binary.isForeign() && isActive && !isCanceled -> nearestIndex?.toString()
                else -> ""
            }
            request.nearestStationCode = when {
                !Binary.isForeign() && isActive && !isCanceled -> nearestStationCode
                else -> ""
            }
            request.nearestStationName = when {
                !Binary.isForeign() && isActive && !isCanceled -> nearestStationName
                else -> ""
            }
            request.nearestStationLine = when {
                !Binary.isForeign() && isActive && !isCanceled -> nearestStationLine
                else -> ""
            }
            request.nearestStationPref = when {
                !Binary.isForeign() && isActive && !isCanceled -> nearestStationPref
                else -> ""
            }
            // The note ignores both isActive and the foreign binary, and depends only on
            // hasStationNote and cancellation.
            request.nearestStationNote = when {
                hasStationNote && !isCanceled -> nearestStationNote
                else -> ""
            }
            // The birth date parts pass through unchanged unless canceled, so values such as
            // "1990", "03", "15" reach the request as they are.
            request.birthYear = when {
                !isCanceled -> birthYear
                else -> ""
            }
            request.birthMonth = when {
                !isCanceled -> birthMonth
                else -> ""
            }
            request.birthDay = when {
                !isCanceled -> birthDay
                else -> ""
            }
            // Names are kept when the user is not canceled and either the binary is foreign or the
            // user is active. On the foreign binary an inactive user therefore keeps their names
            // while the station fields are blanked.
            request.userNameKanji = when {
                (Binary.isForeign() || isActive) && !isCanceled -> userNameKanji
                else -> ""
            }
            request.userNameKana = when {
                (Binary.isForeign() || isActive) && !isCanceled -> userNameKana
                else -> ""
            }
            request.recommendChecked = when {
                isCanceled -> ""
                recommendChecked -> "1"
                else -> "0"
            }
            // All four notification flags start as "". pushReceiveFlag stays "" because this
            // builder never encodes it, and each of the others is overwritten only when its
            // Boolean is non-null.
            request.pushReceiveFlag = ""
            request.smsReceiveFlag = ""
            request.recommendDispFlag = ""
            request.informationFlag = ""
            if (smsReceiveFlag != null) {
                request.smsReceiveFlag = when {
                    isCanceled -> ""
                    smsReceiveFlag -> "1"
                    else -> "0"
                }
            }
            if (recommendDispFlag != null) {
                request.recommendDispFlag = when {
                    isCanceled -> ""
                    recommendDispFlag -> "1"
                    else -> "0"
                }
            }
            // Unlike the leave builder, there is no hasInformationFlag check here; only null and
            // cancellation decide.
            if (informationFlag != null) {
                request.informationFlag = when {
                    isCanceled -> ""
                    informationFlag -> "1"
                    else -> "0"
                }
            }
            request.confirmNumberNotice = confirmNumberNoticeType
            request.noticeEnabled = when {
                isNoticeEnabled -> "1"
                else -> "0"
            }
            // This uses the same foreign-binary rule as the leave builder: the flag is "" on the
            // foreign binary, otherwise "1" or "0".
            request.foreignFlag = when {
                Binary.isForeign() -> ""
                else -> when {
                    isForeignFlagOn -> "1"
                    else -> "0"
                }
            }
            request.trainDelayMinTime = trainDelayMinTime
            request.trainDelayNoticeTiming = trainDelayNoticeTiming
            // trainDelayFlag is "" when the user has no train-delay setting or the membership is
            // canceled, otherwise "1" or "0".
            request.trainDelayFlag = when {
                !hasTrainDelay || isCanceled -> ""
                else -> when {
                    isTrainDelayOn -> "1"
                    else -> "0"
                }
            }
            return Action(
                request,
                false,
                false,
            )
        }

        /**
         * Blanks nearly every customer field and keeps only the phone number. The second code
         * comes from credentialType and is the same code string that the leave builder
         * (EXPRESS_RESERVE, J_WEST) or the cancel builder (SMART_EX) uses.
         */
        fun createClearCustomerAction(phoneNumber: String, credentialType: CredentialType): Action {
            val request = ModifyCustomerApiRequest(
                "RSWP350A101",
                when (credentialType) {
                    CredentialType.EXPRESS_RESERVE,
                    CredentialType.J_WEST,
                    -> "RSWP350AIDA001"
                    CredentialType.SMART_EX -> "RSWP350AIDA002"
                },
            )
            request.comTelNo = phoneNumber
            // minDelayIndex is set to "" only for EXPRESS_RESERVE and J_WEST. For SMART_EX it is
            // not assigned, just as the cancel builder never assigns it.
            if (credentialType == CredentialType.EXPRESS_RESERVE || credentialType == CredentialType.J_WEST) {
                request.minDelayIndex = ""
            }
            // The simple flags here are "" rather than the "0" that the other builders use for an
            // empty slot.
            request.comMail1 = ""
            request.comMail1Simple = ""
            request.comMail2 = ""
            request.comMail2Simple = ""
            request.comMail3 = ""
            request.comMail3Simple = ""
            request.recommendChecked = ""
            request.pushReceiveFlag = ""
            request.userNameKana = ""
            request.userNameKanji = ""
            request.birthYear = ""
            request.birthMonth = ""
            request.birthDay = ""
            request.smsReceiveFlag = ""
            request.recommendDispFlag = ""
            request.informationFlag = ""
            request.confirmNumberNotice = ""
            request.nearestShinkansenIndex = ""
            request.nearestStationNote = ""
            request.trainDelayFlag = ""
            request.nearestStationCode = ""
            request.nearestStationName = ""
            request.nearestStationLine = ""
            request.nearestStationPref = ""
            // noticeEnabled is the only field this builder sets to null instead of "".
            request.noticeEnabled = null
            request.foreignFlag = ""
            request.trainDelayMinTime = ""
            request.trainDelayNoticeTiming = ""
            return Action(
                request,
                false,
                false,
            )
        }

        /**
         * Uses the RSWP350A105 first code and fills only the two IDI fields.
         */
        fun createIdiNumberAction(idiNo: String): Action {
            return Action(
                ModifyCustomerApiRequest(
                    "RSWP350A105",
                    "RSWP350AIDA013",
                ).also {
                    it.idiNumber = idiNo
                    // The flag is the inverse of presence: an empty idiNo gives "1", and any
                    // non-empty value, for example "12345", gives "0".
                    it.idiNumberFlag = when {
                        idiNo.isEmpty() -> "1"
                        else -> "0"
                    }
                }
            )
        }
    }

    /**
     * Nullable strings in this block stay null when the response leaves them out. Non-null
     * defaults are the values that remain when init skips an assignment.
     */
    var userNameKana: String? = null
        private set
    var userNameKanji: String? = null
        private set
    var userId: String? = null
        private set
    var userInfoFormVisible: Boolean = true
        private set
    var gender: GenderType = GenderType.UNSELECTED
        private set
    /**
     * Holds one GenderType per entry of customer.genderList, in server order.
     */
    var genderList2: List<GenderType> = emptyList()
        private set
    var postCode: String? = null
        private set
    var addressState: String? = null
        private set
    var addressCity: String? = null
        private set
    var addressLine: String? = null
        private set
    var nearestShinkansenDisp: Boolean = true
        private set
    var nearestStation: StationCode? = null
        private set
    /**
     * nearestStations drops StationCode.UNKNOWN entries, but nearestIndex counts positions in the
     * unfiltered server list, so an index into one does not necessarily match the other.
     */
    var nearestStations: List<StationCode> = emptyList()
        private set
    var nearestIndex: Int? = null
        private set
    var recommendDispCheck2: Boolean = false
        private set
    var recommendCheckFlg2: Boolean = true
        private set
    var pushReceiveCheck2: Boolean = false
        private set
    var smsReceiveCheck2: Boolean = false
        private set
    /**
     * Entries come in server order and may be null, since each is taken as is from the
     * minimum-delay list.
     */
    var traiDelayMinTimeList: List<String?> = emptyList()
        private set
    var minDelayTime: String? = null
        private set
    var confirmNumberNoticeList2: List<String?> = emptyList()
        private set
    var noticeTiming: String? = null
        private set
    var modelName: String? = null
        private set
    var brandName: String? = null
        private set
    var creditCardNumber: String? = null
        private set
    var expirationDate: String? = null
        private set
    /**
     * This is read only through isAuthenticated.
     */
    private var secureStatus: SecureStatus? = null
    var comCreditCompany: String? = null
        private set
    var birthYear: String? = null
        private set
    var birthMonth: String? = null
        private set
    var birthDay: String? = null
        private set
    var icCardDispFlag: Boolean = false
        private set
    var icCardDisp: String? = null
        private set
    private var icCardPattern: String? = null
    var icCardNumber: String? = null
        private set
    /**
     * These keep their false or 0 default whenever the matching customer string is empty (or null,
     * for the nullable ones).
     */
    var noAcknowledgementMailDisp2: Boolean = false
        private set
    var informationMailDisplayFlag: Int = 0
        private set
    var informationMailFlg: Boolean = false
        private set
    var informationMailJrwFlg: Boolean = false
        private set
    var informationMailJrwGroupFlg: Boolean = false
        private set
    var informationMailKyushuFlg: Boolean = false
        private set
    var informationMailKyushuFlgDisp: String? = null
        private set

    var comTelNo1: String? = null
        private set
    var comMail1: String? = null
        private set
    var comMail2: String? = null
        private set
    var comMail3: String? = null
        private set
    var mailType1: MailTypeCode? = null
        private set
    var mailType2: MailTypeCode? = null
        private set
    var mailType3: MailTypeCode? = null
        private set

    /**
     * The SMS default is always replaced at the end of init.
     */
    var defaultConfirmNumberNotice: ConfirmNumberNoticeType = ConfirmNumberNoticeType.SMS
        private set
    var confirmNumberNoticeList: List<ConfirmNumberNoticeType> = emptyList()
        private set
    var hideDefaultConfirmNumberNotice: Boolean = false
        private set

    /**
     * These vals have no initializer, so init must assign each of them on its single path after
     * the response switch.
     */
    val creditCardInfoModifiable: Boolean
    val bluegateStopCautionMessage: LocalizeMessage?
    val phoneNumDisp: Boolean
    val mailNonDeliveryMsg: String
    var defaultIcDisp: Boolean = false
        private set
    val defaultIcSelectedType: DefaultIcSelectedType
    var icCardInput: Boolean = false
        private set
    var ninsho: Boolean = false
        private set
    var kyushuAgreement: Boolean = false
        private set
    var kyushuAgreementDay: String = ""
        private set
    var westAgreement: Boolean = false
        private set
    var westAgreementDay: String = ""
        private set

    /**
     * A null secureStatus reads as not authenticated; only SecureStatus.AUTHENTICATED gives true.
     */
    val isAuthenticated: Boolean
        get() {
            val value = secureStatus ?: return false
            return value == SecureStatus.AUTHENTICATED
        }

    /**
     * These error texts are filled only when the response is a ModifyCustomerApiResponse that
     * carries userInfoInputValidationInfo. Otherwise they stay null.
     */
    var nameKanaError: String? = null
        private set
    var nameKanjiError: String? = null
        private set
    var birthdayError: String? = null
        private set
    var telNumError: String? = null
        private set
    var postCodeError: String? = null
        private set
    var addressCityError: String? = null
        private set
    var addressLineError: String? = null
        private set
    var comMail1Error: String? = null
        private set
    var comMail2Error: String? = null
        private set
    var comMail3Error: String? = null
        private set
    var passwordError: String? = null
        private set
    var confPasswordError: String? = null
        private set
    var ninshoMethodError: String? = null
        private set
    var defaultIcSelectedError: String? = null
        private set

    /**
     * After the base localization, only the FOREIGN_ANDROID binary also passes modelName through
     * the converter. The early return on a null modelName skips nothing because it is the last
     * step.
     */
    override fun localize(converter: LocalizeConverter) {
        super.localize(converter)
        if (Binary.currentBinary() == Binary.FOREIGN_ANDROID) {
            val name = modelName ?: return
            modelName = converter.convert(name)
        }
    }

    /**
     * Runs once per construction. It picks out customer, mail and control info from whichever of
     * the three supported responses the page holds, then derives every property. Any other
     * response type, or a null customer, throws IllegalArgumentException before any field below is
     * set.
     */
    init {
        // Starting at "" means that without a birthday, birthDay ends up "" rather than null.
        var birthDate: String? = ""
        val customer: Customer
        val mail: ComCustomerMail?
        val info: CustomerInfoChangeControlInfo?
        when (val response = page.response) {
            is AuthApiResponse -> {
                // customer is mandatory in every branch, while mail and info may be null and are
                // checked where they are used.
                customer = response.customer ?: throw IllegalArgumentException("customer is null")
                mail = response.comCustomerMail
                info = response.customerInfoChangeControlInfo
            }
            is ModifyCustomerApiResponse -> {
                customer = response.customer ?: throw IllegalArgumentException("customer is null")
                mail = response.comCustomerMail
                info = response.customerInfoChangeControlInfo
                // Only this response type carries validation info. Each message is built through
                // the repository and joined into a single string per field.
                response.userInfoInputValidationInfo?.let {
                    nameKanaError = localizeMessageRepository.buildLocalizeMessage(it.nameKanaErrorMsg).getJoinedString()
                    nameKanjiError = localizeMessageRepository.buildLocalizeMessage(it.nameKanjiErrorMsg).getJoinedString()
                    birthdayError = localizeMessageRepository.buildLocalizeMessage(it.birthdayErrorMsg).getJoinedString()
                    telNumError = localizeMessageRepository.buildLocalizeMessage(it.telNumErrorMsg).getJoinedString()
                    postCodeError = localizeMessageRepository.buildLocalizeMessage(it.postCodeErrorMsg).getJoinedString()
                    addressCityError = localizeMessageRepository.buildLocalizeMessage(it.addressCityErrorMsg).getJoinedString()
                    addressLineError = localizeMessageRepository.buildLocalizeMessage(it.addressLineErrorMsg).getJoinedString()
                    comMail1Error = localizeMessageRepository.buildLocalizeMessage(it.comMail1ErrorMsg).getJoinedString()
                    comMail2Error = localizeMessageRepository.buildLocalizeMessage(it.comMail2ErrorMsg).getJoinedString()
                    comMail3Error = localizeMessageRepository.buildLocalizeMessage(it.comMail3ErrorMsg).getJoinedString()
                    passwordError = localizeMessageRepository.buildLocalizeMessage(it.passwordErrorMsg).getJoinedString()
                    confPasswordError = localizeMessageRepository.buildLocalizeMessage(it.confPasswordErrorMsg).getJoinedString()
                    ninshoMethodError = localizeMessageRepository.buildLocalizeMessage(it.ninshoMethodErrorMsg).getJoinedString()
                    defaultIcSelectedError = localizeMessageRepository.buildLocalizeMessage(it.defaultIcSelectedErrorMsg).getJoinedString()
                }
            }
            is ModifyReserveApiResponse -> {
                customer = response.customer ?: throw IllegalArgumentException("customer is null")
                mail = response.comCustomerMail
                info = response.customerInfoChangeControlInfo
            }
            else -> throw IllegalArgumentException("unsupported response")
        }

        userNameKana = customer.userNameKana
        userNameKanji = customer.userNameKanji
        userId = customer.userId
        // When isNonZero does not hold for the display flag, the form is hidden, replacing the
        // true default.
        userInfoFormVisible = customer.userInfoFormDispFlg.isNonZero()
        postCode = customer.postCode
        addressState = customer.addressState
        addressCity = customer.addressCity
        addressLine = customer.addressLine
        modelName = customer.modelName
        brandName = customer.brandName
        // Only the masked card number is stored on the screen.
        creditCardNumber = customer.creditCardNumber.maskCardNumber()
        expirationDate = customer.expirationDate
        // The raw 3-D Secure code is mapped to SecureStatus, which isAuthenticated reads.
        secureStatus = SecureStatus.fromCode(customer._3dsecure)
        comCreditCompany = customer.comCreditCompany

        // the birthday arrives as yyyyMMdd
        if (!customer.birthDay.isNullOrEmpty()) {
            // Slices fixed positions 0–4, 4–6 and 6–8, so "19900315" yields "1990", "03" and "15".
            // A non-empty value shorter than 8 characters throws StringIndexOutOfBoundsException.
            birthYear = customer.birthDay?.substring(0, 4)
            birthMonth = customer.birthDay?.substring(4, 6)
            birthDate = customer.birthDay?.substring(6, 8)
        } else {
            // With no birthday all three parts end up "", the day through birthDate's initial
            // value.
            birthYear = ""
            birthMonth = ""
        }
        birthDay = birthDate

        // Spaces are stripped from the IC card strings, so "1234 5678" becomes "12345678". If the
        // display flag is off or the pattern is empty, the matching fields stay null.
        icCardDispFlag = customer.icCardDispFlg.isNonZero()
        if (icCardDispFlag) {
            icCardDisp = customer.icCardDisp
            icCardDisp = icCardDisp?.replace(" ", "")
        }
        if (customer.icCardPattern.isNotEmpty()) {
            icCardPattern = customer.icCardPattern
            icCardNumber = customer.icCardNumber
            icCardNumber = icCardNumber?.replace(" ", "")
        }
        // Only exactly "1" gives true; any other non-empty value gives false.
        if (customer.noAcknowledgementMailDisp.isNotEmpty()) {
            noAcknowledgementMailDisp2 = customer.noAcknowledgementMailDisp == "1"
        }
        if (customer.informationMailDisplayFlg.isNotEmpty()) {
            // toInt throws NumberFormatException on a non-numeric value, and an empty value leaves
            // 0.
            informationMailDisplayFlag = customer.informationMailDisplayFlg.toInt()
        }
        if (!customer.informationMailFlgDisp.isNullOrEmpty()) {
            informationMailFlg = customer.informationMailFlgDisp == "1"
        }
        // informationMailJrwFlg is read from the Tokai field and informationMailJrwGroupFlg from
        // the Sanyo field.
        if (customer.informationMailTokaiFlgDisp.isNotEmpty()) {
            informationMailJrwFlg = customer.informationMailTokaiFlgDisp == "1"
        }
        if (!customer.informationMailSanyoFlgDisp.isNullOrEmpty()) {
            informationMailJrwGroupFlg = customer.informationMailSanyoFlgDisp == "1"
        }
        if (!customer.informationMailKyushuFlgDisp.isNullOrEmpty()) {
            informationMailKyushuFlg = customer.informationMailKyushuFlgDisp == "1"
        }
        // The raw Kyushu string is kept alongside its Boolean, with null preserved.
        informationMailKyushuFlgDisp = customer.informationMailKyushuFlgDisp

        // The selected gender is the first entry whose genderSelected is non-zero. If none is
        // selected, null goes to GenderType.fromCode.
        genderList2 = customer.genderList.map { GenderType.fromCode(it.gender) }
        val selectedGender = customer.genderList.firstOrNull { it.genderSelected.isNonZero() }
        gender = GenderType.fromCode(selectedGender?.gender)

        nearestShinkansenDisp = customer.nearestShinkansenDispFlg.isNonZero()
        val selectedStation = customer.nearestShinkansenList.firstOrNull { it.nearestStSelected.isNonZero() }
        // This is null when no entry is marked selected.
        nearestStation = selectedStation?.let { StationCode.fromCode(it.nearestStCoodList) }
        nearestStations = customer.nearestShinkansenList
            .map { StationCode.fromCode(it.nearestStCoodList) }
            .filter { it != StationCode.UNKNOWN }
        // Takes the position of the first "000" code minus one. With codes ["000", "A", "B"] the
        // result is -1, with ["X", "000"] it is 0, and with no "000" entry indexOfFirst returns
        // -1, so the result is -2.
        nearestIndex = customer.nearestShinkansenList.indexOfFirst {
            it.nearestStCoodList == "000"
        } - 1

        recommendDispCheck2 = customer.recommendDispCheck.isNonZero()
        recommendCheckFlg2 = customer.recommendCheckFlg.isNonZero()
        pushReceiveCheck2 = customer.pushReceiveCheck.isNonZero()
        smsReceiveCheck2 = customer.smsReceiveCheck.isNonZero()

        traiDelayMinTimeList = customer.minDelayList.map { it.minDelayTime }
        // The selected entry wins, and the literal "0010" is used when none is selected or its
        // time is null. noticeTiming below follows the same rule with "0100".
        minDelayTime = customer.minDelayList
            .firstOrNull { it.minDelaySelected.isNonZero() }
            ?.minDelayTime ?: "0010"
        confirmNumberNoticeList2 = customer.noticeTimingList.map { it.noticeTiming }
        noticeTiming = customer.noticeTimingList
            .firstOrNull { it.noticeTimingSelected.isNonZero() }
            ?.noticeTiming ?: "0100"

        // When mail is null, the phone, address and type fields all stay null.
        if (mail != null) {
            comTelNo1 = mail.comTelNo1
            comMail1 = mail.comMail1
            comMail2 = mail.comMail2
            comMail3 = mail.comMail3
            // Each type code is parsed with toInt, so a non-numeric value throws
            // NumberFormatException and an empty one leaves the type null.
            if (mail.comMailType1.isNotEmpty()) {
                mailType1 = MailTypeCode.fromCode(mail.comMailType1.toInt())
            }
            if (mail.comMailType2.isNotEmpty()) {
                mailType2 = MailTypeCode.fromCode(mail.comMailType2.toInt())
            }
            if (mail.comMailType3.isNotEmpty()) {
                mailType3 = MailTypeCode.fromCode(mail.comMailType3.toInt())
            }
        }

        // True only when info exists and its flag is neither null nor zero by isNullOrZero.
        creditCardInfoModifiable = !info?.creditCardInfoModifableFlg.isNullOrZero()
        // The message goes to the repository even when info is null, in which case null is passed
        // in.
        bluegateStopCautionMessage = localizeMessageRepository.buildLocalizeMessage(info?.bluegateStopCautionMessage)
        phoneNumDisp = info?.phoneNumDispFlg.isNonZero()
        mailNonDeliveryMsg = localizeMessageRepository.buildLocalizeMessage(info?.mailNonDeliveryMsg).getJoinedString()

        defaultIcDisp = customer.defaultIcDispFlg.isNonZero()
        defaultIcSelectedType = DefaultIcSelectedType.fromCode(customer.defaultIcSelectedFlg)
        icCardInput = customer.icCardInputFlg.isNonZero()
        kyushuAgreement = customer.kyushuAgreementFlg.isNonZero()
        kyushuAgreementDay = customer.kyushuAgreementDay
        westAgreement = customer.westAgreementFlg.isNonZero()
        westAgreementDay = customer.westAgreementDay
        ninsho = customer.ninshoFlg.isNonZero()

        // These three come from extension properties on Customer and replace the defaults declared
        // above.
        defaultConfirmNumberNotice = customer.defaultSelectConfirmNumberNotice
        confirmNumberNoticeList = customer.confirmNumberNoticeList
        hideDefaultConfirmNumberNotice = customer.isHideDefaltConfirmNumberNotice
    }
}
