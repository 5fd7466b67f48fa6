/*
 * Builds the menu screen's state from the API response of a parsed page. The init block finds the
 * MenuInformation in one of six response types and throws if there is none. It then fills in the
 * user details, notices, point balances and display flags, and also the ad and link flags when the
 * response is an AuthApiResponse. Properties with a private setter are written only during
 * construction. The create methods return new Action objects that wrap requests with fixed codes,
 * and Parser builds the screen from a page.
 */
package jp.co.jalrelin.exreserve.screen.menu

import android.net.Uri
import java.io.Serializable
import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.GreenProgram
import jp.co.jalrelin.exreserve.model.GreenProgramExpireInfo
import jp.co.jalrelin.exreserve.model.Information
import jp.co.jalrelin.exreserve.model.LastLoginDate
import jp.co.jalrelin.exreserve.model.Point
import jp.co.jalrelin.exreserve.model.TopInformation
import jp.co.jalrelin.exreserve.model.UserName
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.code.MemberType
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.HistoryApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.HistoryApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyCustomerApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ComExtension
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.MenuInformation
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil

/**
 * Every property is set in the constructor or in init, and no method changes state later, so a
 * built instance holds fixed values and can be passed around as Serializable.
 */
class MenuScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository,
) : NormalScreen(page, localizeMessageRepository), Serializable {

    /**
     * Read once at construction; when it is true, hashedUserId is not copied from the Auth
     * response and stays empty.
     */
    private val isForeignAndroid = Binary.currentBinary() === Binary.FOREIGN_ANDROID

    /**
     * Stays empty unless the response is an AuthApiResponse with non-null adControlInfo and the
     * binary is not FOREIGN_ANDROID.
     */
    var hashedUserId: String = ""
        private set
    val creditCompany: String
    val informations: List<Information>
    val userId: String
    val memberType: MemberType
    val userName: UserName
    /**
     * Each flag with a private setter starts false and is changed only in init when its source
     * block is present, so a missing block leaves it false.
     */
    var isGreenDisplayed: Boolean = false
        private set
    val greenProgram: GreenProgram
    var isReserveDisplayed: Boolean = false
        private set
    var isReserveCountDisplayed: Boolean = false
        private set
    var isPasswordDisplayed: Boolean = false
        private set
    var isAddressDisplayed: Boolean = false
        private set
    var isReceiptDisplayed: Boolean = false
        private set
    var isCancelDisplayed: Boolean = false
        private set
    val lastLoginDate: LastLoginDate
    var isMaasLinkDisplayed: Boolean = false
        private set
    var isPortalLinkDisplayed: Boolean = false
        private set
    /**
     * Empty when adControlInfo is missing or its portalLink is null.
     */
    var portalLink: String = ""
        private set
    var isTripLinkDisplayed: Boolean = false
        private set
    var isRecommendDisplayed1: Boolean = false
        private set
    var isRecommendDisplayed2: Boolean = false
        private set
    var isRecommendDisplayed3: Boolean = false
        private set
    val isYakanMsgDisplayed: Boolean
    /**
     * Stays null unless the response carries a ComExtension whose comUserWestFlg is non-zero.
     */
    var userIdWest: String? = null
        private set
    /**
     * Set only when information2SDispflg is non-zero; otherwise it stays null and
     * hasTopInformation is false.
     */
    var topInformation: TopInformation? = null
        private set

    /**
     * Computed on each read, so it always matches topInformation.
     */
    val hasTopInformation: Boolean
        get() = topInformation != null

    /**
     * Comes from userStatus through MembershipStatusType.fromCode and may be null.
     */
    val membershipStatus: MembershipStatusType?

    init {
        val responses = page.response
        // Only the Auth branch reads adControlInfo, so for the other five response types the maas,
        // portal, trip and recommend flags stay false. The elvis throw covers two cases: an
        // unlisted response type, and a listed type whose menuInformation is null.
        val information =
            when (responses) {
                is AuthApiResponse -> {
                    responses.adControlInfo?.let { info ->
                        isMaasLinkDisplayed = info.maasLinkDispFlg.isNonZero()
                        isPortalLinkDisplayed = info.portalLinkDispFlg.isNonZero()
                        portalLink = info.portalLink.orEmpty()
                        isTripLinkDisplayed = info.tripLinkDispFlg.isNonZero()
                        if (!isForeignAndroid) {
                            hashedUserId = info.comHashedUserId
                        }
                        isRecommendDisplayed1 = info.recommendDispFlg1.isNonZero()
                        isRecommendDisplayed2 = info.recommendDispFlg2.isNonZero()
                        isRecommendDisplayed3 = info.recommendDispFlg3.isNonZero()
                    }
                    // The Auth branch returns this value after the let block, and the block's own
                    // result is discarded.
                    responses.menuInformation
                }
                is SignUpApiResponse -> responses.menuInformation
                is NewReserveApiResponse -> responses.menuInformation
                is ModifyReserveApiResponse -> responses.menuInformation
                is ModifyCustomerApiResponse -> responses.menuInformation
                is HistoryApiResponse -> responses.menuInformation
                else -> null
            }
                ?: throw IllegalArgumentException("MenuInformation not found")

        // HistoryApiResponse has no branch here, so a history response yields a null extension and
        // userIdWest stays null.
        val extension: ComExtension? =
            when (responses) {
                is AuthApiResponse -> responses.comExtension
                is SignUpApiResponse -> responses.comExtension
                is NewReserveApiResponse -> responses.comExtension
                is ModifyReserveApiResponse -> responses.comExtension
                is ModifyCustomerApiResponse -> responses.comExtension
                else -> null
            }

        creditCompany = information.comCreditCompany
        // The credit company is passed to each notice as kbn for questionnaire links; a null
        // informationList gives an empty list.
        informations =
            information.informationList?.map { toInformation(it, creditCompany) }.orEmpty()
        userId = information.comUserId
        memberType = MemberType.fromUserFlag(information.userFlg)
        // SMART_EX members get the kanji name, and every other member type gets the kana name.
        userName =
            UserName(
                when (memberType) {
                    MemberType.SMART_EX -> information.comUserNameKanji
                    else -> information.comUserNameKana
                },
            )

        // Only the first entry of each link list is used; a missing or empty list gives a null
        // title and URL for that slot.
        if (information.information2SDispflg.isNonZero()) {
            val link = information.information2Link1?.firstOrNull()
            val linkTitle = link?.linkTitle
            val linkUrl = link?.linkUrl
            val link2 = information.information2Link2?.firstOrNull()
            val linkTitle2 = link2?.linkTitle
            val linkUrl2 = link2?.linkUrl
            topInformation =
                TopInformation(
                    information.information2,
                    information.information2Content,
                    linkTitle,
                    linkUrl,
                    linkTitle2,
                    linkUrl2,
                )
        }

        // A null balancePoint1 gives NoPoint, so the expiry fields are ignored even when they are
        // filled.
        greenProgram =
            when (val balancePoint1 = information.balancePoint1) {
                null -> GreenProgram.NoPoint
                else ->
                    GreenProgram.HasPoint(
                        // 保有ポイント
                        point = Point(balancePoint1),
                        // 有効期限
                        expireInfo1 =
                            createExpireInfo(
                                information.comPointLimitDate1,
                                information.comPointMark1,
                                information.comBalancePoint1,
                            ),
                        // 有効期限
                        expireInfo2 =
                            createExpireInfo(
                                information.comPointLimitDate2,
                                information.comPointMark2,
                                information.comBalancePoint2,
                            ),
                    )
            }

        // Both conditions are needed: without an extension, or with a zero west flag, userIdWest
        // keeps its null default.
        if (extension != null && extension.comUserWestFlg.isNonZero()) {
            userIdWest = extension.comUserIdWest
        }

        // run makes the flag list the receiver; if the list is null, all seven button flags stay
        // false.
        information.btnDisplayFlgList?.run {
            isReserveDisplayed = reserveDispflg.isNonZero()
            isReserveCountDisplayed = reserveCountDispflg.isNonZero()
            isGreenDisplayed = greenDispflg.isNonZero()
            isPasswordDisplayed = passwordDispflg.isNonZero()
            isAddressDisplayed = addressDispflg.isNonZero()
            isReceiptDisplayed = receiptDispflg.isNonZero()
            isCancelDisplayed = cancelDispflg.isNonZero()
        }

        isYakanMsgDisplayed = information.yakanMsgDispflg.isNonZero()
        // Parsing the last login time is left to LastLoginDate.parse.
        lastLoginDate = LastLoginDate.parse(information.comUserLoginLastTime)

        membershipStatus = MembershipStatusType.fromCode(information.userStatus)
    }

    /**
     * Turns one expiry slot into an expire info with a signed point amount.
     */
    private fun createExpireInfo(
        informationYmd: String?,
        pointMark: Int,
        balancePoint: Long,
    ): GreenProgramExpireInfo {
        // A null or empty date string gives a null expireDate instead of calling the parser.
        val expireDate =
            if (!informationYmd.isNullOrEmpty()) DateUtil.parseCalendar(informationYmd).getTime() else null

        // The mark flips the sign: with pointMark non-zero, a balancePoint of 300 becomes -300;
        // with pointMark 0 it stays 300.
        val point = (if (pointMark.isNonZero()) (-1 * balancePoint) else balancePoint)
        return GreenProgramExpireInfo(
            expireDate = expireDate,
            // 有効期限に失効するポイント
            point = Point(point),
        )
    }

    /**
     * Maps one server notice to one of three Information kinds, with kbn used only for
     * questionnaire links.
     */
    private fun toInformation(
        i: MenuInformation.InformationList,
        kbn: String?,
    ): Information {
        // Slashes are removed from informationYmdS before it goes to DateUtil.parseCalendar.
        val date = DateUtil.parseCalendar(i.informationYmdS.replace("/", "")).getTime()
        val title = i.informationTitleS
        // A notice counts as a questionnaire only when both enqueteId and enqueteClass are
        // non-empty.
        val isQuestionnaire = i.enqueteId.isNotEmpty() && i.enqueteClass.isNotEmpty()
        val link =
            if (isQuestionnaire) {
                buildQuestionnaireLink(
                    i.informationLinkS,
                    i.enqueteId,
                    i.enqueteClass,
                    kbn,
                )
            } else {
                i.informationLinkS
            }

        // The order decides the kind: questionnaire first, then an empty link gives Internal with
        // the body text, and any other link gives Outside.
        return if (isQuestionnaire) {
            Information.Questionnaire(date, title, link)
        } else if (link.isEmpty()) {
            Information.Internal(
                date,
                title,
                detail = i.informationS,
            )
        } else {
            Information.Outside(
                date,
                title,
                link,
            )
        }
    }

    /**
     * Adds the questionnaire query parameters to a link, or returns the link unchanged when any
     * input is missing.
     */
    private fun buildQuestionnaireLink(
        link: String,
        enqueteId: String,
        enqueteClass: String,
        kbn: String?,
    ): String {
        // A null or empty kbn returns the link unchanged, so with an empty creditCompany the
        // questionnaire link has no enquete parameters.
        if (enqueteId.isEmpty() || enqueteClass.isEmpty() || kbn.isNullOrEmpty()) return link

        // Uri.Builder keeps any existing query and encodes the values; a link with no query gains
        // ?enquete_id=…&enquete_class=…&enquete_kbn=….
        return Uri.parse(link).buildUpon()
            .appendQueryParameter("enquete_id", enqueteId)
            .appendQueryParameter("enquete_class", enqueteClass)
            .appendQueryParameter("enquete_kbn", kbn)
            .build()
            .toString()
    }

    /**
     * This and the other create methods only build a new Action around a request with fixed codes
     * and send nothing themselves.
     */
    fun createAuthActionA015(): Action = Action(AuthApiRequest("RSWP120A101", "RSWP120AIDA015"))

    fun createChangePasswordAction(
        type: CredentialType,
        oldPass: String,
        newPass: String,
        confirm: String,
    ): Action {
        // The CredentialType chooses the action code: SMART_EX gives RSWP340A103, and any other
        // type gives RSWP340A101.
        val action = if (type == CredentialType.SMART_EX) "RSWP340A103" else "RSWP340A101"
        return Action(
            ModifyCustomerApiRequest("RSWP340Control", action, "RSWP340AIDA001", "DSRSWP340Control")
                .apply {
                    oldPassword = oldPass
                    newPassword = newPass
                    confirmPassword = confirm
                },
        )
    }

    fun createAuthActionA931(): Action = Action(AuthApiRequest("RSWP120A101", "RSWP120AIDA931"))

    fun createAuthActionA932(): Action = Action(AuthApiRequest("RSWP120A101", "RSWP120AIDA932"))

    fun createAuthActionA020(): Action = Action(AuthApiRequest("RSWP120A101", "RSWP120AIDA020"))

    /**
     * The history request passes a control code as its first argument, while the AuthApiRequest
     * calls pass only two codes.
     */
    fun createHistoryAction(): Action = Action(HistoryApiRequest("RSWP120Control", "RSWP120A101", "RSWP120AIDA012"))

    fun createAuthActionA902(): Action = Action(AuthApiRequest("RSWP120A101", "RSWP120AIDA902"))

    fun createNewReserveAction(): Action =
        Action(NewReserveApiRequest("RSWP120Control", "RSWP120A101", "RSWP120AIDA001"))

    fun createModifyReserveAction003(): Action =
        Action(ModifyReserveApiRequest("RSWP120Control", "RSWP120A101", "RSWP120AIDA003"))

    fun createModifyReserveAction013(): Action =
        Action(ModifyReserveApiRequest("RSWP120Control", "RSWP120A101", "RSWP120AIDA013"))

    /**
     * Builds a MenuScreen for a page, so it throws IllegalArgumentException when the page has no
     * menu information.
     */
    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository,
        ): Screen = MenuScreen(page, localizeMessageRepository)
    }
}
