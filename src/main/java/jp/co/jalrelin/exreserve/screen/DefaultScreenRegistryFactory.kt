/*
 * Builds the ScreenRegistry that ties screen ID strings, each shaped as RSWP, three digits, A,
 * three digits, to the ScreenParser subclasses that turn a ParsedPage into a concrete screen
 * object. createScreenRegistry constructs a new registry and, inside apply, makes one call per
 * parser. register passes one ID, and registerTwo through registerFive pass that many IDs followed
 * by a single Parser instance shared by all of them. Each parser's parse takes the page and a
 * LocalizeMessageRepository and returns a Screen. Calls are grouped by feature, mostly following
 * the package of each screen class.
 */
package jp.co.jalrelin.exreserve.screen

import jp.co.jalrelin.exreserve.screen.busycounter.BusyCounterScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefSendingIvrScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefSendingMailScreen
import jp.co.jalrelin.exreserve.screen.creditcard.CreditCardAuthScreen
import jp.co.jalrelin.exreserve.screen.creditcard.CreditCardInputScreen
import jp.co.jalrelin.exreserve.screen.creditcard.IdentificationRequestScreen
import jp.co.jalrelin.exreserve.screen.creditcard.ValidationRequestInfoScreen
import jp.co.jalrelin.exreserve.screen.external_site_link.ExternalSiteLinkScreen
import jp.co.jalrelin.exreserve.screen.history.ChangeHistoryDetailScreen
import jp.co.jalrelin.exreserve.screen.history.ChangeHistoryListScreen
import jp.co.jalrelin.exreserve.screen.history.HistoryTransitionScreen
import jp.co.jalrelin.exreserve.screen.history.PurchaseHistoryListScreen
import jp.co.jalrelin.exreserve.screen.ic_card_list.RideIcCardInfoScreen
import jp.co.jalrelin.exreserve.screen.idreminder.IDReminderScreen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderConfirmScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderUpdateScreen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen
import jp.co.jalrelin.exreserve.screen.push_notification.PushNotificationHistoryListScreen
import jp.co.jalrelin.exreserve.screen.registration.PersonalIdConfirmScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterDeviceTokenScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterTemporaryScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserActivatedScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserCompleteScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserConfirmScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserICCardInputScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.registration.TermsAgreementScreen
import jp.co.jalrelin.exreserve.screen.reservationlist.NoReserveScreen
import jp.co.jalrelin.exreserve.screen.reservationlist.ReserveListScreen
import jp.co.jalrelin.exreserve.screen.reserve.NonReservedSeatConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundFeeConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartFeeConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.RegisterTokenCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConflictScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen
import jp.co.jalrelin.exreserve.screen.reserve.RoundTripConfirmScreen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen
import jp.co.jalrelin.exreserve.screen.reserve.SeatSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.SpecialDiscountInfoScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListSecondScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICGuidanceScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICInputOneTimeScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedCompleteScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedConfirmScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrInfoScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrOnetimeScreen
import jp.co.jalrelin.exreserve.screen.travelrecommend.TravelRecommendationConfirmScreen
import jp.co.jalrelin.exreserve.screen.travelrecommend.TravelRecommendationInputScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailCompleteScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailRegisterScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailSmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditPasswordCompleteScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserCompleteScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserConfirmScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.userinfo.UnsubscribeCompleteScreen
import jp.co.jalrelin.exreserve.screen.userinfo.UnsubscribeConfirmScreen

/**
 * Holds no fields, so nothing is shared between calls to createScreenRegistry.
 */
object DefaultScreenRegistryFactory {
    /**
     * A new ScreenRegistry and new Parser objects are created on every call, so two calls never
     * return the same registry instance. To add a screen, add one call whose ID count matches the
     * method name, for example two IDs for registerTwo. Each ID string below appears in only one
     * call, so search for an ID before adding it again.
     */
    fun createScreenRegistry(): ScreenRegistry {
        // apply runs the register calls with the new registry as receiver and then yields that
        // same registry, so the block needs no return of its own.
        return ScreenRegistry().apply {
            // LoginScreen and SmsAuthenticationScreen are used without an import, so they come
            // from this same package, as do DeviceTokenRegisteredScreen and DummyScreen further
            // down. The three login IDs share one parser instance.
            registerThree(
                    "RSWP100A201",
                    "RSWP100A203",
                    "RSWP100A211",
                    LoginScreen.Parser()
            )
            // Single-ID form; the multi-ID methods differ only in how many IDs come before the
            // parser.
            register("RSWP120A101", MenuScreen.Parser())

            // Many reservation screens come in ID sets that differ in the 200 and 240 groups, such
            // as RSWP200A101 and RSWP240A201 here. Every ID in one call yields the same screen
            // class, so that parser receives pages for all the variants listed with it.
            registerFour(
                    "RSWP200A101",
                    "RSWP240A201",
                    "RSWP200A110",
                    "RSWP240A211",
                    TrainTimeSearchScreen.Parser()
            )

            // The two IDs differ in both the group and the trailing number (A103 and A203), so
            // trailing digits cannot be copied from one group to the other when adding a variant.
            registerTwo(
                    "RSWP200A103",
                    "RSWP240A203",
                    TrainListScreen.Parser()
            )

            registerTwo(
                    "RSWP200A107",
                    "RSWP240A207",
                    TrainListSecondScreen.Parser()
            )

            registerTwo(
                    "RSWP200A104",
                    "RSWP240A204",
                    ProductSelectScreen.Parser()
            )

            registerTwo(
                    "RSWP200A100",
                    "RSWP240A100",
                    ReserveTempHoldingScreen.Parser()
            )

            // Same four-ID layout as the time search set, with two IDs in the 200 group and two in
            // the 240 group.
            registerFour(
                    "RSWP200A105",
                    "RSWP240A206",
                    "RSWP200A111",
                    "RSWP240A212",
                    ReserveConfirmScreen.Parser()
            )

            registerTwo(
                    "RSWP200A901",
                    "RSWP240A901",
                    IdentificationRequestScreen.Parser()
            )

            registerFour(
                    "RSWP200A109",
                    "RSWP240A210",
                    "RSWP200A112",
                    "RSWP240A213",
                    ReserveCompleteScreen.Parser()
            )

            registerTwo(
                    "RSWP200A120",
                    "RSWP240A220",
                    RegisterTokenCompleteScreen.Parser()
            )
            registerTwo(
                    "RSWP200A201",
                    "RSWP240A301",
                    TrainNumberSearchScreen.Parser()
            )
            // SeatSelectScreen is registered by three separate calls, each with its own Parser
            // instance. Six IDs (A302, A303 and A304 in both groups) therefore produce the same
            // screen class, and a change to its parsing affects all six.
            registerTwo(
                    "RSWP200A302",
                    "RSWP240A302",
                    SeatSelectScreen.Parser()
            )
            registerTwo(
                    "RSWP200A303",
                    "RSWP240A303",
                    SeatSelectScreen.Parser()
            )
            registerTwo(
                    "RSWP200A304",
                    "RSWP240A304",
                    SeatSelectScreen.Parser()
            )
            registerTwo(
                    "RSWP200A401",
                    "RSWP240A401",
                    SeatNoVacantScreen.Parser()
            )

            registerTwo(
                    "RSWP200A808",
                    "RSWP240A808",
                    NonReservedSeatConfirmScreen.Parser()
            )
            registerTwo(
                    "RSWP200A813",
                    "RSWP240A813",
                    ReserveConflictScreen.Parser()
            )
            register("RSWP230A101", NoReserveScreen.Parser())

            // ReserveListScreen pairs A102 with A301 inside the 230 group, so its parser receives
            // pages for both IDs.
            registerTwo(
                    "RSWP230A102",
                    "RSWP230A301",
                    ReserveListScreen.Parser()
            )

            // The partial refund screens (A201 to A203) stay in the 230 group, while the full
            // refund screens below use the 250 group. Each of these IDs has its own class and
            // parser.
            register("RSWP230A103", ReserveDetailScreen.Parser())
            register("RSWP230A201", RefundPartFeeConfirmScreen.Parser())
            register("RSWP230A202", RefundPartConfirmScreen.Parser())
            register("RSWP230A203", RefundPartCompleteScreen.Parser())
            register("RSWP250A101", RefundFeeConfirmScreen.Parser())
            register("RSWP250A102", RefundConfirmScreen.Parser())
            register("RSWP250A103", RefundCompleteScreen.Parser())

            // Both reminder IDs sit in the 100 group.
            registerTwo(
                    "RSWP100A504",
                    "RSWP100A505",
                    IDReminderScreen.Parser()
            )
            // One-time input screens end in A820 across several groups (110 here, and 350, 100,
            // 230 and 270 further down), each with its own class.
            register("RSWP110A820", PasswordReminderInputOnetimeScreen.Parser())

            // パスワード再設定
            registerTwo(
                    "RSWP110A307",
                    "RSWP110A310",
                    PasswordReminderUpdateScreen.Parser()
            )

            // パスワード再設定 確認画面
            registerTwo(
                    "RSWP110A308",
                    "RSWP110A313",
                    PasswordReminderConfirmScreen.Parser()
            )
            // One SmsAuthenticationScreen parser serves the A825 IDs of the 110, 230, 270 and 350
            // groups. The 100 group's A825 goes to UnReachMailSmsAuthenticationScreen further
            // down, so changes to this parser do not reach that screen.
            registerFour(
                    "RSWP110A825",
                    "RSWP230A825",
                    "RSWP270A825",
                    "RSWP350A825",
                    SmsAuthenticationScreen.Parser()
            )

            // 会員登録
            register("RSWP110A202", PersonalIdConfirmScreen.Parser())
            register("RSWP110A403", TermsAgreementScreen.Parser())
            register("RSWP110A250", RegisterUserICCardInputScreen.Parser())
            registerTwo(
                    "RSWP110A207",
                    "RSWP110A210",
                    RegisterUserInformationScreen.Parser()
            )
            registerTwo(
                    "RSWP110A213",
                    "RSWP110A208",
                    RegisterUserConfirmScreen.Parser()
            )
            register("RSWP110A209", RegisterUserCompleteScreen.Parser())
            register("RSWP110A219", RegisterTemporaryScreen.Parser())
            register("RSWP110A229", RegisterUserActivatedScreen.Parser())

            // デバイストークン登録
            register("RSWP110A220", RegisterDeviceTokenScreen.Parser())

            // 会員登録情報変更
            register("RSWP350A820", EditUserInputOnetimeScreen.Parser())

            // Member edit screens use the 350 group. The confirm step, like the unsubscribe
            // confirm below, takes two IDs, while the completion steps take one.
            register("RSWP350A101", EditUserInformationScreen.Parser())

            registerTwo("RSWP350A102", "RSWP350A112", EditUserConfirmScreen.Parser())
            // Single ID, unlike the two-ID confirm screen just above.
            register("RSWP350A103", EditUserCompleteScreen.Parser())

            // 退会確認画面
            registerTwo("RSWP350A201", "RSWP350A211", UnsubscribeConfirmScreen.Parser())

            // 退会完了画面
            register("RSWP350A202", UnsubscribeCompleteScreen.Parser())
            // 認証画面
            registerThree(
                    "RSWP110A241",
                    "RSWP110A218",
                    "RSWP350A107",
                    CreditCardAuthScreen.Parser()
            )

            // デバイストークン登録完了画面
            register("RSWP350A220", DeviceTokenRegisteredScreen.Parser())
            // パスワード変更完了画面
            register("RSWP340A102", EditPasswordCompleteScreen.Parser())
            // このままお待ち下さい
            register("RSWP100A801", BusyCounterScreen.Parser())

            // Consecutive IDs A420 and A421 in the 100 group, each with its own parser.
            register("RSWP100A420", TravelRecommendationInputScreen.Parser())
            register("RSWP100A421", TravelRecommendationConfirmScreen.Parser())

            // 未到着メール
            registerTwo("RSWP100A603", "RSWP100A605", UnReachMailScreen.Parser())
            // A820 and A825 in the 100 group reuse trailing numbers that other groups give to
            // EditUserInputOnetimeScreen, PasswordReminderInputOnetimeScreen and
            // SmsAuthenticationScreen. The group digits alone decide which class a page gets.
            register("RSWP100A820", UnReachMailInputOnetimeScreen.Parser())
            register("RSWP100A825", UnReachMailSmsAuthenticationScreen.Parser())
            registerTwo(
                    "RSWP100A601",
                    "RSWP100A604",
                    UnReachMailRegisterScreen.Parser()
            )
            register("RSWP100A602", UnReachMailCompleteScreen.Parser())

            // 往復
            register("RSWP230A104", RoundTripConfirmScreen.Parser())

            // Follows the 200 and 240 pairing with the same trailing number, A814, in both groups.
            registerTwo(
                    "RSWP200A814",
                    "RSWP240A814",
                    PreOrderAdvanceInformationScreen.Parser()
            )

            // History screens use the 360 group, one ID per parser.
            register("RSWP360A103", HistoryTransitionScreen.Parser())

            register("RSWP360A206", PurchaseHistoryListScreen.Parser())
            register("RSWP360A104", ChangeHistoryListScreen.Parser())
            register("RSWP360A105", ChangeHistoryDetailScreen.Parser())

            // クレジットカード登録
            registerTwo("RSWP110A211", "RSWP350A104", CreditCardInputScreen.Parser())
            // One parser covers A902 and A245 of the 110 group and A902 of the 350 group, matching
            // the 110 and 350 split used by CreditCardInputScreen just above.
            registerThree(
                    "RSWP110A902",
                    "RSWP110A245",
                    "RSWP350A902",
                    ValidationRequestInfoScreen.Parser()
            )


            // Ticketing QR screens use the 230 group, with A820 for the one-time step and A105 for
            // the info screen.
            register("RSWP230A820", TicketingQrOnetimeScreen.Parser())
            register("RSWP230A105", TicketingQrInfoScreen.Parser())

            // RideIcCardInfoScreen uses the 270 group, while RideQrInfoScreen stays in the 230
            // group next to the ticketing QR screens.
            register("RSWP270A110",RideIcCardInfoScreen.Parser())
            register("RSWP230A106", RideQrInfoScreen.Parser())

            // These screens use A101 to A104 of the 270 group, plus A820 below, with one ID per
            // parser.
            register("RSWP270A101", RideICSpecifiedScreen.Parser())
            register("RSWP270A102", RideICSpecifiedConfirmScreen.Parser())
            register("RSWP270A103", RideICGuidanceScreen.Parser())
            register("RSWP270A104", RideICSpecifiedCompleteScreen.Parser())

            register("RSWP270A820", RideICInputOneTimeScreen.Parser())

            // Both IDs, A815 and A816, belong to the 240 group.
            registerTwo(
                    "RSWP240A815",
                    "RSWP240A816",
                    SpecialDiscountInfoScreen.Parser()
            )

            register("RSWP120A105", PushNotificationHistoryListScreen.Parser())

            register("RSWP100A931", ExternalSiteLinkScreen.Parser())

            // The confirmation number relief screens share trailing numbers across groups. A821 is
            // registered for the 100 group only, A827 and A829 for five groups each, and A828 for
            // four.
            register("RSWP100A821", ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen.Parser())
            // registerFive is the widest form used here; one parser instance serves all five A827
            // IDs.
            registerFive(
                    "RSWP230A827",
                    "RSWP270A827",
                    "RSWP110A827",
                    "RSWP100A827",
                    "RSWP350A827",
                    ConfirmationNumberNonDeliveryReliefScreen.Parser()
            )
            // The four A828 IDs use the same groups as the A827 set except 110.
            registerFour(
                    "RSWP230A828",
                    "RSWP270A828",
                    "RSWP100A828",
                    "RSWP350A828",
                    ConfirmationNumberNonDeliveryReliefSendingMailScreen.Parser()
            )
            registerFive(
                    "RSWP230A829",
                    "RSWP270A829",
                    "RSWP110A829",
                    "RSWP100A829",
                    "RSWP350A829",
                    ConfirmationNumberNonDeliveryReliefSendingIvrScreen.Parser()
            )
            // DummyScreen adds nothing to NormalScreen, so pages for RSWP350A105 and RSWP110A212
            // get only what NormalScreen provides.
            registerTwo("RSWP350A105", "RSWP110A212", DummyScreen.Parser())
        }
        
    }
}
