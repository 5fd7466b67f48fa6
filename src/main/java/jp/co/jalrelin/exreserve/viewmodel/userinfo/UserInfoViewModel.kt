/*
 * Holds the state of a user-information form. The state comes from a registration screen, from an
 * edit screen, or stays at its defaults when the empty constructor is used. The constructors copy
 * screen fields into properties and derive a few flags and display strings on the way. The
 * populateFrom methods later overwrite only the expiry, card-number and station-pass fields from
 * another screen. IC card entries are built lazily into a cached list by getIcCards, so
 * refreshIcCards must be called after the card numbers change. Birthday and applied dates are
 * reformatted from yyyyMMdd strings and fall back to an empty string when parsing fails.
 */
package jp.co.jalrelin.exreserve.viewmodel.userinfo

import android.content.Context

import io.reactivex.rxjava3.core.Observable

import java.io.Serializable
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.TermsLinkList
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.GenderType
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.mail.MailInputItem
import jp.co.jalrelin.exreserve.model.mail.MailType
import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType
import jp.co.jalrelin.exreserve.model.retrofit.code.DefaultIcSelectedType
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserICCardInputScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.util.StringUtil
import jp.co.jalrelin.exreserve.viewmodel.mail.MailViewModel

/**
 * Properties with a private setter change only through the constructors, the populate methods or
 * formatAppliedDate.
 */
class UserInfoViewModel : Serializable {

    var loading = false
    var emailVerified = false

    var lastName: String? = null

    var firstName: String? = null

    /**
     * ユーザー情報フォームを表示するか
     */
    var enabled = true
        private set

    /**
     * 性別一覧
     */
    var genders = emptyList<GenderType>()
        private set

    /**
     * 性別
     */
    var gender =  GenderType.UNSELECTED

    /**
     * メール入力項目一覧
     */
    var mailInputItems = emptyList<MailInputItem>()

    var agreedToTerms = true
        private set

    /**
     * 最寄駅一覧
     */
    var stationCodes = emptyList<StationCode>()
        private set

    var phoneNumbers: List<String> = emptyList()
        private set

    var memberNumber: String = ""

    var addresses: List<String> = emptyList()
        private set

    var nickname: String = ""

    var smsNotified = true
        private set

    var ticketNote: String = ""
        private set

    /**
     * 確認番号の通知設定
     */
    var confirmNoticeType: ConfirmNumberNoticeType = ConfirmNumberNoticeType.NONE

    /**
     * 確認番号の通知設定一覧
     */
    var confirmNoticeTypes: List<ConfirmNumberNoticeType> = emptyList()
        private set

    var birthdayDisplay: String = ""
        private set

    var expirationDisplay: String = ""
        private set

    /**
     * ICカード情報一覧
     */
    private var icCards: MutableList<IcCard> = mutableListOf()

    /**
     * 規約リンク一覧
     */
    var termsLinks: TermsLinkList = TermsLinkList(emptyList())
        private set

    var familyName: String? = null
    var givenName: String? = null
    var addressLine1: String? = null
    var addressLine2: String? = null
    var prefecture: String? = null
    var city: String? = null
    var station: StationCode? = null
    var maxPassengers: Int? = null
        private set
    var usesEmailNotice = false
    var hasIcCard = false
    var icCardRegistered = false
    var phoneNumber: String? = null
        private set
    var hasMemberCard = false
    var ticketNumber: String? = null
    var noPassengerId = false
        private set
    var sameAddress = false
    var hasCardNumber = false
    var agreedToPrivacy = false
    var hasPassword = false
    /**
     * Read only by the constructors, to derive validAddress.
     */
    private var foreignAddress: String? = null
    var validAddress: Boolean = false
        private set
    /**
     * Source of the Ex IC card entry in getIcCards and of getMaskedIcCardNumber; it is set from
     * the edit screen's icCardDisp.
     */
    private var icCardNumber: String? = null
    var expiryMonth: String? = null
        private set
    var expiryYear: String? = null
        private set
    var hasExpiryDate: Boolean = false
        private set
    var expirationDisplayDate: String? = null
        private set
    var transportationIcCardNumber :String? = null
    var ticketCode: String? = null
    var birthYear: String? = null
    var birthMonth: String? = null
    var birthDay: String? = null
    var phoneExtension: String? = null
        private set
    var canEditEmail: Boolean = false
        private set
    var localizedMessage: LocalizeMessage? = null
        private set
    var hasStationPass: Boolean = false
    /**
     * Assigned only by the edit-screen constructor, so reading it on an object built any other way
     * throws UninitializedPropertyAccessException.
     */
    lateinit var defaultIcSelectedFlg: DefaultIcSelectedType
    var registered = false
        private set
    var icCardScreen = false
        private set
    var agreed = false
        private set
    var confirmed = false
        private set
    var phoneVerified = false
        private set
    var emailVerifiedFlag = false
        private set

    /**
     * Starts equal to defaultIcSelectedFlg in the edit-screen constructor and has the same
     * lateinit rule.
     */
    lateinit var spinnerDefaultIcSelectedFlg: DefaultIcSelectedType


    /**
     * Fields not assigned here, such as the expiry values and transportationIcCardNumber, keep
     * their defaults until populateFromRegisterInformation is called.
     */
    constructor(screen: RegisterUserInformationScreen) {
        familyName = screen.userNameKana
        enabled = screen.userInfoFormDisplayed
        genders = screen.genderList
        gender = screen.selectedGender
        station = screen.nearestStation
        agreedToTerms = screen.nearestShinkansenDisplayed
        stationCodes = screen.nearestStationList
        maxPassengers =  screen.nearestStationDefaultIndex
        usesEmailNotice = screen.recommendDisplayed
        smsNotified = screen.recommendChecked
        hasIcCard = screen.pushReceiveChecked
        icCardRegistered = screen.smsReceiveChecked
        // A null selection becomes an empty string, because memberNumber and nickname are
        // non-null.
        memberNumber = screen.selectedMinDelayTime ?: ""
        phoneNumbers = screen.minDelayTimes
        nickname = screen.selectedNoticeTiming ?: ""
        addresses = screen.noticeTimings
        birthYear = screen.birthYear
        birthMonth = screen.birthMonth
        birthDay = screen.birthDay
        phoneNumber =  screen.modelName
        phoneExtension = screen.creditCompany
        confirmNoticeType = screen.confirmNumberNotice
        confirmNoticeTypes = screen.confirmNumberNoticeList
        // Must be set before validAddress, which reads it; any display flag other than 0 leaves it
        // false.
        noPassengerId = screen.informationMailDisplayFlg == 0
        foreignAddress = screen.informationMailKyushuFlgDisp
        // True only when Binary.isForeign() is false, noPassengerId is false and foreignAddress is
        // non-empty. For example, flag 1 with text "x" gives true, while flag 0 gives false
        // whatever the text.
        validAddress = !Binary.isForeign() && !noPassengerId && !foreignAddress.isNullOrEmpty()
        termsLinks  = screen.termsLinkList
    }

    /**
     * The context is needed for the string resources and for MailViewModel, which turns the three
     * mail slots into input items.
     */
    constructor(context: Context, screen: EditUserInformationScreen, inputTicketNumber: String? = null) {
        familyName = screen.userNameKana
        givenName = screen.userNameKanji
        enabled = screen.userInfoFormVisible
        genders = screen.genderList2
        gender = screen.gender
        addressLine1 = screen.postCode
        addressLine2 = screen.addressState
        prefecture = screen.addressCity
        city = screen.addressLine
        station = screen.nearestStation
        agreedToTerms = screen.nearestShinkansenDisp
        stationCodes = screen.nearestStations
        maxPassengers =  screen.nearestIndex
        usesEmailNotice = screen.recommendDispCheck2
        smsNotified = screen.recommendCheckFlg2
        hasIcCard = screen.pushReceiveCheck2
        icCardRegistered = screen.smsReceiveCheck2
        memberNumber = screen.minDelayTime ?: ""
        // Null entries are dropped, so the properties hold only non-null strings.
        phoneNumbers = screen.traiDelayMinTimeList.filterNotNull()
        nickname = screen.noticeTiming ?: ""
        addresses = screen.confirmNumberNoticeList2.filterNotNull()
        phoneNumber = screen.modelName
        hasMemberCard = screen.noAcknowledgementMailDisp2
        // A null or empty inputTicketNumber falls back to the screen's userId; any other value
        // takes priority.
        ticketNumber = if (inputTicketNumber.isNullOrEmpty()) screen.userId else inputTicketNumber
        noPassengerId = screen.informationMailDisplayFlag == 0
        sameAddress = screen.informationMailFlg
        hasCardNumber = screen.informationMailJrwFlg
        agreedToPrivacy = screen.informationMailJrwGroupFlg
        hasPassword = screen.informationMailKyushuFlg
        foreignAddress = screen.informationMailKyushuFlgDisp
        validAddress = !Binary.isForeign() && !noPassengerId && !foreignAddress.isNullOrEmpty()
        icCardNumber = screen.icCardDisp
        expiryMonth = screen.brandName
        expiryYear = screen.creditCardNumber
        hasExpiryDate = screen.isAuthenticated
        // Expects at least four characters: characters 2–3 fill the first format argument and 0–1
        // the second, so "1226" passes "26" then "12". A shorter non-empty value throws
        // StringIndexOutOfBoundsException, while null or empty leaves expirationDisplayDate
        // unchanged.
        screen.expirationDate?.let {
            if (it.isNotEmpty()) {
                expirationDisplayDate =
                    String.format(Locale.ENGLISH,
                        context.getString(R.string.expiration_date_format),  it.substring(2, 4), it.substring(0, 2))
            }
        }
        transportationIcCardNumber = screen.icCardNumber
        ticketCode =  screen.comTelNo1
        birthYear = screen.birthYear
        birthMonth = screen.birthMonth
        birthDay = screen.birthDay
        // This local list shadows the addresses property, which stays as assigned above. Slots 1
        // to 3 get MailType.SIMPLE only when their mail type reports isMobile true; a null type
        // gives NONE.
        val addresses = mutableListOf<MailAddressInfo>()
        addresses.add(MailAddressInfo(1, screen.comMail1, if (screen.mailType1?.isMobile == true) MailType.SIMPLE else MailType.NONE, false))
        addresses.add(MailAddressInfo(2, screen.comMail2, if (screen.mailType2?.isMobile == true) MailType.SIMPLE else MailType.NONE, false))
        addresses.add(MailAddressInfo(3, screen.comMail3, if (screen.mailType3?.isMobile == true) MailType.SIMPLE else MailType.NONE, false))
        mailInputItems = MailViewModel(context).toInputItems(addresses)
        phoneExtension = screen.comCreditCompany
        canEditEmail = screen.creditCardInfoModifiable
        localizedMessage = screen.bluegateStopCautionMessage
        ticketNote= screen.mailNonDeliveryMsg
        hasStationPass= screen.defaultIcDisp
        defaultIcSelectedFlg= screen.defaultIcSelectedType
        spinnerDefaultIcSelectedFlg= screen.defaultIcSelectedType

        registered = screen.icCardInput
        icCardScreen = screen.icCardDispFlag
        agreed = screen.ninsho
        confirmNoticeType = screen.defaultConfirmNumberNotice
        confirmNoticeTypes = screen.confirmNumberNoticeList

        confirmed = screen.westAgreement
        phoneVerified = screen.kyushuAgreement
        // phoneVerified is assigned just above so that a parse failure in formatAppliedDate, which
        // resets it to false, is not overwritten afterwards. When the flag is false no date is
        // parsed.
        birthdayDisplay = if (screen.kyushuAgreement) formatAppliedDate(context, screen.kyushuAgreementDay) else ""
        emailVerifiedFlag = screen.westAgreement
        // Empty when westAgreement is false; otherwise it is the formatted day followed by the
        // applied label, or empty if the day cannot be parsed.
        expirationDisplay = if (screen.westAgreement) formatAppliedDate(context, screen.westAgreementDay) else ""

    }
    
    /**
     * Leaves every property at its default, and both lateinit fields stay unset.
     */
    constructor() {}

    /**
     * Joins the three parts and parses them as yyyyMMdd; for example "1990", "04" and "01" give
     * 19900401, which is then reformatted with the birthday resource pattern. A null part is
     * concatenated as the text "null", so parsing fails and onErrorReturn yields an empty string.
     * blockingFirst returns at once because the source is a single synchronous value.
     */
    fun getBirthDayString(context: Context): String {
        return Observable.just(birthYear + birthMonth + birthDay)
            .flatMap<Date> { s ->
                val dp: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                // SimpleDateFormat is lenient by default, so an out-of-range day rolls into the
                // next month instead of raising ParseException.
                try {
                    Observable.just(dp.parse(s))
                } catch (e: ParseException) {
                    Observable.error(e)
                }
            }
            .map<String> { date ->
                SimpleDateFormat(
                    context.getString(R.string.register_user_info_birthday_format), Locale.ENGLISH
                ).format(date)
            }
            .onErrorReturn { "" }
            .blockingFirst();
    }

    /**
     * ICカード情報一覧を取得する
     */
    fun getIcCards(context: Context): MutableList<IcCard> {
        // Builds only when the cached list is empty, so later changes to the card numbers are
        // ignored until refreshIcCards clears it. If neither card applies, the list stays empty
        // and the build is retried on every call. Callers receive the cached mutable list itself.
        if (icCards.isNullOrEmpty()) {
            // The Ex IC card entry comes first and is added only when icCardScreen is set and
            // icCardNumber is non-null.
            if (icCardScreen) {
                // exride IC Card
                icCardNumber?.let {
                    icCards.add(IcCard.ExIcCard(context.getString(R.string.ex_ic_card), it))
                }
            }
            // The transportation entry comes second and needs a non-empty number.
            if (hasTransportationIcCard()) {
                transportationIcCardNumber?.let {
                    icCards.add(IcCard.TransportationIcCard(context.getString(R.string.ic_card_input_title), it))
                }
            }
        }
        return icCards
    }

    /**
     * ICカード情報一覧を更新して取得する
     */
    fun refreshIcCards(context: Context): MutableList<IcCard> {
        // Clearing makes getIcCards see an empty list and rebuild it from the current numbers.
        icCards.clear()
        return getIcCards(context)
    }

    /**
     * Updates only the expiry and authentication fields; both card numbers keep their current
     * values.
     */
    fun populateFromIcCardInput(context: Context, screen: RegisterUserICCardInputScreen) {
        expiryMonth = screen.brandName
        expiryYear = screen.creditCardNumber
        hasExpiryDate = screen.isAuthenticated()
        screen.expirationDate?.let {
            if (it.isNotEmpty()) {
                expirationDisplayDate =
                    String.format(Locale.ENGLISH,
                        context.getString(R.string.expiration_date_format), it.substring(2, 4), it.substring(0, 2))
            }
        }
    }

    /**
     * Same expiry handling as the other populate methods, plus transportationIcCardNumber; call
     * refreshIcCards afterwards if the IC card list was already built.
     */
    fun populateFromRegisterInformation(context: Context, screen: RegisterUserInformationScreen) {
        expiryMonth = screen.brandName
        expiryYear = screen.creditCardNumber
        hasExpiryDate = screen.isSecureAuthenticated
        screen.expirationDate?.let {
            if (it.isNotEmpty()) {
                expirationDisplayDate =
                    String.format(Locale.ENGLISH,
                        context.getString(R.string.expiration_date_format), it.substring(2, 4), it.substring(0, 2))
            }
        }
        transportationIcCardNumber = screen.icCardNumber
    }

    /**
     * Also replaces both card numbers and hasStationPass; because getIcCards caches its list,
     * refreshIcCards is needed for the new numbers to appear there.
     */
    fun populateFromEditInformation(context: Context, screen: EditUserInformationScreen) {
        expiryMonth = screen.brandName
        expiryYear = screen.creditCardNumber
        hasExpiryDate = screen.isAuthenticated
        screen.expirationDate?.let {
            if (it.isNotEmpty()) {
                expirationDisplayDate =
                    String.format(Locale.ENGLISH,
                        context.getString(R.string.expiration_date_format), it.substring(2, 4), it.substring(0, 2))
            }
        }
        icCardNumber = screen.icCardDisp
        transportationIcCardNumber = screen.icCardNumber
        hasStationPass = screen.defaultIcDisp
    }

    /**
     * Icカードが登録されている場合
     */
    fun hasTransportationIcCard() : Boolean {
        // Null and empty strings both count as no card.
        return !transportationIcCardNumber.isNullOrEmpty()
    }

    fun getMaskedIcCardNumber(): String {
        val cardNumber = icCardNumber
        // Returns an empty string when no number is stored; masking is delegated to
        // StringUtil.mask.
        return cardNumber?.let { StringUtil.mask(it) } ?: ""
    }

    fun getMaskedTransportationIcCardNumber(): String {
        // Returns early, so an empty number is never passed to StringUtil.mask.
        if (!hasTransportationIcCard()) {
            return ""
        }
        val cardNumber = transportationIcCardNumber
        return cardNumber?.let { StringUtil.mask(it) } ?: ""
    }

    /**
     * Parses the yyyyMMdd day and returns it in the information date pattern, followed by a space
     * and the applied label. On ParseException it clears phoneVerified and returns an empty
     * string.
     */
    private fun formatAppliedDate(context: Context, applicationDate: String): String {
        return try {
            val date: Date = SimpleDateFormat("yyyyMMdd").parse(applicationDate)
            SimpleDateFormat(
                context.getString(R.string.information_date_format), Locale.ENGLISH
            ).format(date) + " " + context.getString(R.string.applied)
        } catch (e: ParseException) {
            phoneVerified = false;
            ""
        }
    }
}
