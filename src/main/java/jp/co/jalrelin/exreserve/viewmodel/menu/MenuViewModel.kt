/*
 * Takes a one-time snapshot of the menu screen's user details, display flags, notices and
 * membership data when the object is built. The menu view can then read plain properties, and the
 * snapshot can be stored as Serializable. Later changes to the screen are not reflected.
 */
package jp.co.jalrelin.exreserve.viewmodel.menu

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.GreenProgram
import jp.co.jalrelin.exreserve.model.Information
import jp.co.jalrelin.exreserve.model.LastLoginDate
import jp.co.jalrelin.exreserve.model.TopInformation
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.retrofit.code.MemberType
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

class MenuViewModel(screen: MenuScreen) : Serializable {
    val userName = screen.userName
    val lastLoginDate: LastLoginDate = screen.lastLoginDate
    val userId = screen.userId
    val userIdWest = screen.userIdWest
    val mainMessage: String = screen.creditCompany
    /**
     * Reads the same screen flag as isYakanMsgDisplayed below, so the two properties always hold
     * the same value.
     */
    val showBannerFlag: Boolean = screen.isYakanMsgDisplayed
    val isReserveDisplayed: Boolean = screen.isReserveDisplayed
    /**
     * The notice flag comes from whether the screen displays the reservation count, not from a
     * separate notice setting.
     */
    val isShowNotice: Boolean = screen.isReserveCountDisplayed
    val isGreenDisplayed: Boolean = screen.isGreenDisplayed
    val isPasswordDisplayed: Boolean = screen.isPasswordDisplayed
    val isAddressDisplayed: Boolean = screen.isAddressDisplayed
    val isReceiptDisplayed: Boolean = screen.isReceiptDisplayed
    val isYakanMsgDisplayed: Boolean = screen.isYakanMsgDisplayed
    val isCancelDisplayed: Boolean = screen.isCancelDisplayed
    /**
     * Null when the screen has no top information, so callers must check it before use.
     */
    val topInformation: TopInformation? = screen.topInformation
    private val hasTopInformation: Boolean = screen.hasTopInformation
    val informationList: List<Information> = screen.informations
    val memberType: MemberType = screen.memberType
    val greenProgram: GreenProgram = screen.greenProgram
    val membershipStatus: MembershipStatusType? = screen.membershipStatus
}
